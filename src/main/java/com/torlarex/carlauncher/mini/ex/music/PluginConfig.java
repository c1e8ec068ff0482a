package com.torlarex.carlauncher.mini.ex.music;

/**
 * What a music plugin reports back to its host (MusicController), plus the cover and lyric
 * results of CoverLoader and LyricsManager.
 */
public interface PluginConfig {

    /**
     * loaded: the plugin supplies lyrics itself, so the line under the title shows the current
     * lyric instead of the artist.
     */
    void refreshInfo(String title, String artist, boolean loaded);

    /**
     * withProgress: the plugin reports progress, so the progress bar is shown.
     */
    void refreshState(boolean playing, boolean withProgress);

    void refreshProgress(int position, int duration);

    /**
     * Either a cover URL or a local picture file; both null clears the cover.
     */
    void refreshCover(String url, String path);

    /**
     * Whole lyric text, null to clear.
     */
    void setLyrics(String lyrics);

    void setCurrentLine(String line);
}
