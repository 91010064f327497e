// Stand-in for DataFixerUpper's DynamicOps: the primitives our codecs use.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createIntList(IntStream values);

    T createList(Stream<T> values);

    // map keys are plain strings, as in NBT compounds
    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

    DataResult<IntStream> getIntStream(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Map<String, T>> getMap(T input);

    <U> U convertTo(DynamicOps<U> outOps, T input);
}
