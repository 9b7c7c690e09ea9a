// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag tag) { return list.set(i, tag); }
    /**
     * Mixed element types are accepted; Minecraft throws.
     */
    @Override public void add(int i, Tag tag) { list.add(i, tag); }
    @Override public Tag remove(int i) { return list.remove(i); }

    /**
     * Negative indexes throw here; Minecraft returns the default.
     */
    public CompoundTag m_128728_(int i) {
        return i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String m_128778_(int i) {
        return i < list.size() && list.get(i) instanceof StringTag s ? s.m_7916_() : "";
    }

    /**
     * Accepts any numeric element; Minecraft returns 0 unless it is an int tag.
     */
    public int m_128763_(int i) {
        return i < list.size() && list.get(i) instanceof NumericTag n ? n.value().intValue() : 0;
    }

    public byte elementType() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    @Override public byte m_7060_() { return 9; }

    @Override
    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.m_6426_());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(list.size());
        for (Tag tag : list) tag.write(out);
    }

    static ListTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListTag tag = new ListTag();
        for (int i = 0; i < size; i++) tag.add(Tag.read(type, in));
        return tag;
    }
}
