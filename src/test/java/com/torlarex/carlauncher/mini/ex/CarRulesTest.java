/*
 * Checks three rules through the started application. A key mapping stored in the database
 * overrides the action the MCU key protocol gives a key. The media key controller reports a media
 * key only on its down press and ignores other keys. The lyrics manager shows the line whose
 * timestamp the play position last passed. Results are read from outside: broadcasts the app sent,
 * items handed to a protocol listener, or the last music event recorded on the bus.
 */
package com.torlarex.carlauncher.mini.ex;

import android.view.KeyEvent;

import com.torlarex.carlauncher.mini.ex.keymap.ActionType;
import com.torlarex.carlauncher.mini.ex.keys.MediaKeyController;
import com.torlarex.carlauncher.mini.ex.music.LyricsManager;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicNameEvent;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicTitleEvent;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;
import com.torlarex.carlauncher.mini.ex.protocol2.McuKeyProtocol;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the car jobs rest on: stored key mappings, key protocol parsing, lyric timing.
 */
public class CarRulesTest extends CarTestSupport {

    @Test
    public void storedKeyMappingReplacesProtocolDefault() {
        // Maps the NEXT key of the CA_1 protocol to MUSIC_PRE. It is inserted before
        // useMcuKeysAndSystemMusic, whose protocol selection reloads the key mappings, so that
        // reload reads this row.
        DbManage.self().insert(new UserFangkongAction(null, 0L, FangkongType.CA_1.getId(),
                McuKeyProtocol.McuKey.NEXT.getId(), ActionType.MUSIC_PRE.getId()));
        useMcuKeysAndSystemMusic();
        // A NEXT press as the MCU broadcasts it; with the stored mapping, the press must produce
        // the built-in music app's previous-track broadcast instead of next.
        app.sendBroadcast(mcuKey("NEXT"));
        sentBroadcast("com.incall.apps.music.action.pre");
    }

    @Test
    public void mediaKeysAreReportedOnKeyDownOnly() {
        List<ProtocolItem> items = new ArrayList<>();
        // The listener only collects reported items; enabled changes are ignored.
        MediaKeyController keys = new MediaKeyController(app, new ProtocolListener() {
            @Override
            public void onItemChanged(FangkongType type, ProtocolItem item) {
                items.add(item);
            }

            @Override
            public void onEnabledChanged(FangkongType type, boolean enabled) {
            }
        });
        // 87 is Android's KEYCODE_MEDIA_NEXT; the down press is consumed and returns true.
        assertTrue(keys.onKeyEvent(87, new KeyEvent(KeyEvent.ACTION_DOWN, 87)));
        // The up press of the same key returns false and adds no item, so one physical press is
        // reported once.
        assertFalse(keys.onKeyEvent(87, new KeyEvent(KeyEvent.ACTION_UP, 87)));
        assertFalse(keys.onKeyEvent(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Of the three calls, only the down press of 87 reached the listener, as MEDIA_NEXT.
        assertEquals(Collections.singletonList(MediaKeyController.MediaKeyCode.MEDIA_NEXT), items);
        assertTrue(keys.isRunning());
    }

    @Test
    public void lyricLineFollowsPlayPosition() {
        LyricsManager lyrics = new LyricsManager(MusicController.getInstance());
        // Lines start at 1 s, 4 s and 9 s.
        lyrics.load("[00:01.00]first\n[00:04.00]second\n[00:09.00]third");
        assertTrue(lastEvent(PMusicTitleEvent.class).getTitle().contains("second"));
        // 5000 ms is past 4 s but not yet 9 s, so the second line is current; at 9500 ms the third
        // line is current.
        lyrics.updateProgress(5000);
        assertEquals("second", lastEvent(PMusicNameEvent.class).getName());
        lyrics.updateProgress(9500);
        assertEquals("third", lastEvent(PMusicNameEvent.class).getName());
    }

    @Test
    public void lyricTimesInHundredthsOfASecond() {
        LyricsManager lyrics = new LyricsManager(MusicController.getInstance());
        // The two digits after the dot are hundredths, so 1.50 is 1500 ms and 2.50 is 2500 ms.
        lyrics.load("[00:01.50]first\n[00:02.50]second");
        // 2100 ms lies between 1500 and 2500, so the first line holds. Were .50 read as 50 ms, the
        // second line would start at 2050 ms and already be current here.
        lyrics.updateProgress(2100);
        assertEquals("first", lastEvent(PMusicNameEvent.class).getName());
        lyrics.updateProgress(2600);
        assertEquals("second", lastEvent(PMusicNameEvent.class).getName());
    }
}
