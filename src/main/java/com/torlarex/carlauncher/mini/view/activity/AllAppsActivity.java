/*
 * Shows the app grid. onCreate picks the theme from a setting before inflating, binds the views,
 * applies the background and subscribes to skin changes. It then builds the filtered list on the
 * executor and attaches it to the grid on the main thread. A tap launches the app from its appMark
 * and clazz, and a long press opens the action dialog. Skin changes re-run updateWallpaper until
 * onDestroy unsubscribes.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.dialogs.AppActionDialog;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.set.event.SignatureCheck;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

import java.util.List;

import com.torlarex.carlauncher.mini.R;
import skin.support.app.SkinCompatActivity;
import skin.support.observe.SkinObserver;

/**
 * Grid of launchable apps, leaving out the entry whose clazz is com.torlarex.carlauncher.allapp. The
 * background follows the skin and wallpaper settings.
 */
public class AllAppsActivity extends SkinCompatActivity implements SkinObserver, SkinManager.SkinChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so this field and ll_base are null before that call.
     */
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_base)
    LinearLayout ll_base;

    /**
     * Bound to the back icon; a tap closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void clickEvent(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen
        if (SettingsUtils.getBoolean2("SDATA_HOME_FULL", true)) {
            setTheme(R.style.AppTheme_FullScreen);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_all_apps);
        ButterKnife.bind(this);
        SignatureCheck.verify();

        // Calls the listener method once by hand, so the background is set before any skin change
        // is reported.
        onSkinChanged(SkinManager.getInstance());
        SkinManager.getInstance().registerSkinChangeListener(this);

        // The adapter is filled on the executor thread. The grid is set up and notified on the
        // main thread, after every item has been added.
        AppExecutor.getInstance().execute(() -> {
            // The adapter is built and filled on the executor thread; only the grid calls below
            // touch views, and they run inside postToMain.
            AppAdapter appAdapter = new AppAdapter(AllAppsActivity.this);

            List<AppInfo> data = AppIconLoader.getInstance().getAppList();
            for (AppInfo app : data) {
                if (!ObjectUtils.equal(app.clazz, "com.torlarex.carlauncher.allapp")) {
                    appAdapter.addItem(app);
                }
            }
            AppExecutor.getInstance().postToMain(() -> {
                // The column count comes from a setting and defaults to 3.
                gridView.setNumColumns(SettingsUtils.getInt2("SDATA_LAUNCHER_APP_NUM", 3));
                gridView.setAdapter(appAdapter);
                gridView.setOnItemClickListener((parent, view, position, id) -> {
                    AppInfo click = appAdapter.getItem(position);
                    // The launch key is appMark, a colon and clazz, e.g. appMark m with clazz
                    // a.b.Main gives "m:a.b.Main".
                    AppIconLoader.getInstance().launch(click.appMark + ":" + click.clazz);
                });
                gridView.setOnItemLongClickListener((parent, view, position, id) -> {
                    // Returning true consumes the long press, so the item click listener does not
                    // also fire.
                    AppActionDialog.showAppActions(this, appAdapter.getItem(position));
                    return true;
                });
                appAdapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the skin manager stops calling back into a destroyed activity.
        SkinManager.getInstance().unregisterSkinChangeListener(this);
    }

    @Override
    public void onSkinChanged(SkinManager skinManager) {
        updateWallpaper();
    }

    /**
     * The system wallpaper is used if either the saved setting or the WALLPAPER flag is on. If
     * reading it fails, the error is printed and the background stays as it was. Otherwise the
     * bundled bg_all_apps drawable is applied, and any failure is ignored.
     */
    private void updateWallpaper() {
        if (SettingsUtils.getBoolean2("SDATA_USE_SYS_WALLPAPER", false)
                || LauncherSettings.isFlagEnabled(BoolSetting.WALLPAPER)) {
            try {
                Drawable wallpaperDrawable = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
                ll_base.setBackground(wallpaperDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ll_base.setBackgroundResource(R.drawable.bg_all_apps);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Inflates s_load_view_2 for each cell and fills it from an AppInfo.
     */
    public class AppAdapter extends BaseListAdapter<AppInfo> {

        AppAdapter(Context context) {
            super(context, R.layout.s_load_view_2);
        }

        @Override
        public void onBindItem(ViewHolder holder, AppInfo item, int position) {

            ImageView iv_icon = (ImageView) holder.findView(R.id.icon);
            AppIconLoader.getInstance().loadIcon(iv_icon, item.clazz);
            holder.setText(R.id.tv_app_name, item.name);
        }
    }
}
