/*
 * Describes the generic type BaseResult<T> at runtime, for a T supplied to the constructor, so
 * code that needs a Type object can target BaseResult with a chosen payload type. The null owner
 * type marks BaseResult as a top-level class.
 */
package com.torlarex.carlauncher.mini.common.type;

import com.torlarex.carlauncher.mini.repertory.server.response.BaseResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 定义一个扩展类，用于解析类型：BaseResult<Type>
 */
public class BaseResultType implements ParameterizedType {

    Type argType;

    public BaseResultType(Type type) {
        this.argType = type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{argType};
    }

    @Override
    public Type getRawType() {
        return BaseResult.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
