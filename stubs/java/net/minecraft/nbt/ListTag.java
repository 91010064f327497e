// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    @Override
    public Tag get(int index) { return list.get(index); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int index, Tag tag) { return list.set(index, checked(tag)); }

    @Override
    public void add(int index, Tag tag) { list.add(index, checked(tag)); }

    @Override
    public Tag remove(int index) { return list.remove(index); }

    private Tag checked(Tag tag) {
        if (!list.isEmpty() && tag.getId() != getElementType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementType());
        }
        return tag;
    }

    /**
     * Any numeric element is read here, and a negative index throws; Minecraft's ListTag gives a
     * value only for a double tag and 0 otherwise.
     */
    public double m_128772_(int index) {
        return index < size() && get(index) instanceof NumericTag n ? n.getAsDouble() : 0;
    }

    @Override
    public byte getId() { return TAG_LIST; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.m_6426_());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(list.size());
        for (Tag tag : list) tag.write(out);
    }
}
