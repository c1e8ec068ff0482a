/*
 * Launcher tile for a compact Bluetooth phone panel that shows the connection state and offers a
 * contacts dialog and two quick-dial buttons. Every click goes through clickEvent, which checks
 * BluetoothPhoneManager's connection before dialing either a chosen contact or a number stored in
 * PreferenceStore. On attach, the view registers itself with the manager. PhoneStateEvent updates
 * arrive through the EventBus-subscribed onEvent or batched through dispatchEvents, and both
 * redraw the icon and label from the manager's current state.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalListDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.PreferenceStore;
import com.torlarex.carlauncher.mini.common.util.StringChecks;
import com.torlarex.carlauncher.mini.ex.manage.setting.SettingKey;
import com.torlarex.carlauncher.mini.ex.manage.setting.ItemInfo;
import com.torlarex.carlauncher.mini.ex.manage.setting.SettingsReader;
import com.torlarex.carlauncher.mini.ex.manage.toast.ToastManager;
import com.torlarex.carlauncher.mini.ex.module.EventSubscriber;
import com.torlarex.carlauncher.mini.ex.module.bluetoothphone.BluetoothPhoneManager;
import com.torlarex.carlauncher.mini.ex.module.bluetoothphone.PhoneRecord;
import com.torlarex.carlauncher.mini.ex.module.bluetoothphone.event.PhoneStateEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.base.SimpleItemAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LBluetoothPhoneMiniView extends BaseItemView implements EventSubscriber {
    @BindView(R.id.iv_list)
    ImageView iv_list;
    @BindView(R.id.iv_phone1)
    ImageView iv_phone1;
    @BindView(R.id.iv_phone2)
    ImageView iv_phone2;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_message)
    TextView tv_message;

    public LBluetoothPhoneMiniView(Context context) {
        super(context);
    }

    /**
     * Padding comes from the global MUSIC_BTN_PADDING setting, not from itemInfo: true gives the
     * three buttons 15 px on every side, false sets it to 0.
     */
    @Override
    public void updateItemPadding(ItemInfo itemInfo) {
        if (SettingsReader.getBoolean(SettingKey.MUSIC_BTN_PADDING)) {
            iv_list.setPadding(15, 15, 15, 15);
            iv_phone2.setPadding(15, 15, 15, 15);
            iv_phone1.setPadding(15, 15, 15, 15);
        } else {
            iv_list.setPadding(0, 0, 0, 0);
            iv_phone2.setPadding(0, 0, 0, 0);
            iv_phone1.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * One handler for all four click sources, chosen by view id; any exception from the manager,
     * preferences or dialog is printed and swallowed, so a failed tap does not leave this method.
     */
    @OnClick({R.id.rl_close, R.id.iv_list, R.id.iv_phone1, R.id.iv_phone2})
    public void clickEvent(View view) {
        try {
            switch (view.getId()) {
                case R.id.rl_close:

                    break;
                case R.id.iv_list:
                    // Contacts are fetched on each tap and handed to a new adapter, so the dialog
                    // shows the manager's list as it is at that moment.
                    if (BluetoothPhoneManager.getInstance().isConnected()) {
                        MiniPhoneListAdapter phoneListMessage = new MiniPhoneListAdapter(getContext());
                        phoneListMessage.setData(BluetoothPhoneManager.getInstance().getContacts());
                        NormalListDialog dialog = new NormalListDialog(getContext(), phoneListMessage);
                        // The dialog takes 40% of the screen width; the list's layout animation is
                        // turned off.
                        dialog.widthScale(0.4f);
                        dialog.cornerRadius(2f);
                        dialog.title("通讯录");
                        dialog.layoutAnimation((LayoutAnimationController) null);
                        // A tapped row dials the number of the PhoneRecord at that position, so
                        // rows must stay in the order getContacts returned them.
                        dialog.setOnOperItemClickL((parent, view1, position, id) -> BluetoothPhoneManager.getInstance()
                                .dial(((PhoneRecord) phoneListMessage.getItem(position)).number));
                        dialog.show();
                    } else {
                        ToastManager.getInstance().showToast("蓝牙电话未连接");
                    }
                    break;
                case R.id.iv_phone1:
                    if (BluetoothPhoneManager.getInstance().isConnected()) {
                        // Quick-dial slot 1 reads its number from preference key
                        // SDATA_BPHONE_NUM1; if StringChecks.isEmpty accepts the value, a prompt
                        // to set a number is shown instead of dialing.
                        String num = PreferenceStore.getString("SDATA_BPHONE_NUM1");
                        if (StringChecks.isEmpty(num)) {
                            ToastManager.getInstance().showToast("请到通讯录设置电话号码!");
                        } else {
                            BluetoothPhoneManager.getInstance().dial(num);
                        }
                    } else {
                        ToastManager.getInstance().showToast("蓝牙电话未连接");
                    }
                    break;
                case R.id.iv_phone2:
                    if (BluetoothPhoneManager.getInstance().isConnected()) {
                        // Same flow as slot 1, but it reads key SDATA_BPHONE_NUM2.
                        String num2 = PreferenceStore.getString("SDATA_BPHONE_NUM2");
                        if (StringChecks.isEmpty(num2)) {
                            ToastManager.getInstance().showToast("请到通讯录设置电话号码!");
                        } else {
                            BluetoothPhoneManager.getInstance().dial(num2);
                        }
                    } else {
                        ToastManager.getInstance().showToast("蓝牙电话未连接");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering with the manager lets it deliver phone-state updates to this view through
        // dispatchEvents or onEvent.
        BluetoothPhoneManager.getInstance().register(this);
    }

    /**
     * The event's contents are not read; the state is taken from the manager again, so a stale or
     * repeated event still shows the current status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        if (BluetoothPhoneManager.getInstance().isConnected()) {
            iv_icon.setImageResource(R.drawable.ic_bphone_conn);
            tv_message.setText("已连接");
        } else {
            iv_icon.setImageResource(R.drawable.ic_bphone_unconn);
            tv_message.setText("未连接");
        }
    }

    @Override
    public void dispatchEvents(List<Object> events) {
        for (Object o : events) {
            if (o instanceof PhoneStateEvent) {
                onEvent((PhoneStateEvent) o);
            }
        }
    }

    @Override
    protected int getContent() {
        // This compact layout must contain every id bound above; LBluetoothPhoneView uses
        // item_l_bluetooth_phone for its tile.
        return R.layout.item_m_bluetooth_phone;
    }

    /**
     * Adapter for the contacts dialog; each row's title is name followed by the number in
     * parentheses, e.g. name Home and number 123 give "Home(123)".
     */
    private class MiniPhoneListAdapter extends SimpleItemAdapter<PhoneRecord> {
        public MiniPhoneListAdapter(final Context context) {
            super(context, R.layout.dialog_h_list_item);
        }

        @Override
        public void bindItem(final ItemViewHolder holder, final PhoneRecord item, final int position) {
            holder.setText(R.id.text_title, item.name + "(" + item.number + ")");
        }
    }
}
