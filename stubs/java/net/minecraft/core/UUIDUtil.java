// Stand-in for Minecraft's UUIDUtil: UUIDs as four ints, most significant first.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.UUID;
import java.util.stream.IntStream;

public final class UUIDUtil {
    public static final Codec<UUID> f_235867_ = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, UUID value) {
            return DataResult.success(ops.createIntList(IntStream.of(uuidToIntArray(value))));
        }

        public <T> DataResult<UUID> parse(DynamicOps<T> ops, T input) {
            return ops.getIntStream(input).flatMap(s -> {
                int[] ints = s.toArray();
                return ints.length == 4 ? DataResult.success(uuidFromIntArray(ints))
                        : DataResult.error(() -> "A UUID needs 4 ints, got " + ints.length);
            });
        }
    };

    private UUIDUtil() {
    }

    public static int[] uuidToIntArray(UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        return new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
    }

    public static UUID uuidFromIntArray(int[] ints) {
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }
}
