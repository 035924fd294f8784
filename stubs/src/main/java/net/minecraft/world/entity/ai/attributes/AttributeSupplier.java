// Stand-in for Minecraft's AttributeSupplier: the base attribute values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = Map.copyOf(values); }

    public boolean hasAttribute(Holder<Attribute> attr) { return values.containsKey(attr); }

    public double getBaseValue(Holder<Attribute> attr) {
        Double v = values.get(attr);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attr);
        return v;
    }

    public Map<Holder<Attribute>, Double> values() { return values; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attr) { values.put(attr, attr.value().getDefaultValue()); return this; }

        public Builder add(Holder<Attribute> attr, double v) { values.put(attr, v); return this; }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
