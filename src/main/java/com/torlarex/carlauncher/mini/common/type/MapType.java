/*
 * Represents Map<K, V> as a ParameterizedType built at runtime from two given types.
 * getActualTypeArguments returns them key first, then value, the same order as Map's own type
 * parameters.
 */
package com.torlarex.carlauncher.mini.common.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class MapType implements ParameterizedType {
    Type keyType;
    Type valueType;

    public MapType(Type keyType, Type valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{keyType, valueType};
    }

    @Override
    public Type getRawType() {
        return Map.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
