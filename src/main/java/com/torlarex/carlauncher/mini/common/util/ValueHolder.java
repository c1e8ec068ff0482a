/*
 * Mutable box for one value of type T; it is null until setValue replaces it.
 */
package com.torlarex.carlauncher.mini.common.util;

public class ValueHolder<T> {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
