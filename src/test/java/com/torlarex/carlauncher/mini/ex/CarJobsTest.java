/*
 * Runs each car job of the launcher end to end under Robolectric with the helpers of
 * CarTestSupport: a broadcast, key code or bus event goes in. The test then reads the resulting
 * bus event, the broadcast the app sent out, a view's text or a stream volume. Most tests first
 * save the type of key protocol, console, music or radio app, because the managers choose their
 * controller from the saved type when they start.
 */
package com.torlarex.carlauncher.mini.ex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleManager;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleType;
import com.torlarex.carlauncher.mini.ex.console.type.state.AccState;
import com.torlarex.carlauncher.mini.ex.console.type.state.LockState;
import com.torlarex.carlauncher.mini.ex.fm.ControllerHub;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioPlayState;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioStatus;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavExView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavView;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher;
import com.torlarex.carlauncher.mini.ex.keys.ZotyeVoiceController;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.service.exclusive.CarModel;
import com.torlarex.carlauncher.mini.service.exclusive.event.ExclusiveKeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test per car job of the launcher: keys, console, navigation, music, radio.
 */
public class CarJobsTest extends CarTestSupport {

    @Test
    public void carKeyBecomesConfiguredAction() {
        // the database outlives a test's application: no stored mapping, the protocol's defaults
        DbManage.self().deleteAll(UserFangkongAction.class);
        useMcuKeysAndSystemMusic();
        app.sendBroadcast(mcuKey("NEXT"));
        // The next-track broadcast must be addressed to the system music package.
        assertEquals(SYSTEM_MUSIC, sentBroadcast("com.incall.apps.music.action.next").getPackage());
    }

    @Test
    public void zotyeKeyOfNoListedCodeIsNotTakenForPreviousTrack() throws Exception {
        DbManage.self().deleteAll(UserFangkongAction.class);
        useSystemMusic();
        FangkongType.saveSelected(FangkongType.ZT_1);
        // Takes the dispatcher off the bus if an earlier test left it on, so this test starts with
        // it unregistered.
        if (EventBus.getDefault().isRegistered(ActionDispatcher.getInstance())) {
            EventBus.getDefault().unregister(ActionDispatcher.getInstance());
        }
        ProtocolManager.getInstance().init(app);
        await(() -> ProtocolManager.getInstance().getProtocol() instanceof ZotyeVoiceController);
        // Taking the manager's private lock waits until any work holding it, such as a mapping
        // reload, has finished before keys are posted.
        synchronized (ReflectionHelpers.getField(ProtocolManager.getInstance(), "lock")) {
            Logger.log(this, "key mappings reloaded");
        }
        try {
            // a code the list does not name (the key's release), then the next-track key
            EventBus.getDefault().post(new ExclusiveKeyEvent(CarModel.ZOTYE_M12, 0));
            EventBus.getDefault().post(new ExclusiveKeyEvent(CarModel.ZOTYE_M12, 36));
            // Waiting for the next-track broadcast shows both keys were handled; the 300 ms sleep
            // then gives a wrong previous-track broadcast time to appear before all sent intents
            // are checked.
            sentBroadcast("com.incall.apps.music.action.next");
            Thread.sleep(300);
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                assertFalse("com.incall.apps.music.action.pre".equals(intent.getAction()));
            }
        } finally {
            // stopping the protocol unregisters it from the bus
            ProtocolManager.getInstance().getProtocol().stop();
        }
    }

    @Test
    public void headUnitBroadcastsBecomeConsoleState() {
        // The console type is set before init, so init builds the console for ZX.
        ConsoleType.setCurrent(ConsoleType.ZX);
        ConsoleManager.getInstance().init(app);
        // the console is built on the executor; the broadcast is repeated until it listens
        AccState acc = await(() -> {
            app.sendBroadcast(new Intent("xy.android.acc.off"));
            // Idling the main looper delivers the broadcast to the receivers registered by then.
            ShadowLooper.idleMainLooper();
            return find(AccState.class);
        });
        assertFalse(acc.getEnabled());
        app.sendBroadcast(new Intent("xy.android.lock.screen"));
        // The lock broadcast is sent once without retrying, since the console is listening by now.
        assertTrue(lastEvent(LockState.class).getEnabled());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 3, 0);
        ConsoleManager.getInstance().volumeUp();
        // One volume step on the system stream: 3 becomes 4.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void amapGuidanceBecomesNavCardData() {
        sendAmapGuidance();
        RouteInfo info = lastEvent(PNavEventRoadInfo.class).getRoadInfo();
        assertEquals(500, info.getTurnType());
        assertEquals("左拐", info.getDirection());
        assertEquals(R.drawable.roadcondition_trun_left, info.getStatus());
        assertEquals("Harbour Rd", info.getNextRoadName());
        // The remaining distance stays in metres here, 2340; only the cards format it.
        assertEquals(2340, info.getRemainDistance());
        assertEquals(42, info.getTotalDistance());
        // Receiving road info also marks navigation as active.
        assertTrue(NavigationManager.getInstance().isNavigating());
    }

    @Test
    public void amapRemainingDistanceShowsOnNavCardsRoundedHalfUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout cards = new LinearLayout(activity);
        // All three nav card types are laid out together, so one guidance event is checked on
        // each.
        View[] navCards = {new LNavView(activity), new LNavExView(activity), new LNavMiniView(activity)};
        for (View card : navCards) {
            cards.addView(card);
        }
        activity.setContentView(cards);
        ShadowLooper.idleMainLooper();

        // 2350 m is 2.35 km, a tie at one decimal, which half-up rounding shows as 2.4; truncation
        // would give 2.3, as the default 2340 m does.
        sendAmapGuidance(2350);
        // The road info event is read before the looper runs the cards' updates.
        lastEvent(PNavEventRoadInfo.class);
        ShadowLooper.idleMainLooper();
        for (View card : navCards) {
            assertEquals(card.getClass().getSimpleName(), "2.4km", ((TextView) card.findViewById(R.id.tv_msg)).getText().toString());
        }
    }

    @Test
    public void playingAppStateReachesCardAndControlsGoBack() {
        useSystemMusic();
        app.sendBroadcast(new Intent("com.incall.apps.music.action.update")
                .putExtra("musicName", "Song").putExtra("artist", "Singer").putExtra("playState", 1));
        PMusicRefreshInfo info = lastEvent(PMusicRefreshInfo.class);
        assertEquals("Song", info.getTitle());
        assertEquals("Singer", info.getArtist());
        assertTrue(lastEvent(PMusicEventFlags.class).isPlaying());

        // With the state playing, playOrPause sends pause, addressed to the system music package.
        MusicController.getInstance().playOrPause();
        assertEquals(SYSTEM_MUSIC, sentBroadcast("com.incall.apps.music.action.pause").getPackage());
    }

    @Test
    public void radioAppUpdatesReachCardAndToggleGoesBack() {
        FmType.save(FmType.CACC_FM);
        ControllerHub.getInstance().init(app);
        lastEvent(RadioStatus.class);
        app.sendBroadcast(new Intent("com.incall.apps.radio.action.update")
                .putExtra("title", "FM 97.5").putExtra("radio_name", "City").putExtra("isPlay", true));
        assertEquals("FM 97.5", lastEvent(RadioInfo.class).getTitle());
        assertTrue(lastEvent(RadioPlayState.class).isPlaying());

        // Toggle after a playing update sends pause to the radio app's package.
        ControllerHub.getInstance().toggle();
        assertEquals("com.incall.apps.radio", sentBroadcast("com.incall.apps.radio.action.pause").getPackage());
    }
}
