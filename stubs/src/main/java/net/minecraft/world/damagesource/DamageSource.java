// Stand-in for Minecraft's DamageSource: a damage type with the entity that dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder.Reference<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder.Reference<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder.Reference<DamageType> type, Entity entity) { this(type, entity, entity); }

    public DamageSource(Holder.Reference<DamageType> type) { this(type, null, null); }

    public DamageType type() { return type.value(); }

    public String getMsgId() { return type.value().msgId(); }

    /** The entity that caused the damage (the shooter of an arrow). */
    public Entity getEntity() { return causingEntity; }

    /** The entity that touched the target (the arrow itself). */
    public Entity getDirectEntity() { return directEntity; }

    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }

    public boolean is(TagKey<DamageType> tag) { return tag.contains(type.key().location()); }

    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
