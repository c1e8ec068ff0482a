/*
 * Represents List<E> as a ParameterizedType for an element type chosen at runtime. These types can
 * nest: new ListType(new MapType(String.class, Integer.class)) describes List<Map<String,
 * Integer>>.
 */
package com.torlarex.carlauncher.mini.common.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListType implements ParameterizedType {

    Type elementType;

    public ListType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
