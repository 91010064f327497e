// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }

    @Override
    public byte getId() { return TAG_STRING; }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeUTF(value); }

    /**
     * Always wraps the text in double quotes; Minecraft switches to single quotes when a double
     * quote comes first.
     */
    @Override
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
