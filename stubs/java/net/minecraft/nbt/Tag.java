// Stand-in for Minecraft's Tag: one NBT value with a type id and a binary payload.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    /** For contains(key, type): any numeric tag. */
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    /** copy(): a deep copy (immutable tags may return themselves). */
    Tag m_6426_();

    /** Writes the payload only; the type id and name are the container's business. */
    void write(DataOutput out) throws IOException;

    String getAsString();
}
