// Stand-in for Minecraft's CompoundTag: an insertion-ordered map of named tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.UUIDUtil;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> f_128325_ = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag value) {
            return DataResult.success(NbtOps.f_128958_.convertTo(ops, value));
        }

        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
            return ops.convertTo(NbtOps.f_128958_, input) instanceof CompoundTag c
                    ? DataResult.success(c) : DataResult.error(() -> "Not a compound tag: " + input);
        }
    };

    /**
     * Insertion order is kept here, and key iteration, write and toString follow it; Minecraft's
     * compound uses a hash map with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }
    public Set<String> m_128431_() { return tags.keySet(); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public Tag m_128423_(String key) { return tags.get(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    private NumericTag number(String key) { return tags.get(key) instanceof NumericTag n ? n : IntTag.valueOf(0); }
    public void m_128405_(String key, int value) { tags.put(key, IntTag.valueOf(value)); }
    public int m_128451_(String key) { return number(key).getAsInt(); }
    public void m_128350_(String key, float value) { tags.put(key, FloatTag.valueOf(value)); }
    public float m_128457_(String key) { return number(key).getAsFloat(); }
    public void m_128347_(String key, double value) { tags.put(key, DoubleTag.valueOf(value)); }
    public double m_128459_(String key) { return number(key).getAsDouble(); }
    public void m_128379_(String key, boolean value) { tags.put(key, ByteTag.valueOf(value)); }
    public boolean m_128471_(String key) { return number(key).getAsByte() != 0; }
    public void m_128359_(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    public void m_128362_(String key, UUID value) { tags.put(key, new IntArrayTag(UUIDUtil.uuidToIntArray(value))); }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4;
    }

    public UUID m_128342_(String key) {
        if (!m_128403_(key)) throw new IllegalArgumentException("No UUID under " + key);
        return UUIDUtil.uuidFromIntArray(((IntArrayTag) tags.get(key)).getAsIntArray());
    }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) return l;
        return new ListTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag other && tags.equals(other.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        // Keys print unquoted and in insertion order, while Minecraft's text form sorts the keys
        // and quotes any that need it.
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
