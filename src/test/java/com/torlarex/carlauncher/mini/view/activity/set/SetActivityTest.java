/*
 * Drives the settings screen through taps. Each test opens a page from the side menu or a row,
 * changes one control, and checks the value stored through SettingsUtils and the first event the
 * Recorder caught on the default EventBus. setUp points the settings store at the test application
 * and registers the Recorder before building the activity, and tearDown unregisters it. click()
 * drains the main looper on both sides of a tap, and title() reads the header that shows which
 * page is open. The wallpaper tests also go through the image picker's result and the database,
 * and the permission test binds AndPermission's bridge service.
 */
package com.torlarex.carlauncher.mini.view.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.event.Settings2;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.WallpaperDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.Wallpaper;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.view.activity.set.event.SettingChangeEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.ValueFlag;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.imageselect.ui.ISListActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the settings screen, goes to a page of each family through its menu entry or row, changes
 * a control and checks the stored setting and the posted event.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends ServiceTestSupport {

    /**
     * Keeps every ValueFlag, SettingChangeEvent and Settings2 in one list in arrival order, so a
     * test can check both the type and the place of the first event.
     */
    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(ValueFlag event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(SettingChangeEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(Settings2 event) {
            events.add(event);
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh Recorder with an
     * empty list.
     */
    private final Recorder recorder = new Recorder();
    private SetActivity activity;

    @Before
    public void setUp() {
        // The settings store is initialised before the activity reads any setting.
        SettingsUtils.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(recorder);
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    private void click(int id) {
        // The binding's click listeners are re-enabled through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The tap runs between two drains. The second drain lets work the tap posted to the main
        // thread, such as a page change, finish before the test reads the screen.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.set_content_title)).getText().toString();
    }

    @Test
    public void homeLayoutSwitchStoresAndPostsFlag() {
        // The screen opens on the home page, and the layout row moves to its sub-page.
        assertEquals("首页设置", title());
        click(R.id.sv_layout);
        assertEquals("首页布局", title());

        // Switching the prompt row off stores false under SDATA_LAUNCHER_PROMPT_SHOW, which reads
        // true when unset, and posts a ValueFlag with value 2 and enabled false.
        click(R.id.sv_prompt_show);

        assertFalse(SettingsUtils.getBoolean2("SDATA_LAUNCHER_PROMPT_SHOW", true));
        ValueFlag flag = (ValueFlag) recorder.events.get(0);
        assertEquals(2, flag.getValue());
        assertFalse(flag.isEnabled());

        // The back button returns to the parent page.
        click(R.id.set_content_back);
        assertEquals("首页设置", title());
    }

    @Test
    public void musicLyricLinesSavedFromSeekBarPage() {
        // The menu entry is tapped by raw view id. The music info row and then the lyric lines row
        // open the slider page.
        click(2131296749);
        click(R.id.sv_plugin_music_info);
        click(R.id.sv_music_lrc_lines);
        assertEquals("歌词行数", title());

        ((SeekBar) activity.findViewById(R.id.sb_seekBar)).setProgress(2);
        click(R.id.set_content_save);

        assertEquals(7, SettingsUtils.getInt2("SDATA_MUSIC_LRC_LINES", 10));
        assertTrue(recorder.events.get(0) instanceof SettingChangeEvent);
        // The row's summary then shows the new count with its line suffix.
        assertEquals("7行", ((TextView) activity.findViewById(R.id.sv_music_lrc_lines)
                .findViewById(R.id.summaryView)).getText().toString());
    }

    @Test
    public void seekBarPageShowsTheValueItWillSave() {
        // Stored before the page opens, so the page starts from this value.
        SettingsUtils.putInt2("SDATA_MUSIC_LRC_LINES", 20);
        click(2131296749);
        click(R.id.sv_plugin_music_info);
        click(R.id.sv_music_lrc_lines);

        // 20 lies above the slider's 5..15, so the bar stands at 15 and 15 is what closing saves
        assertEquals(10, ((SeekBar) activity.findViewById(R.id.sb_seekBar)).getProgress());
        assertEquals("15行", ((TextView) activity.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void systemMountSwitchStoresAndPostsEvent() {
        // The system page is opened by raw view id. One tap on the mount row stores true, where
        // the key reads false when unset.
        click(2131296753);

        click(R.id.sv_show_mount);

        assertTrue(SettingsUtils.getBoolean2("SDATA_SHOW_USB_MOUNT", false));
        assertTrue(recorder.events.get(0) instanceof Settings2);
    }

    @Test
    public void tyrePageRowsShowInsideTheScreen() {
        // Opens the tyre page, then checks that its protocol row has a non-zero size and lies
        // wholly within the content area on both axes.
        click(R.id.set_menu_10);

        View content = activity.findViewById(R.id.set_content);
        View row = activity.findViewById(R.id.sv_ty_select);
        // getLocationInWindow fills [x, y]. The row's left and right edges must fall inside the
        // content's, and likewise its top and bottom.
        int[] c = new int[2];
        int[] r = new int[2];
        content.getLocationInWindow(c);
        row.getLocationInWindow(r);
        assertTrue(row.getHeight() > 0 && row.getWidth() > 0);
        assertTrue(r[0] >= c[0] && r[0] + row.getWidth() <= c[0] + content.getWidth());
        assertTrue(r[1] >= c[1] && r[1] + row.getHeight() <= c[1] + content.getHeight());
        assertEquals("胎压协议", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pickedPictureIsStoredAndListedOnTheWallpaperPage() throws Exception {
        // The picked file is made first, so its path can be returned as the picker's result.
        File picture = picture("picked.png", Color.BLUE);
        click(R.id.sv_wallpaper);
        click(R.id.sv_file_path);
        click(R.id.subject_float_add);

        // The add button must start the image picker for a result. That result is fed back as OK
        // with the one path under ISListActivity.INTENT_RESULT.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ISListActivity.INTENT_RESULT, paths));

        GridView grid = activity.findViewById(R.id.gv);
        // The grid may fill only after the new wallpaper is read back, so it is awaited before the
        // test expects exactly one row.
        await(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        // the row is drawn: Glide loads into the row's image, not into the view that holds its tag
        assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.image) instanceof ImageView);
        // The path is also stored in the database as a DAY wallpaper.
        assertEquals(picture.getPath(), DbManage.self().getAll(Wallpaper.class,
                WallpaperDao.Properties.Type.eq(Wallpaper.DAY)).get(0).getPath());
        // The add button stays shown with only one wallpaper stored.
        assertTrue(activity.findViewById(R.id.subject_float_add).isShown());
    }

    @Test
    public void wallpaperPageRefusesAPickerWhenTwentyAreStored() {
        // Tops the DAY wallpapers up to 20 from however many are already stored, so the limit is
        // reached whatever earlier tests left. With 3 stored, rows 3 to 19 are inserted, 17 in
        // all.
        long stored = DbManage.self().getCount(Wallpaper.class, WallpaperDao.Properties.Type.eq(Wallpaper.DAY));
        List<Wallpaper> added = new ArrayList<>();
        for (long i = stored; i < 20; i++) {
            // Each id joins the type and the path with "::", so each i gives a distinct id.
            Wallpaper wallpaper = new Wallpaper().setId(Wallpaper.DAY + "::/sdcard/w" + i + ".jpg").setPath("/sdcard/w" + i + ".jpg").setType(Wallpaper.DAY);
            DbManage.self().insert(wallpaper);
            added.add(wallpaper);
        }
        try {
            click(R.id.sv_wallpaper);
            click(R.id.sv_file_path);
            click(R.id.subject_float_add);

            // At the limit no picker starts, and a toast states the limit.
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            assertEquals("最多添加20张壁纸!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Only the rows this test added are deleted, so earlier rows stay in place.
            for (Wallpaper wallpaper : added) {
                DbManage.self().delete(wallpaper);
            }
        }
    }

    @Test
    public void permissionCheckAsksAndRequestsTheMissingPermissions() {
        // the host binds AndPermission's bridge service when the request starts
        Application app = RuntimeEnvironment.getApplication();
        // The bind action is the package name plus the bridge suffix, limited to this package.
        // Robolectric answers that bind with the binder of a created BridgeService.
        Intent bridge = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bridge, new ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(bridge));
        // The system page is opened by raw view id.
        click(2131296753);

        click(R.id.sv_check_quanxian);
        // The permission row first asks in a dialog, and confirming it starts the request.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_button).performClick();

        // The request reaches the app as a start of BridgeActivity. It is awaited because it
        // follows the service bind.
        Intent request = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(BridgeActivity.class.getName(), request.getComponent().getClassName());
    }
}
