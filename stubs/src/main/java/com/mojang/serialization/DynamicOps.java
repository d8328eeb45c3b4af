// Stand-in for DataFixerUpper's DynamicOps: reads and builds values of one serialized form (strings and maps).
package com.mojang.serialization;

public interface DynamicOps<T> {
    T empty();

    T emptyMap();

    T createString(String value);

    DataResult<String> getStringValue(T input);

    /** The value under key in the map input. */
    DataResult<T> get(T input, String key);

    /** The map with key set to value; empty() counts as an empty map. */
    DataResult<T> mergeToMap(T map, T key, T value);
}
