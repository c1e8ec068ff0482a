/*
 * Holds the parsed lyric rows for the current track and pushes the line matching the playback
 * position to the PluginConfig host. load passes the raw text to the host and parses it, unless a
 * setting turns lyrics off. updateProgress consumes rows as time passes, so the list shrinks
 * during playback and earlier rows do not come back.
 */
package com.torlarex.carlauncher.mini.ex.music;

import com.torlarex.carlauncher.mini.common.startup.LyricParser;
import com.torlarex.carlauncher.mini.common.lrc.LrcRow;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;

import java.util.ArrayList;
import java.util.List;

public class LyricsManager {
    private PluginConfig host;

    public LyricsManager(PluginConfig host) {
        this.host = host;
    }

    private List<LrcRow> lines;

    public void load(String info){
        boolean closeLrc = SettingsUtils.getBoolean2("SDATA_MUSIC_CLOSE_LRC", false);
        if(closeLrc){
            clear();
            return;
        }
        try {
            host.setLyrics(info);
            // A host or parse exception leaves lines null, so hasLyrics reports false.
            lines = LyricParser.parseLyrics(info);
        } catch (Exception e){
            e.printStackTrace();
            lines = null;
        }
    }

    public boolean hasLyrics(){
        return lines != null;
    }

    public void clear(){
        this.lines = null;
        host.setLyrics(null);
    }

    public void updateProgress(long ms){
        if(lines == null)
            return;
        try {
            List<LrcRow> removes = new ArrayList<>();
            LrcRow last = null;
            // Iterates a copy and stops at the first row starting at or after ms, so rows must be
            // in ascending order. For example, starts of 0, 5000 and 9000 with ms 6000 remove the
            // first two and show the text of the 5000 row.
            for (LrcRow item : new ArrayList<>(lines)) {
                if (item.getStartTime() < ms ){
                    removes.add(item);
                    last = item;
                } else {
                    break;
                }
            }
            lines.removeAll(removes);
            if (last != null) {
                host.setCurrentLine(last.getContent());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
