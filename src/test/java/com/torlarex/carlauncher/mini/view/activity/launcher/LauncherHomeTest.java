/*
 * Builds LauncherActivity under Robolectric and drives it through EventBus posts, settings changes
 * and direct receiver or manager calls, then reads its views and fields back. Settings and
 * SkinTheme are process-wide, so several tests put the values they changed back at the end. Pixel
 * checks run with native graphics so loaded pictures keep their real colours. The picture,
 * firstView, await, events and app helpers are inherited from ServiceTestSupport.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.theme.SkinAppItemCellView;
import com.torlarex.carlauncher.mini.common.util.CalendarFormatter;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.mini.repertory.db.entiy.Wallpaper;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.ActionEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavView;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.ValueFlag;
import com.torlarex.carlauncher.mini.view.dialog.HomeItemSetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen lays out the open cards SDATA_LAUNCHER_ITEM_NUM per page, moves between pages on
 * key actions and hides its bars on the settings' flags; it shows the own wallpapers, a long press on
 * a card opens the home-item editor, the speed tick switches a stale speed off, storage mounts reach
 * the top bar, and a navigation card waits for its controller; app cells show the custom icons and
 * the top bar the saved date and time formats.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest extends ServiceTestSupport {

    @Test
    public void cardsArePagedAndActionsMoveBetweenPages() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int open = LauncherItem.loadOpenItems().size();
        SettingsUtils.putInt2("SDATA_LAUNCHER_ITEM_NUM", 2);
        EventBus.getDefault().post(new HomeSetEvent());
        // Pages are the ceiling of the open cards over two: 5 open cards give (5 + 1) / 2 = 3
        // pages, 4 give 2.
        assertEquals((open + 1) / 2, activity.cardPages);

        // NEXT_PAGE moves one page on from the first; GO_FRIST_PAGE then returns to index 0.
        EventBus.getDefault().post(new ActionEvent(ActionEvent.Action.NEXT_PAGE));
        assertEquals(1, activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(new ActionEvent(ActionEvent.Action.GO_FRIST_PAGE));
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void valueFlagsHideDockTopBarAndDots() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Flags 1, 2 and 3 are each posted as false; the checks below expect the dock, top bar and
        // page dots all gone.
        EventBus.getDefault().post(new ValueFlag(1, false));
        EventBus.getDefault().post(new ValueFlag(2, false));
        EventBus.getDefault().post(new ValueFlag(3, false));
        assertEquals(View.GONE, activity.ll_dock.getVisibility());
        assertEquals(View.GONE, activity.ll_top.getVisibility());
        assertEquals(View.GONE, activity.postion.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedDayWallpaperShowsOnTheLauncher() throws Exception {
        // The picture's first pixel must come back RED after loading, which needs native graphics
        // to decode real pixels.
        File picture = picture("wallpaper.png", Color.RED);
        DbManage.self().insert(new Wallpaper().setId("0::" + picture).setPath(picture.getPath()).setType(Wallpaper.DAY));
        // These switches and the MANUAL theme are set before the activity is built, so its first
        // wallpaper load sees them.
        SettingsUtils.putBoolean2("SDATA_USE_NEIZHI_WALLPAPER", true);
        SettingsUtils.putBoolean2("SDATA_APP_SKIN_MANUAL_STATE", true);
        SkinTheme.setCurrent(SkinTheme.MANUAL);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Glide loads asynchronously, so the test waits until iv_bg holds a GlideBitmapDrawable
        // instead of any earlier drawable.
        GlideBitmapDrawable shown = (GlideBitmapDrawable) await(() -> activity.iv_bg.getDrawable() instanceof GlideBitmapDrawable ? activity.iv_bg.getDrawable() : null);
        assertEquals(Color.RED, shown.getBitmap().getPixel(0, 0));
        // The in-app wallpaper switch is turned off again for later tests.
        SettingsUtils.putBoolean2("SDATA_USE_NEIZHI_WALLPAPER", false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storedCustomIconShowsOnTheCellAndTheNightOneUnderTheNightSkin() throws Exception {
        String settings = "com.torlarex.carlauncher.setting";
        // The day icon is stored under the package name itself, the night icon under the same name
        // with the NIGHT_START_MAERK prefix.
        DbManage.self().insert(new AppIconConfig(settings, "设置", picture("day.png", Color.BLUE).getPath()));
        DbManage.self().insert(new AppIconConfig(AppIconConfig.NIGHT_START_MAERK + settings, "设置", picture("night.png", Color.GREEN).getPath()));
        SettingsUtils.putBoolean2("SDATA_APP_SKIN_MANUAL_STATE", true);
        SkinTheme.setCurrent(SkinTheme.MANUAL);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With SDATA_APP_SKIN_MANUAL_STATE true, the cell must show the blue day picture.
        await(() -> Integer.valueOf(Color.BLUE).equals(iconColor(activity)));

        // Turning the manual state off and setting MANUAL again switches to the night skin;
        // AppChangedEvent then makes the cells reload, so the green night picture must appear.
        SettingsUtils.putBoolean2("SDATA_APP_SKIN_MANUAL_STATE", false);
        SkinTheme.setCurrent(SkinTheme.MANUAL);
        EventBus.getDefault().post(new AppChangedEvent(null));
        await(() -> Integer.valueOf(Color.GREEN).equals(iconColor(activity)));
        // The state goes back to true so later tests start under the day skin.
        SettingsUtils.putBoolean2("SDATA_APP_SKIN_MANUAL_STATE", true);
        SkinTheme.setCurrent(SkinTheme.MANUAL);
    }

    /** The colour of the first app cell's icon (设置) once it is a picture, else null. */
    private static Integer iconColor(LauncherActivity activity) {
        // Card pages take indexes 0 to cardPages - 1, so index cardPages is the first page after
        // them, where the app cells are.
        activity.viewPager.setCurrentItem(activity.cardPages);
        SkinAppItemCellView cell = firstView(activity.viewPager, SkinAppItemCellView.class);
        // A missing cell or an icon that is not yet a bitmap gives null, so the polling caller
        // simply tries again.
        Drawable icon = cell == null ? null : ((ImageView) cell.findViewById(R.id.icon)).getDrawable();
        return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap().getPixel(0, 0) : null;
    }

    @Test
    public void topBarFollowsTheSavedFormatsAndHidesThem() {
        SettingsUtils.putString2("SDATA_DATE_FROMAT", "yyyy-MM-dd 农历年 农历月");
        SettingsUtils.putString2("SDATA_TIME_FROMAT", "HH:mm:ss");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView date = activity.ll_top.findViewById(R.id.tv_time);
        TextView time = activity.ll_top.findViewById(R.id.tv_time2);
        // The regex expects the Gregorian date, then the lunar year as stem, branch and animal, an
        // optional 闰 for a leap month, the month name, and a day such as 初一 or 廿三; the actual text
        // is the assertion message.
        assertTrue(date.getText().toString(), date.getText().toString().matches(new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                + " [甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥][鼠牛虎兔龙蛇马羊猴鸡狗猪]年 闰?[正二三四五六七八九十冬腊]月[初十廿三二][一二三四五六七八九十]"));
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        Calendar newYear = Calendar.getInstance();
        // The moment set here falls on the first day of a lunar year, so yearName gives that
        // year's stem, branch and animal, and toString the year with 正月初一.
        newYear.set(1995, Calendar.JANUARY, 31, 12, 0);
        assertEquals("乙亥猪年", new CalendarFormatter(newYear).yearName());
        assertEquals("1995-正月初一", new CalendarFormatter(newYear).toString());

        // 不显示 for the date and an empty time format should hide both views; idling one second lets
        // the top bar's timed refresh apply the new formats.
        SettingsUtils.putString2("SDATA_DATE_FROMAT", "不显示");
        SettingsUtils.putString2("SDATA_TIME_FROMAT", "");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, date.getVisibility());
        assertEquals(View.GONE, time.getVisibility());
        // The date format is set back to null so 不显示 does not carry over to later tests.
        SettingsUtils.putString2("SDATA_DATE_FROMAT", null);
    }

    @Test
    public void longPressOnACardOpensTheItemEditor() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The first BaseItemView in the pager is any home card; its long press must open and show
        // the item editor.
        firstView(activity.viewPager, BaseItemView.class).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeItemSetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void speedTickSwitchesAStaleSpeedOff() {
        // The last speed update is moved 21 seconds back, so the periodic tick finds the speed
        // stale.
        ReflectionHelpers.setField(SpeedManager.getInstance(), "lastUpdateTime", System.currentTimeMillis() - 21000);
        // Events recorded before this point are dropped, so only a SpeedRequest posted by a later
        // tick can match.
        events.clear();
        await(() -> events.stream().anyMatch(e -> e instanceof SpeedRequest && !((SpeedRequest) e).isEnabled()));
    }

    @Test
    public void mountedStorageShowsTheUsbIcon() {
        // The USB switch is set before building, so the top bar starts with it on.
        SettingsUtils.putBoolean2("SDATA_SHOW_USB_MOUNT", true);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View usb = activity.ll_top.findViewById(R.id.iv_mount);
        // the mount receiver init2 registered (its registration went with the first test's application)
        BroadcastReceiver mount = ReflectionHelpers.getField(AppManager.getInstance(), "mountReceiver");
        // Calling onReceive directly with a mount intent for a USB path shows the icon; a removal
        // intent for the same path hides it again.
        mount.onReceive(app, new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/usb0")));
        await(() -> usb.getVisibility() == View.VISIBLE);
        mount.onReceive(app, new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///storage/usb0")));
        await(() -> usb.getVisibility() == View.GONE);
    }

    @Test
    public void navCardBuiltBeforeTheControllerTakesItsTitleWhenItExists() {
        // Clearing protocol gives a card that is built before the navigation controller exists.
        ReflectionHelpers.setField(NavigationManager.getInstance(), "protocol", null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new LNavView(host));
        // After refreshProtocol, the card built earlier must still receive its title and show the
        // expected map name.
        NavigationManager.getInstance().refreshProtocol();
        TextView title = host.findViewById(R.id.tv_title);
        await(() -> "高德地图".equals(title.getText().toString()));
    }
}
