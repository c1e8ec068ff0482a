/*
 * Shows five fixed dock slots whose contents live only in settings: each slot key holds an app
 * class name, resolved through AppIconLoader whenever the dock is drawn or tapped. refresh redraws
 * all slots from settings. It runs at init, after the picker stores or clears a choice, and on
 * AppChangedEvent, so the view keeps no per-slot state of its own. Taps and long presses map the
 * tapped container to a slot number, then either launch the app or open BindAppSelectDialog. Label
 * visibility is set from the saved flag at init and from BooleanEvents handled later.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.BooleanEvent;
import com.torlarex.carlauncher.mini.view.base.BaseView;
import com.torlarex.carlauncher.mini.view.dialog.BindAppSelectDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home dock: five app slots, each saved as an app class name under DOCK1_BEAN..DOCK5_BEAN. A
 * tap opens the slot's app (or the picker when empty), a long press picks another app.
 */
public class LDockView extends BaseView {

    /**
     * Icon and label views for each slot; refresh pairs them with slots by array index, so the
     * order must stay slot 1 to 5.
     */
    @BindView(R.id.dock1_icon) ImageView iv_dock1;
    @BindView(R.id.dock1_text) TextView tv_dock1;
    @BindView(R.id.dock2_icon) ImageView iv_dock2;
    @BindView(R.id.dock2_text) TextView tv_dock2;
    @BindView(R.id.dock3_icon) ImageView iv_dock3;
    @BindView(R.id.dock3_text) TextView tv_dock3;
    @BindView(R.id.dock4_icon) ImageView iv_dock4;
    @BindView(R.id.dock4_text) TextView tv_dock4;
    @BindView(R.id.dock5_icon) ImageView iv_dock5;
    @BindView(R.id.dock5_text) TextView tv_dock5;
    /**
     * Slot containers; slotOf identifies a tapped slot by comparing the view against these
     * references.
     */
    @BindView(R.id.dock1) LinearLayout ll_dock1;
    @BindView(R.id.dock2) LinearLayout ll_dock2;
    @BindView(R.id.dock3) LinearLayout ll_dock3;
    @BindView(R.id.dock4) LinearLayout ll_dock4;
    @BindView(R.id.dock5) LinearLayout ll_dock5;
    @BindView(R.id.dock_base) LinearLayout ll_base;

    public LDockView(Context context) {
        super(context);
    }

    public LDockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return R.layout.l_dock_view;
    }

    @Override
    protected void initView() {
        refresh();
        // Calls the handler directly with a BooleanEvent built from the saved flag (default true,
        // labels shown), so the labels match the setting before any event arrives.
        onEvent(new BooleanEvent(SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true)));
    }

    private int slotOf(View view) {
        if (view == ll_dock1) return 1;
        if (view == ll_dock2) return 2;
        if (view == ll_dock3) return 3;
        if (view == ll_dock4) return 4;
        // Any view other than containers 1 to 4 maps to slot 5, so only the five bound containers
        // should reach this method.
        return 5;
    }

    /**
     * The app saved for a slot, or null when the slot is empty or its app is gone.
     */
    private AppInfo getSlotApp(int slot) {
        // Slot 3, for example, reads the key DOCK3_BEAN.
        String clazz = SettingsUtils.getString3("DOCK" + slot + "_BEAN");
        return ObjectUtils.isEmpty(clazz) ? null : AppIconLoader.getInstance().findByClazz(clazz);
    }

    public void refresh() {
        ImageView[] icons = {iv_dock1, iv_dock2, iv_dock3, iv_dock4, iv_dock5};
        TextView[] texts = {tv_dock1, tv_dock2, tv_dock3, tv_dock4, tv_dock5};
        // Array index i is slot i+1, matching the DOCK<n>_BEAN keys.
        for (int i = 0; i < 5; i++) {
            AppInfo app = getSlotApp(i + 1);
            if (app != null) {
                AppIconLoader.getInstance().loadIcon(icons[i], app.clazz);
                texts[i].setText(app.name);
            } else {
                // An empty or unresolved slot shows the platform add icon and the label 添加; a tap
                // on it opens the picker.
                icons[i].setImageResource(android.R.drawable.ic_input_add);
                texts[i].setText("添加");
            }
        }
    }

    @OnClick({R.id.dock1, R.id.dock2, R.id.dock3, R.id.dock4, R.id.dock5})
    public void clickEvent(View view) {
        int slot = slotOf(view);
        // The slot is read again at tap time, not cached, so a slot whose app is gone since the
        // last refresh opens the picker instead of launching.
        AppInfo app = getSlotApp(slot);
        if (app == null) {
            selectApp(slot);
        } else {
            AppIconLoader.getInstance().launch(app.appMark + ":" + app.clazz);
        }
    }

    @OnLongClick({R.id.dock1, R.id.dock2, R.id.dock3, R.id.dock4, R.id.dock5})
    public boolean longClickEvent(View view) {
        selectApp(slotOf(view));
        // Returning true consumes the long press, so the regular click does not also fire.
        return true;
    }

    /**
     * The picker opens only when the view's context is an Activity. Cancelling empties the slot.
     */
    private void selectApp(int slot) {
        if (!(getContext() instanceof Activity)) return;
        BindAppSelectDialog dialog = new BindAppSelectDialog((Activity) getContext());
        dialog.setListener(new BindAppSelectDialog.AppSelectListener() {
            @Override
            public void onCancel() {
                SettingsUtils.putString2("DOCK" + slot + "_BEAN", "");
                refresh();
            }

            @Override
            public void onAppSelected(AppInfo appInfo) {
                // Only the class name is stored; refresh looks up the icon and name again.
                SettingsUtils.putString2("DOCK" + slot + "_BEAN", appInfo.clazz);
                refresh();
            }
        });
        dialog.show();
    }

    /**
     * Shows or hides the slot labels (setting SDATA_LAUNCHER_DOCK_LABEL_SHOW).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanEvent event) {
        // GONE rather than INVISIBLE, so hidden labels give up their space in the layout.
        int visibility = event.enabled ? VISIBLE : GONE;
        tv_dock1.setVisibility(visibility);
        tv_dock2.setVisibility(visibility);
        tv_dock3.setVisibility(visibility);
        tv_dock4.setVisibility(visibility);
        tv_dock5.setVisibility(visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChangedEvent event) {
        // Redraws every slot so that installed or removed apps show up in the dock.
        refresh();
    }
}
