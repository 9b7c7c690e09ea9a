// Stand-in for Minecraft's CompoundTag: named tags in a map.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here; the real tag's hash map has none.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128473_(String key) { tags.remove(key); }

    public void m_128344_(String key, byte v) { tags.put(key, new NumericTag(NumericTag.BYTE, v)); }
    public void m_128376_(String key, short v) { tags.put(key, new NumericTag(NumericTag.SHORT, v)); }
    public void m_128405_(String key, int v) { tags.put(key, new NumericTag(NumericTag.INT, v)); }
    public void m_128356_(String key, long v) { tags.put(key, new NumericTag(NumericTag.LONG, v)); }
    public void m_128350_(String key, float v) { tags.put(key, new NumericTag(NumericTag.FLOAT, v)); }
    public void m_128347_(String key, double v) { tags.put(key, new NumericTag(NumericTag.DOUBLE, v)); }
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    public void m_128388_(String key, long[] v) { tags.put(key, new LongArrayTag(v)); }
    /**
     * Stored as two longs here; the real tag stores a UUID as four ints.
     */
    public void m_128362_(String key, UUID v) {
        m_128388_(key, new long[] { v.getMostSignificantBits(), v.getLeastSignificantBits() });
    }

    private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.value() : 0; }

    public byte m_128445_(String key) { return number(key).byteValue(); }
    public short m_128448_(String key) { return number(key).shortValue(); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public long[] m_128467_(String key) { return tags.get(key) instanceof LongArrayTag t ? t.m_128851_() : new long[0]; }
    public boolean m_128403_(String key) { return m_128467_(key).length == 2; }
    public UUID m_128342_(String key) {
        long[] v = m_128467_(key);
        return new UUID(v[0], v[1]);
    }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
    }

    @Override public byte m_7060_() { return 10; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /**
     * No depth or size limit here; the real reader counts bytes and stops past depth 512.
     */
    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, Tag.read(type, in));
        }
        return tag;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints Java map text, not the real tag's SNBT.
     */
    @Override public String toString() { return tags.toString(); }
}
