/*
 * Generic callback that receives a result code, a message and a typed response.
 */
package com.torlarex.carlauncher.mini.repertory.server;

public interface CommonCallback<T> {
    void callback(int code, String message, T response);
}
