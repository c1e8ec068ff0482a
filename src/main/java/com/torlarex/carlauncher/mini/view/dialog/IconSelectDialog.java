/*
 * Lets the user pick an icon from a fixed grid of bundled drawables or from an image file on the
 * device. The choice is reported once through OnIconSelectListener, and then the dialog is
 * dismissed. A tab bar switches between the grid panel and the file picker. onCreateView inflates
 * and binds the layout; initView then sets up the picker, fills the grid and wires the theme
 * switch, so it depends on that binding. The dialog and its grid adapter derive the same column
 * count from the screen shape, and the adapter sizes each cell from that count.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.libs.filepicker2.LFilePickerView;
import com.torlarex.libs.filepicker2.FilePickerConfig;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;
import com.zhy.android.percent.support.PercentFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IconSelectDialog extends BaseDialog<IconSelectDialog> {
    @BindView(R.id.list_tab)
    TabLayout list_tab;
    @BindView(R.id.fl_icon)
    LinearLayout fl_icon;
    @BindView(R.id.filePickerView)
    LFilePickerView filePickerView;
    @BindView(R.id.gv_icon)
    GridView gv_icon;
    @BindView(R.id.switch_skin)
    Switch sw_model;
    @BindView(R.id.tv_next_dis)
    TextView tv_model;
    private OnIconSelectListener listener;
    private Activity activity;

    public IconSelectDialog(Activity activity, OnIconSelectListener listener) {
        super(activity);
        this.activity = activity;
        // Width and height are both 0.7 of the screen. IconAdapter divides 0.7 of the screen width
        // by the column count to size its cells.
        widthScale(0.7f);
        heightScale(0.7f);
        this.listener = listener;
    }

    /**
     * Tab 0 shows the icon grid panel and tab 1 shows the file picker; any other position leaves
     * both unchanged.
     */
    public void onTabChanged(TabLayout.Tab item) {
        if (item.getPosition() == 0) {
            fl_icon.setVisibility(View.VISIBLE);
            filePickerView.setVisibility(View.GONE);
        } else if (item.getPosition() == 1) {
            fl_icon.setVisibility(View.GONE);
            filePickerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView() {
        CircleFrameLayout layout;
        // The night branch inflates member_package_dialog. Both layouts need a CircleFrameLayout
        // root and every bound id, or the cast or the binding fails.
        if (DeviceUtils.isDayTheme((Context) activity)) {
            layout = (CircleFrameLayout) View.inflate(activity, R.layout.icon_select_dialog, null);
        } else {
            layout = (CircleFrameLayout) View.inflate(activity, R.layout.member_package_dialog, null);
        }
        layout.setRadius(5.0f);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void initView() {
        // Every field used here is bound in onCreateView, so this must run after it.
        list_tab.addOnTabSelectedListener(new IconSelectTabListener(this));
        // The picker allows one file, in single mode, limited to four image extensions.
        FilePickerConfig config = new FilePickerConfig();
        config.setDayTheme(DeviceUtils.isDayTheme((Context) activity));
        config.setEmptySelectTip("至少选择一个文件");
        config.setFileTypes(new String[]{"jpg", "png", "jpeg", "bmp"});
        config.setMaxCount(1);
        config.setMultiMode(false);
        filePickerView.setConfig(config);
        // For those four extensions, this starts a Glide load from the file and returns true; any
        // other path returns false. The suffix check is case-sensitive, so a path ending in .JPG
        // returns false.
        filePickerView.setOnIconLoadListener((imageView, path) -> {
            if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".bmp")) {
                DrawableTypeRequest request = Glide.with(getContext()).load(new File(path));
                request.placeholder(R.mipmap.ic_icon_select_placeholder);
                request.into(imageView);
                return true;
            }
            return false;
        });
        // With maxCount 1 and multi mode off, only the first path is reported, with isIcon false
        // to mark it as a file path.
        filePickerView.setOnFileSelectListener(filePaths -> {
            if (listener != null)
                listener.onSelected(false, filePaths[0]);
            dismiss();
        });

        // The adapter's darkMode starts from the switch's current state, set before the items are
        // added and the adapter is attached.
        List<IconItem> iconItems = getIconItems();
        IconAdapter iconAdapter = new IconAdapter(activity);
        iconAdapter.darkMode = sw_model.isChecked();
        iconAdapter.addAll(iconItems);
        gv_icon.setAdapter(iconAdapter);

        DisplayMetrics dm = DensityUtil.getDisplayMetrics(activity);
        // The grid has 4 columns when the screen is taller than wide and 7 otherwise, including
        // square screens. IconAdapter uses the same rule for itemSize.
        int numColumns = dm.widthPixels < dm.heightPixels ? 4 : 7;
        gv_icon.setNumColumns(numColumns);
        // Grid taps report isIcon true with the drawable's resource name, not its id or a path.
        gv_icon.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null)
                listener.onSelected(true, ((IconItem) iconAdapter.getItem(position)).iconName);
            dismiss();
        });
        tv_model.setText("主题模式");
        // Checked means theme icons from SkinManager, unchecked the plain resources; the grid
        // redraws on every change.
        sw_model.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_model.setText("主题模式");
            } else {
                tv_model.setText("默认模式");
            }
            iconAdapter.darkMode = sw_model.isChecked();
            iconAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Builds a new list on every call, in display order. Each entry pairs a drawable with a string
     * equal to that drawable's resource name, which is what a grid tap reports.
     */
    public List<IconItem> getIconItems() {
        List<IconItem> iconItems = new ArrayList<>();
        iconItems.add(new IconItem(R.drawable.aicon_android_translate_xuedianba, "aicon_android_translate_xuedianba"));
        iconItems.add(new IconItem(R.drawable.aicon_cld_navi_c3551_mainframe, "aicon_cld_navi_c3551_mainframe"));
        iconItems.add(new IconItem(R.drawable.aicon_com_acloud_stub_cdplay, "aicon_com_acloud_stub_cdplay"));
        iconItems.add(new IconItem(R.drawable.aicon_com_acloud_stub_newonlinemusic, "aicon_com_acloud_stub_newonlinemusic"));
        iconItems.add(new IconItem(R.drawable.aicon_com_acloud_stub_speech, "aicon_com_acloud_stub_speech"));
        iconItems.add(new IconItem(R.drawable.aicon_com_acloud_stub_store, "aicon_com_acloud_stub_store"));
        iconItems.add(new IconItem(R.drawable.aicon_com_acloud_stub_video, "aicon_com_acloud_stub_video"));
        iconItems.add(new IconItem(R.drawable.aicon_com_aispeech_aios, "aicon_com_aispeech_aios"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_browser, "aicon_com_android_browser"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_calculator2, "aicon_com_android_calculator2"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_calendar, "aicon_com_android_calendar"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_camera, "aicon_com_android_camera"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_contacts, "aicon_com_android_contacts"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_dialer, "aicon_com_android_dialer"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_gallery3d, "aicon_com_android_gallery3d"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_launcher5, "aicon_com_android_launcher5"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_providers_downloads, "aicon_com_android_providers_downloads"));
        iconItems.add(new IconItem(R.drawable.aicon_com_android_soundrecorder, "aicon_com_android_soundrecorder"));
        iconItems.add(new IconItem(R.drawable.aicon_com_atmos_daxappui, "aicon_com_atmos_daxappui"));
        iconItems.add(new IconItem(R.drawable.aicon_com_audlabs_viperfx, "aicon_com_audlabs_viperfx"));
        iconItems.add(new IconItem(R.drawable.aicon_com_autohome_mycar, "aicon_com_autohome_mycar"));
        iconItems.add(new IconItem(R.drawable.aicon_com_baidu_input, "aicon_com_baidu_input"));
        iconItems.add(new IconItem(R.drawable.aicon_com_blackbirds, "aicon_com_blackbirds"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_ac, "aicon_com_byd_ac"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_allearthshow, "aicon_com_byd_allearthshow"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_audiooff, "aicon_com_byd_audiooff"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_drivesettings, "aicon_com_byd_drivesettings"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_multimediatest, "aicon_com_byd_multimediatest"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_navigationlink, "aicon_com_byd_navigationlink"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_screenoff, "aicon_com_byd_screenoff"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_trafficstats, "aicon_com_byd_trafficstats"));
        iconItems.add(new IconItem(R.drawable.aicon_com_byd_video, "aicon_com_byd_video"));
        iconItems.add(new IconItem(R.drawable.aicon_com_car_canbus_360qj, "aicon_com_car_canbus_360qj"));
        iconItems.add(new IconItem(R.drawable.aicon_com_car_canbus_clxx, "aicon_com_car_canbus_clxx"));
        iconItems.add(new IconItem(R.drawable.aicon_com_comit_gooddriver, "aicon_com_comit_gooddriver"));
        iconItems.add(new IconItem(R.drawable.aicon_com_cyanogenmod_filemanager, "aicon_com_cyanogenmod_filemanager"));
        iconItems.add(new IconItem(R.drawable.aicon_com_dianshijia_newlive, "aicon_com_dianshijia_newlive"));
        iconItems.add(new IconItem(R.drawable.aicon_com_estrongs_android_poq, "aicon_com_estrongs_android_poq"));
        iconItems.add(new IconItem(R.drawable.aicon_com_fvision_camera, "aicon_com_fvision_camera"));
        iconItems.add(new IconItem(R.drawable.aicon_com_huivip_gpsspeedwidget, "aicon_com_huivip_gpsspeedwidget"));
        iconItems.add(new IconItem(R.drawable.aicon_com_iflytek_inputmethod, "aicon_com_iflytek_inputmethod"));
        iconItems.add(new IconItem(R.drawable.aicon_com_iflytek_vflynote, "aicon_com_iflytek_vflynote"));
        iconItems.add(new IconItem(R.drawable.aicon_com_ijidou_music, "aicon_com_ijidou_music"));
        iconItems.add(new IconItem(R.drawable.aicon_com_incall_apps_music, "aicon_com_incall_apps_music"));
        iconItems.add(new IconItem(R.drawable.aicon_com_kingroot_kinguser, "aicon_com_kingroot_kinguser"));
        iconItems.add(new IconItem(R.drawable.aicon_com_kingroot_master, "aicon_com_kingroot_master"));
        iconItems.add(new IconItem(R.drawable.aicon_com_zaltatro_android_auto, "aicon_com_zaltatro_android_auto"));
        iconItems.add(new IconItem(R.drawable.aicon_com_zaltatro_viper, "aicon_com_zaltatro_viper"));
        iconItems.add(new IconItem(R.drawable.aicon_com_moji_mjweather, "aicon_com_moji_mjweather"));
        iconItems.add(new IconItem(R.drawable.aicon_com_pve_naviguide, "aicon_com_pve_naviguide"));
        iconItems.add(new IconItem(R.drawable.aicon_com_qiyi_video, "aicon_com_qiyi_video"));
        iconItems.add(new IconItem(R.drawable.aicon_com_sika524_android_quickshortcut, "aicon_com_sika524_android_quickshortcut"));
        iconItems.add(new IconItem(R.drawable.aicon_com_snda_wifilocating, "aicon_com_snda_wifilocating"));
        iconItems.add(new IconItem(R.drawable.aicon_com_sohu_inputmethod_sogou, "aicon_com_sohu_inputmethod_sogou"));
        iconItems.add(new IconItem(R.drawable.aicon_com_svox_pico, "aicon_com_svox_pico"));
        iconItems.add(new IconItem(R.drawable.aicon_com_syt_tmps, "aicon_com_syt_tmps"));
        iconItems.add(new IconItem(R.drawable.aicon_com_tencent_minihd_qq, "aicon_com_tencent_minihd_qq"));
        iconItems.add(new IconItem(R.drawable.aicon_com_tencent_mm, "aicon_com_tencent_mm"));
        iconItems.add(new IconItem(R.drawable.aicon_com_tencent_qqlive_audiobox, "aicon_com_tencent_qqlive_audiobox"));
        iconItems.add(new IconItem(R.drawable.aicon_com_thisandroid_kds, "aicon_com_thisandroid_kds"));
        iconItems.add(new IconItem(R.drawable.aicon_com_topjohnwu_magisk, "aicon_com_topjohnwu_magisk"));
        iconItems.add(new IconItem(R.drawable.aicon_com_uc_browser_hd, "aicon_com_uc_browser_hd"));
        iconItems.add(new IconItem(R.drawable.aicon_com_torlarex_dudu_fm2, "aicon_com_torlarex_dudu_fm2"));
        iconItems.add(new IconItem(R.drawable.aicon_com_ximalaya_ting_android_car, "aicon_com_ximalaya_ting_android_car"));
        iconItems.add(new IconItem(R.drawable.aicon_com_xyauto_clockweather, "aicon_com_xyauto_clockweather"));
        iconItems.add(new IconItem(R.drawable.aicon_com_xygala_canbus, "aicon_com_xygala_canbus"));
        iconItems.add(new IconItem(R.drawable.aicon_rocket_vehiclemgr_android_obd2, "aicon_rocket_vehiclemgr_android_obd2"));
        iconItems.add(new IconItem(R.drawable.app_icon_allapp, "app_icon_allapp"));
        iconItems.add(new IconItem(R.drawable.app_icon_amap, "app_icon_amap"));
        iconItems.add(new IconItem(R.drawable.app_icon_back_first, "app_icon_back_first"));
        iconItems.add(new IconItem(R.drawable.app_icon_browser, "app_icon_browser"));
        iconItems.add(new IconItem(R.drawable.app_icon_bt_music, "app_icon_bt_music"));
        iconItems.add(new IconItem(R.drawable.app_icon_chongqi, "app_icon_chongqi"));
        iconItems.add(new IconItem(R.drawable.app_icon_control, "app_icon_control"));
        iconItems.add(new IconItem(R.drawable.app_icon_download, "app_icon_download"));
        iconItems.add(new IconItem(R.drawable.app_icon_kuwo, "app_icon_kuwo"));
        iconItems.add(new IconItem(R.drawable.app_icon_led_select, "app_icon_led_select"));
        iconItems.add(new IconItem(R.drawable.app_icon_market, "app_icon_market"));
        iconItems.add(new IconItem(R.drawable.app_icon_meter, "app_icon_meter"));
        iconItems.add(new IconItem(R.drawable.app_icon_music, "app_icon_music"));
        iconItems.add(new IconItem(R.drawable.app_icon_phone, "app_icon_phone"));
        iconItems.add(new IconItem(R.drawable.app_icon_qqmusic, "app_icon_qqmusic"));
        iconItems.add(new IconItem(R.drawable.app_icon_radio, "app_icon_radio"));
        iconItems.add(new IconItem(R.drawable.app_icon_set, "app_icon_set"));
        iconItems.add(new IconItem(R.drawable.app_icon_tuijian, "app_icon_tuijian"));
        return iconItems;
    }

    /**
     * isIcon true means iconName is a bundled drawable's name; false means it is a file path from
     * the picker.
     */
    public interface OnIconSelectListener {
        /**
         * @param isIcon   是否是资源图标
         * @param iconName 图标图片路径
         */
        void onSelected(boolean isIcon, String iconName);
    }

    /**
     * One grid cell: the drawable it shows and the name reported when it is chosen.
     */
    static class IconItem {
        int iconRes;
        String iconName;

        public IconItem(int iconRes, String iconName) {
            this.iconRes = iconRes;
            this.iconName = iconName;
        }
    }


    /**
     * Grid adapter. darkMode decides whether cells draw through SkinManager or straight from
     * resources, and itemSize fixes each cell's height.
     */
    static class IconAdapter extends BaseListAdapter<IconItem> {
        int itemSize;
        /**
         * Defaults to true, but initView replaces it with the switch state before the adapter is
         * attached.
         */
        boolean darkMode = true;

        IconAdapter(Context context) {
            super(context, R.layout.icon_select_dialog_item);
            DisplayMetrics dm = DensityUtil.getDisplayMetrics(context);
            int numColumns = dm.widthPixels < dm.heightPixels ? 4 : 7;
            // Example: a 1280x720 landscape screen gives 7 columns and 1280 * 0.7 / 7 = 128 px. A
            // 720x1280 portrait screen gives 4 columns and 720 * 0.7 / 4 = 126 px. The int cast
            // truncates any fraction.
            itemSize = (int) (DensityUtil.getDisplayMetrics(context).widthPixels * 0.7f / numColumns);
        }

        @Override
        public void onItemChanged(ViewHolder holder, IconItem item, int position) {
            // With darkMode on, the drawable comes from SkinManager for the resource id; with it
            // off, the resource is set directly.
            if(darkMode) {
                ((ImageView) holder.findView(R.id.amapIcon)).setImageDrawable(SkinManager.getInstance().getDrawable(item.iconRes));
            } else {
                holder.setImageResource(R.id.amapIcon, item.iconRes);
            }
        }

        /**
         * Left empty; cell images are set only in onItemChanged.
         */
        @Override
        public void onBindItem(ViewHolder holder, IconItem item, int position) {

        }

        /**
         * Sets the cell frame's height to itemSize, so each cell is roughly as tall as one column
         * is wide; the width comes from the grid.
         */
        @Override
        public void onViewClick(View itemView) {
            PercentFrameLayout percentFrameLayout = itemView.findViewById(R.id.percentFrameLayout);
            ViewGroup.LayoutParams layoutParams = percentFrameLayout.getLayoutParams();
            layoutParams.height = itemSize;
            percentFrameLayout.setLayoutParams(layoutParams);
        }

    }
}
