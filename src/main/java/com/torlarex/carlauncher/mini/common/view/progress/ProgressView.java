package com.torlarex.carlauncher.mini.common.view.progress;

/**
 * A progress view of the music cards (0..100); the seek bar variant can also be dragged when
 * seeking is allowed.
 */
public interface ProgressView {

    void setProgress(int progress);

    void setUserSeekAble(boolean seekAble);

    void setVisibility(int visibility);

    int getVisibility();
}
