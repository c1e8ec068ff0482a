package com.torlarex.carlauncher.mini.ex.fm;

/**
 * Callbacks a RadioPlayer reports back to ControllerHub after init.
 */
public interface ControllerListener {
    void onSourceChanged(String s);

    void onEnabledChanged(boolean b);

    void onCallChanged(String title, String s);
}
