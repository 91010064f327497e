// Stand-in for DataFixerUpper's RecordCodecBuilder: records of 4 or 7 fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    public static final class Instance<O> {
        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                           RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }

        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7) {
            return new P7<>(f1, f2, f3, f4, f5, f6, f7);
        }
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface Function7<A, B, C, D, E, F, G, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g);
    }

    @SuppressWarnings("unchecked")
    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                        RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
        /**
         * The instance argument is ignored; in DataFixerUpper it does the combining.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> make) {
            return of(List.of(f1, f2, f3, f4), v -> make.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P7<O, F1, F2, F3, F4, F5, F6, F7>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                    RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
                                                    RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                                                    RecordCodecBuilder<O, F7> f7) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> make) {
            return of(List.of(f1, f2, f3, f4, f5, f6, f7), v -> make.apply((F1) v[0], (F2) v[1], (F3) v[2],
                    (F4) v[3], (F5) v[4], (F6) v[5], (F7) v[6]));
        }
    }

    private static <O> RecordCodecBuilder<O, O> of(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> make) {
        MapCodec<O> codec = new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).codec.decode(ops, input);
                    // Returns the first field's error alone; DataFixerUpper decodes every field
                    // and joins their errors.
                    if (r.isError()) return r.map(v -> null);
                    values[i] = r.result().orElse(null);
                }
                return DataResult.success(make.apply(values));
            }

            public <T> DataResult<Map<String, T>> encode(O value, DynamicOps<T> ops, Map<String, T> out) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<Map<String, T>> r = field.encodeField(value, ops, out);
                    // Stops at the first field that fails; DataFixerUpper's record codec tries
                    // every field and joins the errors.
                    if (r.isError()) return r;
                }
                return DataResult.success(out);
            }
        };
        return new RecordCodecBuilder<>(Function.identity(), codec);
    }

    private <T> DataResult<Map<String, T>> encodeField(O value, DynamicOps<T> ops, Map<String, T> out) {
        return codec.encode(getter.apply(value), ops, out);
    }
}
