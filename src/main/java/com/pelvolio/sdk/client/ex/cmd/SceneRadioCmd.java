/*
 * Command named "sceneRadio" with a version; its Result carries one id, sceneAlbumAudioId, which
 * is read only through a getter.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

public class SceneRadioCmd extends Command {
    public SceneRadioCmd(int version) {
        super("sceneRadio", version);
    }

    public static class Result {
        private long sceneAlbumAudioId;

        public long getSceneAlbumAudioId() {
            return sceneAlbumAudioId;
        }
    }
}
