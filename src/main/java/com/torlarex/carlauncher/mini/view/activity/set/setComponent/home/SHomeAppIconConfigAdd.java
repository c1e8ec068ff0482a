/*
 * Settings page that creates one custom icon entry: the user picks an installed app, an image
 * file, and whether the icon is for night mode, and isSelectable saves the result. The app comes
 * from a ListSelectView over AppIconLoader's apps. The image path arrives either straight from a
 * file-picker callback or, with the newer picker, as an ImagePicker.SelectOptions event delivered
 * to onEvent. Both paths end in setIconPath, and isSelectable later combines the three fields into
 * an AppIconConfig row.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.dialogs.ImagePicker;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.trip.LicenseCheck;
import com.torlarex.carlauncher.mini.repertory.db.AppIconConfigDao;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.popup.IntegrityChecker;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class SHomeAppIconConfigAdd extends SetPageView {

    @BindView(R.id.sv_select_app)
    SetView sv_select_app;
    @BindView(R.id.sv_select_icon)
    SetView sv_select_icon;
    @BindView(R.id.sv_night_use)
    SetView sv_night_use;

    /**
     * A null app or an empty path means that choice has not been made yet; nightMode follows the
     * switch and starts as false.
     */
    private SetAppInfo selectedApp;
    private String iconPath;
    private boolean nightMode = false;

    public SHomeAppIconConfigAdd(SetActivity activity) {
        super(activity);
    }

    @Override
    public boolean isSelectable() {
        // Returns false with a toast until both an app and an icon path are set, and the list page
        // reloads only when true comes back.
        if (ObjectUtils.isEmpty(iconPath) || selectedApp == null) {
            MessageHelper.getInstance().showToast("请选择正确信息");
            return false;
        }
        String packname = selectedApp.getAppInfo().clazz;
        // Night-mode icons are stored under a prefixed package name
        if (nightMode) {
            packname = "NIGHT:" + packname;
        }
        AppIconConfig config = new AppIconConfig()
                .setIconpath(iconPath)
                .setPackname(packname)
                .setTitle(selectedApp.getName());
        // Any row with the same key is deleted first, so each package keeps one default entry and
        // one night entry; for example "com.example.app" in night mode is stored as
        // "NIGHT:com.example.app". A database exception is only printed, and true is still
        // returned.
        try {
            DbManage.self().delete(AppIconConfig.class, AppIconConfigDao.Properties.Packname.eq(packname));
            DbManage.self().insert(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImagePicker.SelectOptions selectOptions) {
        // 11001 matches the request code passed to pickImages below, so results from other pickers
        // are ignored. Only the first chosen path is used, and an empty list shows a toast.
        if (11001 == selectOptions.getCount() && selectOptions.getItems() != null) {
            if (selectOptions.getItems().size() > 0) {
                setIconPath(selectOptions.getItems().get(0));
            } else {
                MessageHelper.getInstance().showToast("请选择一个图片文件");
            }
        }
    }

    @Override
    protected void initView() {
        LicenseCheck.checkLicense();
        sv_select_app.setOnClickListener(new ListSelectView<SetAppInfo>(getActivity(), "选择一个APP") {
            @Override
            public Collection<SetAppInfo> getAll() {
                Collection<SetAppInfo> configs = new ArrayList<>();
                // The loop walks a copy of getApps, a snapshot taken before iteration.
                for (AppInfo appInfo : new ArrayList<>(AppIconLoader.getInstance().getApps())) {
                    configs.add(new SetAppInfo(appInfo));
                }
                return configs;
            }

            @Override
            public boolean onSelected(SetAppInfo item) {
                selectedApp = item;
                SHomeAppIconConfigAdd.this.sv_select_app.setSummary(item.getName());
                return true;
            }

            @Override
            public SetAppInfo getCurr() {
                return SHomeAppIconConfigAdd.this.selectedApp;
            }
        });
        // Only the value "1" turns night mode on; any other value turns it off.
        sv_night_use.setOnValueChangeListener((value, oldValue) -> {
            if ("1".equals(value)) {
                nightMode = true;
            } else {
                nightMode = false;
            }
        });
        IntegrityChecker.verifyIntegrity();
        sv_select_icon.setOnClickListener(v -> {
            // With the SDATA_USE_OLD_IMAGE_SELECT setting on, pickFile calls setIconPath directly.
            // Otherwise pickImages asks for one image, and the choice comes back through onEvent.
            if (SettingsUtils.getBoolean2("SDATA_USE_OLD_IMAGE_SELECT", false)) {
                ImagePicker.pickFile(getActivity(), "请选择一个图标", this::setIconPath);
            } else {
                ImagePicker.pickImages(getActivity(), 1, 11001, "请选择一个图标");
            }
        });
    }

    private void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        sv_select_icon.setSummary(iconPath);
    }

    @Override
    protected int getContent() {
        return R.layout.s_home_app_icon_config_add;
    }

    @Override
    public String getName() {
        return "添加APP自定义图标";
    }

    @Override
    public String getSummary() {
        return "确认";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }
}
