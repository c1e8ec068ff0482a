package com.pelvolio.sdk.client.ex;

/**
 * Reply of one ex command, null when the radio app gave none.
 */
public interface Result<T> {
    void onResult(T result);
}
