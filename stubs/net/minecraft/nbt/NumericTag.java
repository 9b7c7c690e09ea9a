// Stand-in for Minecraft's numeric NBT tags (byte, int, long, float, double) in one class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NumericTag implements Tag {
    static final byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6;
    private final byte type;
    private final Number value;

    NumericTag(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    Number value() { return value; }

    @Override public byte m_7060_() { return type; }
    @Override public Tag m_6426_() { return this; }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case BYTE -> out.writeByte(value.byteValue());
            case SHORT -> out.writeShort(value.shortValue());
            case INT -> out.writeInt(value.intValue());
            case LONG -> out.writeLong(value.longValue());
            case FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    static NumericTag read(byte type, DataInput in) throws IOException {
        return new NumericTag(type, switch (type) {
            case BYTE -> in.readByte();
            case SHORT -> in.readShort();
            case INT -> in.readInt();
            case LONG -> in.readLong();
            case FLOAT -> in.readFloat();
            case DOUBLE -> in.readDouble();
            default -> throw new IOException("Unknown tag type " + type);
        });
    }

    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Prints the bare number, while Minecraft's numeric tags add a type suffix such as b or L,
     * except for int.
     */
    @Override public String toString() { return value.toString(); }
}
