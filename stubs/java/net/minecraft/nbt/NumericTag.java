// Stand-in for Minecraft's NumericTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    /**
     * Truncates: -1.5f gives -1 here, but -2 in the game's FloatTag.
     */
    public int getAsInt() { return getAsNumber().intValue(); }
    public float getAsFloat() { return getAsNumber().floatValue(); }
    public double getAsDouble() { return getAsNumber().doubleValue(); }
    public byte getAsByte() { return getAsNumber().byteValue(); }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumericTag) o).getAsNumber());
    }

    @Override
    public int hashCode() { return getAsNumber().hashCode(); }
}
