/*
 * Opens launcher screens either as the program does, through AppIconLoader.openApp for built-in
 * entries, or by building them directly, then acts on each screen and reads the result back. Work
 * that finishes on background threads is waited for with await, which idles the main looper
 * between checks. Where a test points HttpManager.SERVER_PROPERTY at a started AppHttpServer, it
 * puts the old value back in finally; switching the property to another address partway through is
 * how a failed request is produced. AppManager.getInstance is shared, so the tests that depend on
 * being logged in or out set that first.
 */
package com.torlarex.carlauncher.mini.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.PullToRefreshView;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.mini.view.activity.persion.BindEmailDialog;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.mini.view.activity.skin.SkinActivity;
import com.torlarex.carlauncher.mini.view.activity.skin.SkinInfoDialog;
import com.torlarex.carlauncher.mini.view.activity.store.StoreActivity;
import com.torlarex.libs.downloader.DownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.AppHttpServer;

/**
 * Each screen opened from the place the program opens it, acted on, and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * One idle pass stops at the first posted task that throws, so repeating it up to ten times
     * lets the tasks queued behind a failing bind run too; ten is a fixed bound, not a check that
     * the queue has emptied.
     */
    @Before
    public void settleStart() {
        // Under Robolectric the start's binds to apps that are not installed connect with a null binder.
        for (int i = 0; i < 10; i++) {
            try {
                ShadowLooper.idleMainLooper();
            } catch (RuntimeException startBindWithoutApp) {
                // settled
            }
        }
    }

    /**
     * Polls up to 150 times, idling the main looper before each check so results posted back from
     * worker threads are applied, and sleeping 20 ms between tries, about three seconds in all; it
     * returns false on timeout instead of throwing, so callers wrap it in assertTrue.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Opens a built-in entry the way the dock or the app list does, and starts what it asked for.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openEntry(String setting, String key, Class<T> expected) {
        SettingsUtils.putBoolean2(setting, true);
        // The start runs once per JVM; the loader is pointed at this test's application.
        Application app = RuntimeEnvironment.getApplication();
        AppIconLoader.getInstance().init(app);
        AppIconLoader.getInstance().openApp(key);
        // Under Robolectric startActivity only records the intent; the next recorded one is read
        // back here and must name the expected activity class.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Building from the recorded intent passes on any extras openApp put in it; setup runs
        // create, start and resume.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void allAppsListsAnInstalledApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "test.maps";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = "test.maps";
        pkg.applicationInfo.name = "Maps";
        // The PackageInfo makes the package known to the shadow package manager, while the
        // ResolveInfo registered below is what a query for MAIN activities in the LAUNCHER
        // category returns.
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ActivityInfo info = new ActivityInfo();
        info.packageName = "test.maps";
        info.name = "test.maps.Main";
        info.applicationInfo = pkg.applicationInfo;
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = info;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve);

        AllAppsActivity activity = openEntry("SDATA_NEIZHI_ALLAPP", "com.torlarex.carlauncher.allapp", AllAppsActivity.class);
        AdapterView<?> grid = activity.findViewById(2131296430);
        // The grid's adapter is set and filled after the screen opens, so the test waits for at
        // least one item before scanning.
        assertTrue(await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        boolean found = false;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by their String.valueOf text, so the check depends on an item's
            // toString containing the package name; found stays true once any item matches.
            found |= String.valueOf(grid.getAdapter().getItem(i)).contains("test.maps");
        }
        assertTrue(found);
    }

    @Test
    public void allAppsNoLongerFollowsTheSkinOnceClosed() {
        ActivityController<AllAppsActivity> screen = Robolectric.buildActivity(AllAppsActivity.class).setup();
        // The base view is kept past the activity's lifetime so it can be inspected after destroy.
        View base = screen.get().ll_base;
        screen.pause().stop().destroy();
        // A known drawable is set after destroy; if a skin listener still held the closed screen,
        // switchSkin would replace it and assertSame would fail.
        Drawable closedLook = new ColorDrawable(0xff102030);
        base.setBackground(closedLook);
        SkinTheme mode = SkinTheme.getCurrent();
        SkinManager skin = SkinManager.getInstance();
        skin.switchSkin();
        try {
            assertSame(closedLook, base.getBackground());
        } finally {
            // Switching back and restoring the saved SkinTheme leaves the shared skin as it was
            // for tests that run later in the same JVM.
            skin.switchSkin();
            SkinTheme.setCurrent(mode);
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void webLoadsTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/help.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The WebView shadow records the URL handed to loadUrl without fetching it, so the page
        // need not exist.
        assertEquals("http://127.0.0.1:8080/help.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void calendarTitlesTheCurrentMonthAndItsTitleBarOpensTheYearPicker() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        java.util.Calendar now = java.util.Calendar.getInstance();
        TextView title = activity.findViewById(R.id.tv_title);
        // MONTH is zero-based, hence the +1: a MONTH of 2 gives a title of the year, 年, then 3月.
        assertEquals(now.get(java.util.Calendar.YEAR) + "年" + (now.get(java.util.Calendar.MONTH) + 1) + "月", title.getText().toString());

        // Clicking the toolbar switches the title to the year alone, the form used while the year
        // picker is open.
        activity.findViewById(R.id.toolbar).performClick();
        assertEquals(now.get(java.util.Calendar.YEAR) + "年", title.getText().toString());
    }

    @Test
    public void downloadsListsAStoredDownload() throws Exception {
        // The row is in the database before openEntry, so the list's first load can include it.
        DbManage.self().insert(new DownloadItem().setId(7L).setName("maps.apk").setState(2).setType(100)
                .setUrl("http://127.0.0.1/maps.apk").setTotalSize(100L).setLoadedSize(40L));
        DownloadManagerActivity activity = openEntry("SDATA_NEIZHI_DOWNLOAD", "com.torlarex.carlauncher.download",
                DownloadManagerActivity.class);
        AdapterView<?> list = activity.findViewById(2131296533);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are DownloadItem rows, so the name stored above is compared directly.
            found |= "maps.apk".equals(((DownloadItem) list.getAdapter().getItem(i)).getName());
        }
        assertTrue(found);
    }

    @Test
    public void tapOnAFinishedDownloadInstallsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager is told the app may request package installs, so
        // canRequestPackageInstalls returns true during the install.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = new File(app.getFilesDir(), "done.apk");
        // A three-byte file stands at filePath plus fileName, the location the row describes;
        // filePath ends in a slash so the two join directly.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        DbManage.self().insert(new DownloadItem().setId(8L).setName("done.apk").setState(3).setType(100)
                .setUrl("http://127.0.0.1/done.apk").setTotalSize(3L).setLoadedSize(3L)
                .setFilePath(app.getFilesDir().getPath() + "/").setFileName("done.apk"));
        // Built directly rather than through openEntry, so the next started activity read below is
        // the install intent and not the screen itself.
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        ListView list = activity.findViewById(2131296533);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only the row with id 8 is clicked, at whatever position the adapter placed it; the
            // null view and id 8 are what the item-click listener receives.
            if (((DownloadItem) list.getAdapter().getItem(i)).getId() == 8L) list.performItemClick(null, i, 8L);
        }

        // Under Robolectric the install is only recorded as a started activity, whose action and
        // APK MIME type are checked.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void storeOffersItsCategories() {
        StoreActivity activity = openEntry("SDATA_NEIZHI_STORE", "com.torlarex.carlauncher.store", StoreActivity.class);
        // Idling after the click runs whatever it posted to the main looper, so the category list
        // is showing before the dialogs are scanned.
        activity.findViewById(R.id.tv_type).performClick();
        ShadowLooper.idleMainLooper();
        // a failed store load may show its error dialog too
        android.support.v7.app.AlertDialog dialog = null;
        // Dialogs are scanned in show order and the last support AlertDialog is kept, because
        // another dialog may have been shown alongside; its first list entry must be 所有应用.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof android.support.v7.app.AlertDialog) dialog = (android.support.v7.app.AlertDialog) shown;
        }
        assertNotNull(dialog);
        assertEquals("所有应用", String.valueOf(dialog.getListView().getAdapter().getItem(0)));
    }

    @Test
    public void skinCentreShowsTheDefaultThemeAndAsksToLogInForOnlineThemes() throws Exception {
        // Logging out first makes the online tab start with no user, which is what should bring up
        // a dialog when the tab is chosen.
        AppManager.getInstance().logout();
        SkinActivity activity = openEntry("SDATA_SKIN_CENTER", "com.torlarex.carlauncher.skin", SkinActivity.class);
        AdapterView<?> local = activity.findViewById(R.id.gv_local);
        // The local grid is filled after opening, so the test waits for the default theme before
        // switching tabs.
        assertTrue(await(() -> local.getAdapter().getCount() > 0));
        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.list_tab);
        // Tab 1 is the online tab; after idling, the latest dialog must exist and be showing.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void skinCentreOnlineTabListsTheServersThemes() throws Exception {
        AppHttpServer server = new AppHttpServer();
        // setProperty returns the earlier value, kept in previous and put back in finally; start
        // returns the address HttpManager is pointed at.
        String previous = System.setProperty(HttpManager.SERVER_PROPERTY, server.start());
        try {
            server.addUser("t1", "driver");
            server.addTheme("蓝色主题", "小王", "skin.blue", new byte[]{1});
            // The token given to login matches the user registered on the server, so the online
            // request is made as that user.
            AppManager.getInstance().login(new LocalUser().setToken("t1").setUserId(1L).setNickname("driver").setCanUseNio(0));
            SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
            ((android.support.design.widget.TabLayout) activity.findViewById(R.id.list_tab)).getTabAt(1).select();
            GridView online = activity.findViewById(R.id.gv_online);
            // the grid draws its cells: each one's rating bar and name
            assertTrue(await(() -> online.getChildCount() > 0));
            // The name is read from the drawn cell, not the adapter, so this also checks that the
            // cell's name view was bound.
            assertEquals("蓝色主题", ((TextView) online.getChildAt(0).findViewById(R.id.skin_name)).getText().toString());
        } finally {
            System.setProperty(HttpManager.SERVER_PROPERTY, previous);
            server.stop();
        }
    }

    /**
     * Logs in and opens the skin centre's online tab on a server holding this many themes.
     */
    private static SkinActivity onlineThemes(AppHttpServer server, int themes) throws Exception {
        // The same user and token as in the other online tests; theme names and packages are
        // numbered from 1 so each one differs.
        server.addUser("t1", "driver");
        for (int i = 1; i <= themes; i++) {
            server.addTheme("主题" + i, "小王", "skin.t" + i, new byte[]{1});
        }
        AppManager.getInstance().login(new LocalUser().setToken("t1").setUserId(1L).setNickname("driver").setCanUseNio(0));
        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.list_tab)).getTabAt(1).select();
        GridView online = activity.findViewById(R.id.gv_online);
        // The first page shows at most nine themes, so 12 themes wait for 9 cells and 1 theme for
        // 1; the loading dialog must also be gone so later steps do not start while a load is
        // still open.
        assertTrue(await(() -> online.getAdapter().getCount() == Math.min(themes, 9) && loadingClosed(activity)));
        return activity;
    }

    private static boolean loadingClosed(SkinActivity activity) {
        // A null dialog field is the test's sign that no load is in progress; the field is read
        // reflectively.
        return ReflectionHelpers.getField(activity, "dialog") == null;
    }

    /** A swipe up at the end of the list, which asks for the next page. */
    private static void pullUp(PullToRefreshView view) {
        GridView grid = (GridView) view.getChildAt(0);
        // Selecting the last cell scrolls the grid to its end, where a pull up counts as a request
        // for the next page; idling lets the scroll settle before the touches.
        grid.setSelection(grid.getCount() - 1);
        ShadowLooper.idleMainLooper();
        // A down at y 300 followed 10 ms later by an up at y 100 is a 200-pixel upward drag
        // delivered straight to the refresh view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void skinCentreLoadsTheNextThemesAfterAFailedTry() throws Exception {
        AppHttpServer server = new AppHttpServer();
        // The value returned is whatever the property held before this test, used as an address
        // this test's server does not serve; the new address is then read back as reachable.
        String unreachable = System.setProperty(HttpManager.SERVER_PROPERTY, server.start());
        String reachable = System.getProperty(HttpManager.SERVER_PROPERTY);
        try {
            // Twelve themes fill the first page with nine and leave three for the next.
            SkinActivity activity = onlineThemes(server, 12);
            PullToRefreshView refresh = activity.findViewById(R.id.gv_online_refresh);
            GridView online = activity.findViewById(R.id.gv_online);
            // the next page does not reach the server
            System.setProperty(HttpManager.SERVER_PROPERTY, unreachable);
            pullUp(refresh);
            // Waiting for the loading dialog to close confirms the failed request has finished
            // before the address is restored.
            assertTrue(await(() -> loadingClosed(activity)));
            System.setProperty(HttpManager.SERVER_PROPERTY, reachable);
            pullUp(refresh);
            // The second pull must ask again for the page the failed one missed: 9 plus the
            // remaining 3 gives 12.
            assertTrue(await(() -> online.getAdapter().getCount() == 12));
        } finally {
            // The property goes back to its value from before the test, then the server stops.
            System.setProperty(HttpManager.SERVER_PROPERTY, unreachable);
            server.stop();
        }
    }

    @Test
    public void skinCentreClosesItsProgressWhenTheRatingCannotBeFetched() throws Exception {
        AppHttpServer server = new AppHttpServer();
        String unreachable = System.setProperty(HttpManager.SERVER_PROPERTY, server.start());
        try {
            SkinActivity activity = onlineThemes(server, 1);
            ((GridView) activity.findViewById(R.id.gv_online)).performItemClick(null, 0, 0);
            // The theme's info dialog opens after a load; both must have settled before the server
            // address is switched away.
            assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof SkinInfoDialog && loadingClosed(activity)));
            Dialog info = ShadowDialog.getLatestDialog();
            System.setProperty(HttpManager.SERVER_PROPERTY, unreachable);
            // This button's request now goes to the unreachable address; the test expects the
            // 网络连接失败 toast and the loading dialog closed again.
            info.findViewById(R.id.btn_fenxiang).performClick();
            assertTrue(await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(await(() -> loadingClosed(activity)));
        } finally {
            System.setProperty(HttpManager.SERVER_PROPERTY, unreachable);
            server.stop();
        }
    }

    @Test
    public void skinCentreTellsOfAThemeDownloadEndingAfterItWasLeftAndReopened() throws Exception {
        AppHttpServer server = new AppHttpServer();
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Total and loaded sizes start at 0, and the URL is the one putFile returns for the
            // 4096 served bytes.
            DownloadItem item = new DownloadItem().setName("蓝色主题").setState(1).setType(100)
                    .setUrl(server.putFile("blue.apk", new byte[4096])).setTotalSize(0L).setLoadedSize(0L)
                    .setFilePath(app.getFilesDir().getPath() + "/down/").setFileName("blue.apk");
            // No id is set on the item; the later calls read item.getId() after this insert.
            DbManage.self().insert(item);
            DownloadHelper.startDownload(item, false);
            ActivityController<SkinActivity> controller = Robolectric.buildActivity(SkinActivity.class).setup();
            // trackDownload is called reflectively with the download's id, then pause and resume
            // imitate leaving the screen and coming back to it.
            ReflectionHelpers.callInstanceMethod(controller.get(), "trackDownload",
                    ReflectionHelpers.ClassParameter.from(Long.class, item.getId()));
            controller.pause().resume();

            // Starting the download only now makes it end after the pause and resume, so the toast
            // shows that tracking outlived the screen being left and reopened.
            DownloadManager.start(String.valueOf(item.getId()));
            assertTrue(await(() -> "蓝色主题 下载完成,打开下载列表查看!".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.stop();
        }
    }

    @Test
    public void personalPageOpensEmailBinding() {
        AppManager.getInstance().login(new LocalUser().setToken("t1").setUserId(1L).setNickname("driver").setCanUseNio(0));
        PersionActivity activity = Robolectric.buildActivity(PersionActivity.class).setup().get();
        assertEquals("driver", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        // Idling after the click lets anything it posted to the main looper run before the dialog
        // is checked.
        activity.findViewById(R.id.tv_bind).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindEmailDialog);
    }
}
