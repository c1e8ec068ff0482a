package com.torlarex.carlauncher.mini.repertory.web.qqmusic.res;

import java.util.List;

/**
 * Song search reply of the QQ music web API: data.song.list holds the matches.
 */
public class SearchRes extends BaseRes<SearchRes.Data> {

    @lombok.Data
    public static class Data {
        private Song song;
    }

    @lombok.Data
    public static class Song {
        private List<SongItem> list;
    }

    @lombok.Data
    public static class SongItem {
        private String songname;
        private Long albumid;
        private String albumname;
    }
}
