// Stand-in for Minecraft's NBT Tag: a typed value that copies itself and writes to bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    void write(DataOutput out) throws IOException;

    /**
     * Ids unhandled here or in NumericTag.read throw; Minecraft reads more types.
     */
    static Tag read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            case 12 -> {
                long[] values = new long[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readLong();
                yield new LongArrayTag(values);
            }
            default -> NumericTag.read(type, in);
        };
    }
}
