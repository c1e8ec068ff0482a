/*
 * Places each launcher card view alone as an activity's content, posts the events the card listens
 * for on the default EventBus, and checks the card's child views. A few tests also tap a button
 * and catch the activity it starts. Every test shares one plain Activity, built fresh in open().
 * attach() swaps in the card and drains the main looper, so work queued during attachment has run
 * before the first post. Debounced starts are polled by nextStartedActivity() rather than read at
 * once, and one test builds the full LauncherActivity from an edited item list instead.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.model.BluetoothReadyEvent;
import com.torlarex.carlauncher.mini.ex.model.TirePressureData;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.music.model.ProgressEvent;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.view.activity.launcher.HomeItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.BooleanEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.NavViewEvent;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each card family placed in a window: its event shows on its views, its button does its action.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherCardsTest extends ServiceTestSupport {

    /**
     * Host activity for the card under test. It is rebuilt before each test, so no card from an
     * earlier test stays in its window.
     */
    private Activity activity;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so attach can set content
        // on a visible window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Makes the card the whole content of the host activity, replacing any earlier content, and
     * returns it so a test needs one line per card.
     */
    private <T extends View> T attach(T card) {
        activity.setContentView(card);
        // Drains tasks the card queued on the main looper while attaching, so they have run before
        // the test posts its first event.
        ShadowLooper.idleMainLooper();
        return card;
    }

    /**
     * Waits for a debounced start (it runs on the executor after 300 ms).
     */
    private Intent nextStartedActivity() throws InterruptedException {
        // Polls up to 100 times with a 20 ms pause, about two seconds in all, which leaves margin
        // over the 300 ms delay. It returns null when nothing started, and callers then fail on
        // getComponent().
        for (int i = 0; i < 100; i++) {
            // Lets any step queued on the main thread run before each check.
            ShadowLooper.idleMainLooper();
            // A start made through the application context is recorded by the application's
            // shadow, and one made through the activity by the activity's shadow. Both are
            // checked, application first.
            Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void launcherStartsWithTimeAndWeatherMiniCardsOn() {
        // stored the way the home-item editor stores its list
        List<HomeItem> items = LauncherItem.loadItems();
        for (HomeItem item : items) {
            // Turns on the time and weather mini cards and keeps whatever else was already open;
            // |= never switches an item off.
            item.open |= item.item == LauncherItem.TIME_MINI || item.item == LauncherItem.WEATHER_MINI;
        }
        // The edited list is handed back before LauncherActivity is built, because the test
        // expects these cards to be present right after setup.
        LauncherItem.onItemsLoaded(items);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View root = launcher.getWindow().getDecorView();
        // Cards are looked up by type anywhere under the decor view, since they sit inside the
        // launcher's own layout.
        LTimeMiniView time = firstView(root, LTimeMiniView.class);
        LWeatherMiniView weather = firstView(root, LWeatherMiniView.class);
        // The clock is checked only for its HH:mm shape, because its value depends on when the
        // test runs.
        assertTrue(time.tv_shijian.getText().toString().matches("\\d\\d:\\d\\d"));
        // The same event reaches the mini weather card inside the real launcher. The temperature
        // gains a degree sign, and the city and district are joined with a hyphen.
        EventBus.getDefault().post(new WeatherInfo().setWeather("晴").setTemperature(21).setCity("杭州市").setDistrict("西湖区"));
        assertEquals("21°", weather.tv_wendu1.getText().toString());
        assertEquals("杭州市-西湖区", weather.tv_city.getText().toString());
    }

    @Test
    public void weatherCardShowsPostedWeather() {
        LWeatherView card = attach(new LWeatherView(activity));
        EventBus.getDefault().post(new WeatherInfo().setWeather("晴").setTemperature(21).setCity("杭州市").setDistrict("西湖区"));
        assertEquals("晴", card.tv_tianqi.getText().toString());
        assertEquals("21°", card.tv_wendu1.getText().toString());
        assertEquals("杭州市-西湖区", card.tv_city.getText().toString());
        // A second post with another condition checks the icon mapping: the image must be created
        // from weather_dust.
        EventBus.getDefault().post(new WeatherInfo().setWeather("浮尘").setTemperature(18).setCity("杭州市").setDistrict("西湖区"));
        assertEquals(R.drawable.weather_dust, shadowOf(card.iv_tianqi.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tyreCardShowsReadingsOnceTheSensorIsReady() {
        LTaiyaView card = attach(new LTaiyaView(activity));
        // The readiness event comes first. It shows the readings row ll_ty and hides the message
        // row ll_msg, and the pressure post then fills tv_lt.
        EventBus.getDefault().post(new BluetoothReadyEvent().setBluetoothReady(true));
        assertEquals(View.VISIBLE, card.ll_ty.getVisibility());
        assertEquals(View.GONE, card.ll_msg.getVisibility());
        EventBus.getDefault().post(new TirePressureData().setPressure1(2.3f).setTemperature1(30));
        // The expected text comes from the same format resource with pressure 2.3 and temperature
        // 30, so number formatting matches the card's.
        assertEquals(activity.getString(R.string.f_taiya_data_format_mini, 2.3f, 30), card.tv_lt.getText().toString());
    }

    @Test
    public void navCardSwitchesToGuidanceAndCruise() {
        LNavView card = attach(new LNavView(activity));
        // Guidance on swaps the default panel for the guidance panel. A cruise request then shows
        // the cruise block with speed 50, and a NavViewEvent hides that block again.
        EventBus.getDefault().post(new PNavEventFlagInfo(true));
        assertEquals(View.VISIBLE, card.base_daohang.getVisibility());
        assertEquals(View.GONE, card.base_moren.getVisibility());
        EventBus.getDefault().post(new SpeedRequest().setEnabled(true).setSpeed(50));
        assertEquals(View.VISIBLE, card.fl_xunhang_root.getVisibility());
        assertEquals("50", card.tv_speed.getText().toString());
        EventBus.getDefault().post(new NavViewEvent());
        assertEquals(View.GONE, card.fl_xunhang_root.getVisibility());
    }

    @Test
    public void navMiniCardShowsCruiseAgainAfterItWasSwitchedOff() {
        LNavMiniView card = attach(new LNavMiniView(activity));
        // Checks that hiding the cruise row with a NavViewEvent does not block later requests: a
        // second request with 60 must show the row again and update the speed.
        EventBus.getDefault().post(new SpeedRequest().setEnabled(true).setSpeed(50));
        assertEquals(View.VISIBLE, card.ll_xunhang.getVisibility());
        EventBus.getDefault().post(new NavViewEvent());
        assertEquals(View.GONE, card.ll_xunhang.getVisibility());
        EventBus.getDefault().post(new SpeedRequest().setEnabled(true).setSpeed(60));
        assertEquals(View.VISIBLE, card.ll_xunhang.getVisibility());
        assertEquals("60", card.tv_speed.getText().toString());
    }

    @Test
    public void personCardPromptsLoginAndOpensSettings() throws Exception {
        LPersionView card = attach(new LPersionView(activity));
        // A disabled flag puts the card in its logged-out state, which shows the login prompt in
        // tv_nickname.
        EventBus.getDefault().post(new BooleanFlag().setEnabled(false));
        assertEquals("点击登录", card.tv_nickname.getText().toString());
        // The settings button starts through the debounced path, so the start is awaited.
        card.iv_set.performClick();
        assertEquals(SetActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void musicCardShowsTitleAndArtist() {
        LMusicMiniView card = attach(new LMusicMiniView(activity));
        EventBus.getDefault().post(new PMusicRefreshInfo().setTitle("晴天").setArtist("周杰伦"));
        assertEquals("晴天", card.tv_music_title.getText().toString());
        assertEquals("周杰伦", card.tv_zuozhe.getText().toString());
    }

    @Test
    public void musicCardsShowNoProgressWhileTheTrackLengthIsUnknown() {
        LMusicView card = attach(new LMusicView(activity));
        // The mini card is added beside the big one in the same parent, so both are attached when
        // the single progress event is posted.
        LMusicMiniView mini = new LMusicMiniView(activity);
        ((ViewGroup) card.getParent()).addView(mini);
        ShadowLooper.idleMainLooper();
        // Position 30000 with duration 0: both bars must stay at 0 while the track length is
        // unknown.
        EventBus.getDefault().post(new ProgressEvent().setPosition(30000).setDuration(0));
        assertEquals(0, ((ProgressBar) card.progressBar).getProgress());
        assertEquals(0, ((ProgressBar) mini.progressBar).getProgress());
    }

    @Test
    public void radioCardShowsStation() {
        LDuduFmMiniView card = attach(new LDuduFmMiniView(activity));
        // The station title goes to tv_name and the station name to tv_about.
        EventBus.getDefault().post(new RadioInfo().setTitle("FM 93.8").setName("交通之声"));
        assertEquals("FM 93.8", card.tv_name.getText().toString());
        assertEquals("交通之声", card.tv_about.getText().toString());
    }

    @Test
    public void dockShowsSavedAppHidesLabelsAndOpensIt() throws Exception {
        // A package name is saved in the first dock slot before the dock is built, so the new dock
        // finds it.
        SettingsUtils.putString2("DOCK1_BEAN", "com.torlarex.carlauncher.setting");
        // The start runs once per JVM; the loader is pointed at this test's application.
        AppIconLoader.getInstance().init(activity.getApplication());
        LDockView dock = attach(new LDockView(activity));
        // The slot shows the saved app's label. A false BooleanEvent then hides the dock labels.
        assertEquals("设置", dock.tv_dock1.getText().toString());
        EventBus.getDefault().post(new BooleanEvent(false));
        assertEquals(View.GONE, dock.tv_dock1.getVisibility());
        // Tapping the slot opens the saved app, and the test expects that start to resolve to
        // SetActivity.
        dock.ll_dock1.performClick();
        assertEquals(SetActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects the trigger of each LayoutConfig posted while it is registered. It is public so
     * EventBus can call its subscriber method.
     */
    public static class TriggerListener {
        final List<PlanTrigger> triggers = new ArrayList<>();

        @Subscribe
        public void onEvent(LayoutConfig config) {
            triggers.add(config.getTrigger());
        }
    }

    @Test
    public void topBarShowsTyreIconAndTimeTapFiresTestPlan() {
        LPromptView prompt = attach(new LPromptView(activity));
        EventBus.getDefault().post(new BluetoothReadyEvent().setBluetoothReady(true));
        assertEquals(View.VISIBLE, prompt.iv_carinfo_tp.getVisibility());
        TriggerListener listener = new TriggerListener();
        // Registered only around the tap and removed in finally, so a failed assertion does not
        // leave it on the shared default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            prompt.tv_time.performClick();
            // Drains the main looper so any post queued by the tap has reached the listener.
            ShadowLooper.idleMainLooper();
            // Uses contains rather than an exact list, since other LayoutConfig events may arrive
            // on the bus during the tap.
            assertTrue(listener.triggers.contains(PlanTrigger.TEST));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
