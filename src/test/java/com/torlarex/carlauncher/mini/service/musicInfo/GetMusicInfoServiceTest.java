/*
 * Feeds GetMusicInfoService the callbacks a RemoteController listener receives, and checks the
 * PlaybackStateEvent and MusicPositionEvent it posts in response.
 */
package com.torlarex.carlauncher.mini.service.musicInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.RemoteControlClient;

import com.torlarex.carlauncher.mini.service.ServiceTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GetMusicInfoServiceTest extends ServiceTestSupport {

    @Test
    public void mediaClientUpdatesBecomeMusicEvents() {
        GetMusicInfoService service = Robolectric.setupService(GetMusicInfoService.class);
        // what the RemoteController hands the listener
        service.onClientPlaybackStateUpdate(RemoteControlClient.PLAYSTATE_PLAYING, 0L, 61000L, 1f);
        assertTrue(lastEvent(PlaybackStateEvent.class).isPlaying());
        // The third argument, 61000 ms, is the playback position, so the posted position event
        // carries it unchanged.
        assertEquals(61000L, lastEvent(MusicPositionEvent.class).getPosition());

        // Emptying the recorded events lets lastEvent find only what onClientChange posts; with
        // true passed, the service must report playback as not playing.
        events.clear();
        service.onClientChange(true);
        assertFalse(lastEvent(PlaybackStateEvent.class).isPlaying());
    }
}
