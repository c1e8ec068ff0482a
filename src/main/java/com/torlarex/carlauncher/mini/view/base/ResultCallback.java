package com.torlarex.carlauncher.mini.view.base;

/**
 * Reports an operation's outcome: onSuccess carries nothing, onFailure carries a message.
 */
public interface ResultCallback {
    public void onSuccess();
    public void onFailure(String message);
}
