package com.pelvolio.sdk.client.ex;

/**
 * Listener of scene radio playback.
 */
public interface ISceneRadioListener {
}
