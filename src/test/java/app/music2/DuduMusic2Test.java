/*
 * Binds the music controller to a music service object holding a two-track list, using
 * Robolectric's bind table. It then checks that a track report reaches the launcher as a refresh
 * event and that play and next commands reach the service.
 */
package app.music2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;

import java.util.Arrays;

import org.junit.Test;

import standin.dudu.Music2ServiceStandIn;

public class DuduMusic2Test extends ServiceTestSupport {

    @Test
    public void music2TrackAndStateReachTheLauncherAndCommandsGoBack() throws Exception {
        Music2ServiceStandIn player = new Music2ServiceStandIn(Arrays.asList(
                new String[]{"Song A", "Singer", "180"}, new String[]{"Song B", "Band", "200"}));
        ComponentName cn = new ComponentName("com.torlarex.dudu.music2", "com.torlarex.dudu.music2.service.ControllerService");
        // Any bindService with an intent for this component now connects to the player object, so
        // the controller's bind needs no installed app.
        shadowOf(managersApp()).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(cn), cn, player);
        // The app type is saved before init, so init sets up the controller for DUDUMUSIC2.
        MusicAppType.saveToSettings(MusicAppType.DUDUMUSIC2);
        MusicController.getInstance().init(managersApp());
        await(player::hasClient);

        player.reportTrack();
        assertEquals("Song A", lastEvent(PMusicRefreshInfo.class).getTitle());
        MusicController.getInstance().play();
        await(player::isPlaying);
        assertTrue(lastEvent(PMusicEventFlags.class).isPlaying());
        MusicController.getInstance().next();
        // The new title is polled for, because it arrives only after the service has moved to the
        // second track.
        await(() -> {
            PMusicRefreshInfo info = lastEvent(PMusicRefreshInfo.class);
            return "Song B".equals(info.getTitle());
        });
    }
}
