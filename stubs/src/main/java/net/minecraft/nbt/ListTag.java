// Stand-in for Minecraft's ListTag: an ordered list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public byte getId() { return TAG_LIST; }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { return list.set(i, t); }
    /**
     * Any tag type is accepted here, unlike Minecraft, which throws when an element's type differs
     * from the list's.
     */
    @Override public void add(int i, Tag t) { list.add(i, t); }
    @Override public Tag remove(int i) { return list.remove(i); }

    public String getString(int i) { return i < list.size() && list.get(i) instanceof StringTag s ? s.value() : ""; }

    public CompoundTag getCompound(int i) { return i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public int getInt(int i) { return i < list.size() && list.get(i) instanceof NumericTag n ? n.value().intValue() : 0; }

    /** The type of the elements, or TAG_END when empty. */
    public byte getElementType() { return list.isEmpty() ? TAG_END : list.get(0).getId(); }

    @Override public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.add(t.copy());
        return c;
    }
}
