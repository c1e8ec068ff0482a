/*
 * Callbacks through which a radio player reports logo, playing state and info.
 */
package com.torlarex.carlauncher.mini.ex.fm;

public interface ControllerListener {
    void onLogoChanged(String logo);

    void onPlayingChanged(boolean playing);

    void onInfoChanged(String title, String radioName);
}
