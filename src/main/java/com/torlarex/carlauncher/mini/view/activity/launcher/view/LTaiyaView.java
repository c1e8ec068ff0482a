/*
 * Fills a tire-pressure card from two sources: on each attach it asks ProtocolManager for the last
 * values, passing itself as the ItemsListener, and later updates come as events. The tyShown flag
 * links the two event handlers, so a tire reading that arrives before any ready event first pulls
 * the ready state from ProtocolManager and switches the panels. Each wheel's text changes only
 * when that wheel's pressure is present.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.model.BluetoothReadyEvent;
import com.torlarex.carlauncher.mini.ex.model.TirePressureData;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tire-pressure card (the mini tile with a title). It shows the four wheel readings when Bluetooth is ready and a message
 * panel otherwise. Updates arrive through EventBus on the main thread, and lists passed to
 * onItemsLoaded are dispatched item by item by type.
 */
public class LTaiyaView extends BaseItemView implements ItemsListener {

    /**
     * Mirrors the last Bluetooth-ready value seen; while false, every TirePressureData first asks
     * ProtocolManager for its ready event.
     */
    private boolean tyShown = false;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_lt)
    TextView tv_lt;

    @BindView(R.id.tv_rt)
    TextView tv_rt;

    @BindView(R.id.tv_lb)
    TextView tv_lb;

    @BindView(R.id.tv_rb)
    TextView tv_rb;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.ll_ty)
    View ll_ty;

    @BindView(R.id.ll_msg)
    View ll_msg;

    public LTaiyaView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_taiya_view;
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        tv_title.setGravity(LauncherSettings.getAlignment());
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ProtocolManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothReadyEvent event) {
        // Set before the panels switch, so later readings skip the ready lookup while this stays
        // true.
        tyShown = event.getBluetoothReady();
        ll_ty.setVisibility(event.getBluetoothReady() ? VISIBLE : GONE);
        ll_msg.setVisibility(event.getBluetoothReady() ? GONE : VISIBLE);
    }

    @Override
    public void onItemsLoaded(List<Object> items) {
        // Items are handled in list order and each matches at most one branch; a ready event later
        // in the list overrides the state a reading fetched earlier.
        for (Object item : items) {
            if (item instanceof TirePressureData) {
                onEvent((TirePressureData) item);
            }
            if (item instanceof BluetoothReadyEvent) {
                onEvent((BluetoothReadyEvent) item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TirePressureData event) {
        if (!tyShown) {
            // If the fetched event also reports not ready, tyShown stays false and the next
            // reading asks again.
            onEvent(ProtocolManager.getInstance().getReadyEvent());
        }
        // Wheels map as pressure1 to tv_lt, 3 to tv_lb, 2 to tv_rt and 4 to tv_rb; a reading with
        // a null pressure leaves that wheel's earlier text, and its temperature is formatted as
        // given without a check.
        if (tv_lt != null && event.getPressure1() != null) {
            tv_lt.setText(getContext().getString(R.string.f_taiya_data_format_mini, event.getPressure1(), event.getTemperature1()));
        }
        if (tv_lb != null && event.getPressure3() != null) {
            tv_lb.setText(getContext().getString(R.string.f_taiya_data_format_mini, event.getPressure3(), event.getTemperature3()));
        }
        if (tv_rt != null && event.getPressure2() != null) {
            tv_rt.setText(getContext().getString(R.string.f_taiya_data_format_mini, event.getPressure2(), event.getTemperature2()));
        }
        if (tv_rb != null && event.getPressure4() != null) {
            tv_rb.setText(getContext().getString(R.string.f_taiya_data_format_mini, event.getPressure4(), event.getTemperature4()));
        }
    }
}
