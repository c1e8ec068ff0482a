/*
 * Form page that creates one icon override from three inputs: an installed app, an image file, and
 * a night-use switch. Listeners set up in initView write these inputs into three fields.
 * onActionButtonClick reads the fields, builds an AppIconConfig and replaces any existing row with
 * the same key. SAppIconConfig subclasses this page and reloads its list when the confirm returns
 * true.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Environment;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.StringChecks;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.module.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.module.app.AppManager;
import com.torlarex.carlauncher.mini.ex.module.setup.SetupHelper;
import com.torlarex.carlauncher.mini.ex.module.toast.ToastManager;
import com.torlarex.carlauncher.mini.repertory.db.AppIconConfigDao;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.mini.view.activity.set.BaseSetPage;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SingleChoiceListener;
import com.torlarex.carlauncher.mini.view.activity.set.item.AppItem;
import com.torlarex.carlauncher.mini.view.popup.PopupHelper;

import filepicker.FilePicker;

import java.util.ArrayList;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SAppIconConfigAdd extends BaseSetPage {
    @BindView(R.id.sv_select_app)
    SetView sv_select_app;
    @BindView(R.id.sv_select_icon)
    SetView sv_select_icon;
    @BindView(R.id.sv_night_use)
    SetView sv_night_use;

    /**
     * Null until an app is chosen, and the confirm refuses to save while it is null.
     */
    private AppItem selectedApp;
    /**
     * Set only after the picked file decodes to an image with positive width and height.
     */
    private String iconPath;
    /**
     * Mirrors the sv_night_use switch, where the value "1" means on.
     */
    private boolean nightMode = false;

    public SAppIconConfigAdd(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.__set_app_icon_config_add;
    }

    @Override
    public String getName() {
        return "添加APP自定义图标";
    }

    @Override
    public boolean hasActionButton() {
        return true;
    }

    @Override
    public String getActionButtonText() {
        return "确认";
    }

    @Override
    public boolean onActionButtonClick() {
        // When either input is missing, this returns false without saving, and SAppIconConfig
        // relies on that false to skip its reload.
        if (StringChecks.isEmpty(iconPath) || selectedApp == null) {
            ToastManager.self().show("请选择正确信息");
            return false;
        }
        String packname = selectedApp.getAppInfo().packageName;
        // The prefix keeps day and night overrides apart. With night mode on, com.example.app is
        // stored as NIGHT:com.example.app, so one app can have two rows.
        if (nightMode) {
            packname = "NIGHT:" + packname;
        }
        AppIconConfig config = new AppIconConfig()
                .setIconpath(iconPath)
                .setPackname(packname)
                .setTitle(selectedApp.getName());
        try {
            // Deleting every row with this key before inserting leaves at most one config per key,
            // so adding an existing key again replaces it.
            DbManage.self().delete(AppIconConfig.class, AppIconConfigDao.Properties.Packname.eq(packname));
            DbManage.self().insert(config);
        } catch (Exception e) {
            // A failure is only printed, and the method still returns true. The caller then treats
            // the save as done, and the reloaded list simply lacks the new entry.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void initView() {
        SetupHelper.init();
        sv_select_app.setOnClickListener(new SingleChoiceListener<AppItem>(getActivity(), "选择一个APP") {

            @Override
            public Collection<AppItem> getAll() {
                Collection<AppItem> data = new ArrayList<>();
                for (AppInfo item : new ArrayList<>(AppManager.self().getApps())) {
                    data.add(new AppItem(item));
                }
                return data;
            }

            @Override
            public boolean onSelect(AppItem object) {
                selectedApp = object;
                sv_select_app.setSummary(object.getName());
                return true;
            }

            @Override
            public AppItem getCurr() {
                return selectedApp;
            }
        });

        sv_night_use.setOnValueChangeListener((value, oldValue) -> {
            // Any value other than "1", including null, turns night mode off.
            if ("1".equals(value)) {
                nightMode = true;
            } else {
                nightMode = false;
            }
        });

        PopupHelper.init();
        sv_select_icon.setOnClickListener(view -> {
            // Browsing starts at the external storage root when it is mounted, and otherwise at
            // the app's internal files directory.
            String rootPath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                    Environment.getExternalStorageDirectory().getAbsolutePath() :
                    getContext().getFilesDir().getAbsolutePath();
            FilePicker filePickerDialog = new FilePicker(getActivity(), 1);
            filePickerDialog.setRootPath(rootPath);
            filePickerDialog.setShowHidden(true);
            filePickerDialog.setShowUpDir(true);
            // Only these five extensions are listed, but the bounds check below is what actually
            // accepts a file.
            filePickerDialog.setAllowExtensions(new String[]{"png", "jpg", "jpeg", "gif", "bmp"});
            filePickerDialog.show();
            filePickerDialog.setOnFilePickListener(filePath -> {
                //test Bitmap
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the header dimensions and allocates no pixels. For
                // a file that cannot be decoded, outWidth and outHeight stay at -1, which fails
                // the positive check below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                if (options.outHeight > 0 && options.outWidth > 0) {
                    iconPath = filePath;
                    sv_select_icon.setSummary(filePath);
                } else {
                    ToastManager.self().show("请选择一个图片文件");
                }
            });
        });
    }

}
