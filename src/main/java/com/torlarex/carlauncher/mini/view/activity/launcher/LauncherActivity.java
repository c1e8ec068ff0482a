/*
 * Builds the home screen pager and keeps it in step with settings and events. onCreate applies the
 * theme, binds the views, shows the wallpaper, builds the pages through reloadItems and then
 * registers on the default EventBus. onDestroy undoes the skin listener, the bus and any pending
 * wallpaper tick. Settings, layout, app-list and refresh events rebuild every page, action events
 * move between pages by index, and cardPages marks where the app pages start. wallpaperTick
 * rotates the skin's own pictures, and lastTouch feeds the idle seconds posted on each background
 * tick.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.dialogs.PermissionHelper;
import com.torlarex.carlauncher.mini.driving.DrivingActivity;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.console.type.state.AccState;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.ex.event.GpsEvent;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.WallpaperDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.Wallpaper;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.ActionEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.IntEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherRefreshEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherTaskEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherUiEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.WeatherRequestEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LAppsView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LDockView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPageView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPagerPostion;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPromptView;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.LayoutSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.StyleSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.ValueFlag;
import com.torlarex.carlauncher.mini.view.dialog.HomeItemSetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.app.SkinCompatActivity;

/**
 * The home screen: a pager of card pages (the open LauncherItems, SDATA_LAUNCHER_ITEM_NUM columns
 * per page) followed by app pages, with the top bar, the dock, the page dots and the wallpaper.
 */
public class LauncherActivity extends SkinCompatActivity implements SkinManager.SkinChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_base)
    LinearLayout ll_base;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.ll_top)
    LPromptView ll_top;
    @BindView(R.id.ll_dock)
    LDockView ll_dock;
    @BindView(R.id.postion)
    LPagerPostion postion;
    @BindView(R.id.top_view)
    TopView top_view;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Holds the card pages first and then the app pages; reloadItems clears and refills it, and
     * goPage checks indexes against its size.
     */
    private final List<View> pages = new ArrayList<>();
    /**
     * Number of card pages; the app pages follow them.
     */
    int cardPages = 0;
    /**
     * Set only between onResume and onPause, so idle seconds are posted only while the home screen
     * is in front.
     */
    private boolean resumed = false;
    /**
     * Counts the own wallpapers shown; the picture is this index modulo the current skin's list.
     */
    private int wallpaperIndex = 0;
    /**
     * Moves to the next picture and reruns onSkinChanged, which schedules the next tick again.
     */
    private final Runnable wallpaperTick = () -> {
        wallpaperIndex++;
        onSkinChanged(SkinManager.getInstance());
    };
    /**
     * Time of the last touch on the home screen, for the IDLE plan trigger.
     */
    private volatile long lastTouch = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView inflates the layout, or it would not apply
        // to the views.
        if (SettingsUtils.getBoolean2("SDATA_HOME_FULL", true)) {
            setTheme(R.style.AppTheme_FullScreen);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        // A touch on the top view restarts the idle count.
        top_view.setOnTouchMark(() -> lastTouch = System.currentTimeMillis());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                postion.setPosition(position);
            }
        });
        ll_dock.setVisibility(SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_SHOW", true) ? View.VISIBLE : View.GONE);
        ll_top.setVisibility(SettingsUtils.getBoolean2("SDATA_LAUNCHER_PROMPT_SHOW", true) ? View.VISIBLE : View.GONE);
        postion.setVisibility(SettingsUtils.getBoolean2("SDATA_LAUNCHER_POSTION_SHOW", true) ? View.VISIBLE : View.GONE);

        // The wallpaper is shown and the pages are built before the bus registration, so no
        // handler runs before the views it touches are ready.
        onSkinChanged(SkinManager.getInstance());
        SkinManager.getInstance().registerSkinChangeListener(this);
        reloadItems();
        EventBus.getDefault().register(this);
        if (SettingsUtils.getBoolean2("SDATA_LOAD_CHECK_QUANXIAN", true)) {
            PermissionHelper.requestPermissions(this, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Returning to the screen counts as activity, so idle time starts from zero.
        lastTouch = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending wallpaper tick, so it cannot run onSkinChanged after destroy.
        iv_bg.removeCallbacks(wallpaperTick);
        EventBus.getDefault().unregister(this);
        SkinManager.getInstance().unregisterSkinChangeListener(this);
    }

    /**
     * The home screen does not close on back; it returns to the first page.
     */
    @Override
    public void onBackPressed() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onSkinChanged(SkinManager skinManager) {
        // Clearing the pending Glide load and the pending tick first keeps at most one picture
        // load and one timer active after each call.
        Glide.clear(iv_bg);
        iv_bg.removeCallbacks(wallpaperTick);
        // The system wallpaper wins when either setting is on; if reading it throws, the bundled
        // background is used.
        if (SettingsUtils.getBoolean2("SDATA_USE_SYS_WALLPAPER", false)
                || LauncherSettings.isFlagEnabled(BoolSetting.WALLPAPER)) {
            try {
                iv_bg.setImageDrawable(WallpaperManager.getInstance(getApplicationContext()).getDrawable());
            } catch (Exception e) {
                e.printStackTrace();
                iv_bg.setImageResource(R.drawable.bg_all_apps);
            }
        } else if (!showOwnWallpaper(skinManager.isNight())) {
            iv_bg.setImageResource(R.drawable.bg_all_apps);
        }
    }

    /**
     * The current skin's own pictures (WALLPAPER rows of type DAY or NIGHT) when its switch is on:
     * shows one, loaded at SDATA_WALLPAPER_SS tenths of the screen's size (the page's 10%-100%),
     * and the next one after SDATA_WALLPAPER_CHANGE_TIME minutes. False when there is none to show.
     */
    private boolean showOwnWallpaper(boolean night) {
        if (!SettingsUtils.getBoolean2(night ? "SDATA_USE_NEIZHI_WALLPAPER_NIGHT" : "SDATA_USE_NEIZHI_WALLPAPER", false)) {
            return false;
        }
        List<Wallpaper> wallpapers = DbManage.self().getAll(Wallpaper.class, WallpaperDao.Properties.Type.eq(night ? Wallpaper.NIGHT : Wallpaper.DAY));
        if (wallpapers.isEmpty()) {
            return false;
        }
        // For example, with 3 pictures and wallpaperIndex 4, 4 % 3 = 1 shows the second one.
        Wallpaper wallpaper = wallpapers.get(wallpaperIndex % wallpapers.size());
        Glide.with(this).load(new File(wallpaper.getPath()))
                .sizeMultiplier(SettingsUtils.getInt2("SDATA_WALLPAPER_SS", 10) / 10f)
                .into(iv_bg);
        // The default 5 minutes gives 5 * 60 * 1000 = 300000 ms; the long literal keeps the
        // product in long.
        iv_bg.postDelayed(wallpaperTick, SettingsUtils.getInt2("SDATA_WALLPAPER_CHANGE_TIME", 5) * 60 * 1000L);
        return true;
    }

    /**
     * Rebuilds every page from the saved home items and the app list.
     */
    public void reloadItems() {
        // pages is cleared and refilled; the adapter gets its own copy at the end.
        pages.clear();
        int perPage = SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_NUM", 3);
        int margin = LauncherSize.getCellSize(SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_INTERVAL", LauncherSize.XIAO.getId()));
        // Only LAYOUT2 stacks two mini cards in one column; otherwise each card takes its own
        // column.
        boolean stackMini = LauncherLayout.getCurrent() == LauncherLayout.LAYOUT2;
        LPageView page = null;
        LinearLayout miniColumn = null;
        for (HomeItem homeItem : LauncherItem.loadOpenItems()) {
            BaseItemView card = LauncherItem.createView(this, homeItem.item);
            // A long press on a card (or passed on by its own views) opens the home-item editor.
            card.setOnLongClickListener(v -> {
                new HomeItemSetDialog(this).show();
                return true;
            });
            boolean mini = homeItem.item.init() == 1;
            // miniColumn is set only after a page exists, so page is never null here. Trace with 3
            // columns per page and cards A(mini), B(mini), C, D, E: A opens page 1, B goes under
            // A, C and D fill columns 2 and 3, and E opens page 2.
            if (stackMini && mini && miniColumn != null) {
                // A second mini card goes under the first one in its column.
                page.addToColumn(miniColumn, card, margin);
                // Resetting miniColumn means a third mini card opens a new column instead of
                // stacking three high.
                miniColumn = null;
                continue;
            }
            if (page == null || page.getColumnCount() >= perPage) {
                page = new LPageView(this);
                pages.add(page);
            }
            LinearLayout column = page.addColumn(card, margin);
            miniColumn = mini ? column : null;
        }
        // Recorded before the app pages are added, so GO_APP_PAGE lands on the first app page.
        // With no app pages, goPage rejects that index.
        cardPages = pages.size();

        if (SettingsUtils.getBoolean2("SDATA_SHOW_LAUNCHER_APP", true)) {
            int columns = SettingsUtils.getInt2("SDATA_LAUNCHER_APP_NUM", 3);
            int rows = 2;
            String hidden = SettingsUtils.getString3("SDATA_HIDE_APPS");
            // A missing setting splits to a single empty entry, so no app is hidden.
            List<String> hiddenApps = Arrays.asList((hidden == null ? "" : hidden).split(";"));
            List<AppInfo> apps = new ArrayList<>();
            for (AppInfo app : AppIconLoader.getInstance().getAppList()) {
                if (!hiddenApps.contains(app.clazz)) apps.add(app);
            }
            // With 3 columns and 2 rows a page holds 6 apps; 14 apps give pages of 6, 6 and 2.
            for (int i = 0; i < apps.size(); i += columns * rows) {
                LAppsView appsView = new LAppsView(this);
                appsView.setApps(apps.subList(i, Math.min(apps.size(), i + columns * rows)), columns, rows);
                pages.add(appsView);
            }
        }

        // With None, or an unknown saved id, the transformer is null and pages switch with no
        // animation.
        viewPager.setPageTransformer(false, ItemTransition.fromId(SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_TRAN", ItemTransition.None.getId())).getTransformer());
        // Keeping every page attached avoids rebuilding card views on swipe; the limit is at least
        // 1 even when there are no pages.
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        // The copy keeps the adapter's list fixed while the next reloadItems clears pages.
        viewPager.setAdapter(new PagesAdapter(new ArrayList<>(pages)));
        postion.setCount(pages.size());
    }

    /**
     * Serves views that are already built: instantiateItem attaches the page at that index, and
     * destroyItem detaches it.
     */
    private static class PagesAdapter extends PagerAdapter {
        private final List<View> views;

        PagesAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, so the match is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Out-of-range indexes are ignored, so NEXT_PAGE on the last page and PRE_PAGE on the first do
     * nothing.
     */
    private void goPage(int page) {
        if (page >= 0 && page < pages.size()) {
            viewPager.setCurrentItem(page);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherUiEvent event) {
        reloadItems();
    }

    /**
     * Wallpaper settings changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StyleSetEvent event) {
        onSkinChanged(SkinManager.getInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeSetEvent event) {
        reloadItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LayoutSetEvent event) {
        reloadItems();
    }

    /**
     * The app list changed: the app pages are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChangedEvent event) {
        reloadItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherRefreshEvent event) {
        reloadItems();
        // A refresh also asks for fresh weather after the pages are rebuilt.
        EventBus.getDefault().post(new WeatherRequestEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionEvent event) {
        switch (event.getAction()) {
            // Both first-page actions go to index 0; GOHOME2 goes to the second page, whether that
            // is a card page or an app page.
            case GO_FRIST_PAGE:
            case GOHOME1:
                goPage(0);
                break;
            case GOHOME2:
                goPage(1);
                break;
            case GO_APP_PAGE:
                goPage(cardPages);
                break;
            case NEXT_PAGE:
                goPage(viewPager.getCurrentItem() + 1);
                break;
            case PRE_PAGE:
                goPage(viewPager.getCurrentItem() - 1);
                break;
            case GO_DRIVING:
                startActivity(new Intent(this, DrivingActivity.class));
                break;
            case CHANGE_DOCK_APP:
                ll_dock.refresh();
                break;
        }
    }

    /**
     * 1 = dock, 2 = top bar, 3 = page dots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueFlag flag) {
        int visibility = flag.isEnabled() ? View.VISIBLE : View.GONE;
        // Other values are ignored.
        switch (flag.getValue()) {
            case 1:
                ll_dock.setVisibility(visibility);
                break;
            case 2:
                ll_top.setVisibility(visibility);
                break;
            case 3:
                postion.setVisibility(visibility);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BooleanFlag flag) {
        // Only logs the login state and does not change the screen.
        Logger.log(this, "login: " + flag.isEnabled());
    }

    /**
     * Ignition on brings the home screen back to its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccState state) {
        if (state.getEnabled()) {
            goPage(0);
        }
    }

    /**
     * The ~3 s tick: while the home screen is shown, reports the seconds since the last touch for
     * the IDLE plan trigger.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        if (resumed) {
            // Whole seconds since the last touch, for example 12500 ms gives 12.
            EventBus.getDefault().post(new IntEvent((int) ((System.currentTimeMillis() - lastTouch) / 1000)));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GpsEvent event) {
        Logger.log(this, "gps");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LauncherTaskEvent event) {
        // The task runs on the bus's background thread, so it must not touch views; a null task is
        // skipped.
        if (event.getTask() != null) {
            event.getTask().run();
        }
    }
}
