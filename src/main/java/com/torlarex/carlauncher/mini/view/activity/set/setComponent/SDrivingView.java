/*
 * Settings page for the driving screen that edits four stored values: the clock text color, the
 * clock anchor position, a clock background image path and the dashboard style. Each row shows its
 * stored value as the summary. On a change it writes through SettingsUtils and posts an EventBus
 * event so listeners can restyle: DrivingTimeStyleEvent for the clock settings, DrivingStyleEvent
 * for the dashboard style. A picked image comes back either through a direct callback or as an
 * ImagePicker.SelectOptions event handled by onEvent, and both paths end in setBgPath.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.speed.AnchorPosition;
import com.torlarex.carlauncher.mini.common.speed.DashboardStyle;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.dialogs.ImagePicker;
import com.torlarex.carlauncher.mini.dialogs.SignatureGuard;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.event.DrivingTimeStyleEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.DrivingStyleEvent;
import com.torlarex.carlauncher.mini.view.popup.IntegrityChecker;
import com.torlarex.libs.materialdialogs.color.ColorChooserDialog;

import java.util.Arrays;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class SDrivingView extends SetPageView {


    /**
     * These row fields are filled by SDrivingView_ViewBinding from the page layout.
     */
    @BindView(R.id.sv_driving_time_bg)
    SetView sv_driving_time_bg;
    @BindView(R.id.sv_driving_time_gravity)
    SetView sv_driving_time_gravity;
    @BindView(R.id.sv_driving_time_color)
    SetView sv_driving_time_color;

    @BindView(R.id.sv_driving_type)
    SetView sv_driving_type;

    public SDrivingView(SetActivity activity) {
        super(activity);
    }


    @Override
    protected void initView() {
        IntegrityChecker.verifyIntegrity();

        //字体颜色
        sv_driving_time_color.setSummary(Integer.toHexString(SettingsUtils.getInt2("SDATA_DRIVING_TIME_TEXT_COLOR", 0xFFDDDDDD))
            .substring(2));
        // The summary above shows the stored color in hex minus its first two digits, so the
        // default 0xFFDDDDDD gives "ffdddddd", shown as "dddddd".
        sv_driving_time_color.setOnClickListener(v -> {

            ColorChooserDialog.Builder builder = new ColorChooserDialog.Builder(getActivity(), R.string.text_color);

            builder.doneButton(R.string.select);
            builder.cancelButton(R.string.cancel);
            builder.backButton(R.string.default_);
            // The dialog's custom input takes no alpha value.
            builder.allowUserColorInputAlpha(false);
            builder.presetsButton(R.string.presets);
            builder.customButton(R.string.custom);
            // The chosen color is handed to DrivingColorListener, which receives this page.
            builder.callback(new DrivingColorListener(this));

            // Same key and default as the summary, so the dialog opens on the color the row shows.
            builder.preselect(SettingsUtils.getInt2("SDATA_DRIVING_TIME_TEXT_COLOR", 0xFFDDDDDD));

            builder.show(getActivity());
        });
        //重力
        sv_driving_time_gravity.setSummary(AnchorPosition.fromId(SettingsUtils.getInt2("SDATA_DRIVING_TIME_GRAVITY", AnchorPosition.CENTER.getId())).getName());
        // ListSelectView gets its choices from getAll, marks getCurr as current and passes the
        // pick to onSelected; the anchor is stored by id and falls back to CENTER when nothing is
        // saved.
        sv_driving_time_gravity.setOnClickListener(new ListSelectView<AnchorPosition>(getActivity(), "请选时间位置") {
            @Override
            public Collection<AnchorPosition> getAll() {
                return Arrays.asList(AnchorPosition.values());
            }

            @Override
            public boolean onSelected(AnchorPosition position) {

                // The value is saved before the event is posted, so listeners that read the
                // setting see the new anchor.
                SettingsUtils.putInt2("SDATA_DRIVING_TIME_GRAVITY", position.getId());

                sv_driving_time_gravity.setSummary(position.getName());
                EventBus.getDefault().post(new DrivingTimeStyleEvent());
                return true;
            }

            @Override
            public AnchorPosition getCurr() {
                return AnchorPosition.fromId(SettingsUtils.getInt2("SDATA_DRIVING_TIME_GRAVITY", AnchorPosition.CENTER.getId()));
            }
        });

        SignatureGuard.verifyIntegrity();
        //背景图
        sv_driving_time_bg.setOnLongClickListener(v -> {
            sv_driving_time_bg.setSummary("");
            SettingsUtils.putString2("SDATA_DRIVING_TIME_BG", null);
            EventBus.getDefault().post(new DrivingTimeStyleEvent());
            return true;
        });
        sv_driving_time_bg.setSummary(SettingsUtils.getString3("SDATA_DRIVING_TIME_BG"));
        sv_driving_time_bg.setOnClickListener(v -> {

            // A stored flag picks the picker: the old file picker hands its path straight to
            // setBgPath, while pickImages asks for one image tagged 11002 and the result arrives
            // later in onEvent.
            if (SettingsUtils.getBoolean2("SDATA_USE_OLD_IMAGE_SELECT", false)) {
                ImagePicker.pickFile(getActivity(), "请选择一个图标", path -> setBgPath(path));
            } else {
                ImagePicker.pickImages(getActivity(), 1, 11002, "请选择一个图片");
            }
        });

        // The dashboard style is loaded and saved through DashboardStyle itself and announces
        // changes with DrivingStyleEvent, not the clock event.
        sv_driving_type.setSummary(DashboardStyle.loadSaved().getName());
        sv_driving_type.setOnClickListener(new ListSelectView<DashboardStyle>(getActivity(), "请选择驾驶界面") {
            @Override
            public Collection<DashboardStyle> getAll() {
                return Arrays.asList(DashboardStyle.values());
            }

            @Override
            public boolean onSelected(DashboardStyle style) {
                DashboardStyle.save(style);
                sv_driving_type.setSummary(style.getName());
                EventBus.getDefault().post(new DrivingStyleEvent());
                return true;
            }

            @Override
            public DashboardStyle getCurr() {
                return DashboardStyle.loadSaved();
            }
        });

    }

    /**
     * Runs on the main thread because it updates a view. Only events whose getCount() is 11002,
     * the tag given to pickImages, are handled; a null item list is ignored, an empty one shows a
     * toast, otherwise the first item is used as the path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImagePicker.SelectOptions e) {

        if (11002 == e.getCount()) {
            if (e.getItems() != null) {
                if (e.getItems().size() > 0) {
                    setBgPath((String) e.getItems().get(0));
                } else {
                    MessageHelper.getInstance().showToast("请选择一个图片文件");
                }
            }
        }
    }

    /**
     * The summary is read back from settings after the write, so the row shows what was stored
     * rather than the raw argument.
     */
    private void setBgPath(String path) {
        SettingsUtils.putString2("SDATA_DRIVING_TIME_BG", path);
        EventBus.getDefault().post(new DrivingTimeStyleEvent());
        sv_driving_time_bg.setSummary(SettingsUtils.getString3("SDATA_DRIVING_TIME_BG"));
    }


    @Override
    protected int getContent() {
        return R.layout.set_page_view_driving;
    }

    @Override
    public String getName() {
        return "驾驶界面设置";
    }

}
