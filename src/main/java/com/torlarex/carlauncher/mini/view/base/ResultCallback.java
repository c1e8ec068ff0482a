package com.torlarex.carlauncher.mini.view.base;

/**
 * Shows and hides a loading indicator: showLoading shows it with a message, hideLoading hides it.
 */
public interface ResultCallback {
    public void hideLoading();
    public void showLoading(String message);
}
