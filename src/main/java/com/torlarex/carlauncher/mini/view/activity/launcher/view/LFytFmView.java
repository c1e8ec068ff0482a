/*
 * Launcher tile that shows the current radio frequency and offers tune-left, tune-right and launch
 * buttons. Its two labels are filled by onEvent, which runs for FmEvent objects through its
 * EventBus @Subscribe handler on the main thread, and also once on attach with the active module's
 * current frequency. The tuning buttons act only when ModuleManager's current module is an
 * FmModule. The launch button wraps the start of the com.syu.radio app in
 * ChoiceDialogUtil.confirm. LFytFmView_ViewBinding fills the fields and routes the clicks.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.core.util.ChoiceDialogUtil;
import com.torlarex.carlauncher.mini.ex.plugin.app.AppManager;
import com.torlarex.carlauncher.mini.ex.module.radio.ModuleManager;
import com.torlarex.carlauncher.mini.ex.module.radio.RadioModule;
import com.torlarex.carlauncher.mini.ex.module.radio.fm.FmModule;
import com.torlarex.carlauncher.mini.ex.module.device.DeviceInfo;
import com.torlarex.carlauncher.mini.ex.module.radio.fm.event.model.FmEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("RtlHardcoded")
public class LFytFmView extends BaseItemView {

    @BindView(R.id.tv_fm_title)
    TextView tv_fm_title;
    @BindView(R.id.tv_fm_name)
    TextView tv_fm_name;

    public LFytFmView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the current frequency as soon as the tile is attached, without waiting for the
        // next event; any module that is not an FmModule leaves the labels as they are.
        RadioModule module = ModuleManager.getInstance().getCurrentModule();
        if (module instanceof FmModule)
            onEvent(((FmModule) module).getCurrentFrequency());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(FmEvent event) {
        // A null event leaves both labels unchanged.
        if (event == null) return;
        // Values above 5000 are FM in units of 10 kHz and are shown as MHz, so 8750 becomes
        // "87.50MHz". Values up to 5000 are shown as AM kilohertz as given, so 1008 becomes
        // "1008KHz".
        if (event.getFrequency() > 5000) {
            tv_fm_title.setText("FM调频");
            tv_fm_name.setText(String.format("%.2fMHz", event.getFrequency() / 100.0, Locale.getDefault()));
        } else {
            tv_fm_title.setText("AM调幅");
            tv_fm_name.setText(event.getFrequency() + "KHz");
        }
    }

    @OnLongClick(R.id.btn_launch)
    public boolean longClickEvent(View view) {
        // Passes the press on to this view's own long-click handling and returns true so the
        // button consumes it.
        performLongClick();
        return true;
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.btn_launch})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_left: {
                // Both tuning buttons use the same check. Their control calls differ only in the
                // second argument, which is 0 for left and 1 for right.
                RadioModule module = ModuleManager.getInstance().getCurrentModule();
                if (module instanceof FmModule)
                    ((FmModule) module).control(1, 0, 0);
            }
            break;
            case R.id.btn_right: {
                RadioModule module = ModuleManager.getInstance().getCurrentModule();
                if (module instanceof FmModule)
                    ((FmModule) module).control(1, 1, 0);
            }
            break;
            case R.id.btn_launch:
                // The launch is only offered when AppManager reports the device's system type as
                // available. Otherwise the tap does nothing.
                if (AppManager.getInstance().isAvailable(DeviceInfo.getInstance().getSystemType()))
                    ChoiceDialogUtil.confirm(() -> AppManager.getInstance().launchApp("com.syu.radio", LFytFmView.this));
                break;

            default:
                break;
        }
    }

    @Override
    protected int getContent() {
        // The layout returned here must contain every id that LFytFmView_ViewBinding looks up,
        // because those lookups are required and fail at bind time.
        return R.layout.launcher_fyt_fm_view;
    }
}
