// Stand-in for Minecraft's NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    private NbtOps() {
    }

    // the codecs here write ints and longs only
    @Override
    public Tag createNumeric(Number value) {
        // A float or double loses its fraction here, while Minecraft's NbtOps turns any Number
        // into a double tag.
        return value instanceof Long l ? LongTag.valueOf(l) : IntTag.valueOf(value.intValue());
    }

    @Override
    public Tag createString(String value) { return StringTag.valueOf(value); }

    @Override
    public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }

    @Override
    public Tag createIntList(IntStream values) { return new IntArrayTag(values.toArray()); }

    @Override
    public Tag createList(Stream<Tag> values) {
        ListTag list = new ListTag();
        values.forEach(list::add);
        return list;
    }

    @Override
    public Tag createMap(Map<String, Tag> entries) {
        CompoundTag tag = new CompoundTag();
        entries.forEach(tag::m_128365_);
        return tag;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber())
                : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.value())
                : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<IntStream> getIntStream(Tag input) {
        // A list of numeric tags is an error here; Minecraft's NbtOps falls back to reading a list
        // of numbers as an int stream.
        return input instanceof IntArrayTag a ? DataResult.success(IntStream.of(a.getAsIntArray()))
                : DataResult.error(() -> "Not an int array: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        return input instanceof ListTag l ? DataResult.success(l.stream())
                : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a compound: " + input);
        Map<String, Tag> map = new LinkedHashMap<>();
        for (String key : c.m_128431_()) map.put(key, c.m_128423_(key));
        return DataResult.success(map);
    }

    // only NBT-to-NBT conversion is needed
    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        // The same tag object comes back here; Minecraft's NbtOps builds the output through the
        // target ops and accepts any DynamicOps.
        if (outOps != this) throw new UnsupportedOperationException("Only NbtOps is available");
        return (U) input;
    }
}
