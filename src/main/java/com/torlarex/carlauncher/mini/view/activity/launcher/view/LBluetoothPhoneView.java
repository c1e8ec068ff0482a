/*
 * Launcher tile for the larger Bluetooth phone panel: it shows the connection state and offers a
 * contacts dialog and two quick-dial buttons. clickEvent routes each tap by view id and checks
 * BluetoothPhoneManager's connection before dialing a contact or a stored number. On attach, the
 * view registers with the manager, which then feeds PhoneStateEvent updates through onEvent or
 * dispatchEvents. The logic matches LBluetoothPhoneMiniView, except for the layout resource and
 * the adapter class.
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

public class LBluetoothPhoneView extends BaseItemView implements EventSubscriber {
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

    public LBluetoothPhoneView(Context context) {
        super(context);
    }

    /**
     * itemInfo is not used: the MUSIC_BTN_PADDING setting gives all three buttons 15 px padding on
     * every side when true, and 0 when false.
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
     * One handler for all four click sources; any exception from the manager, preferences or
     * dialog is printed and swallowed, so a failed tap ends quietly.
     */
    @OnClick({R.id.rl_close, R.id.iv_list, R.id.iv_phone1, R.id.iv_phone2})
    public void clickEvent(View view) {
        try {
            switch (view.getId()) {
                case R.id.rl_close:

                    break;
                case R.id.iv_list:
                    // Both the contacts dialog and quick dial need a connected phone; otherwise
                    // only the "not connected" toast appears.
                    if (BluetoothPhoneManager.getInstance().isConnected()) {
                        PhoneListAdapter phoneListMessage = new PhoneListAdapter(getContext());
                        // The contacts are read from the manager on each tap, so the list shows
                        // the manager's contacts as they are when the dialog opens.
                        phoneListMessage.setData(BluetoothPhoneManager.getInstance().getContacts());
                        NormalListDialog dialog = new NormalListDialog(getContext(), phoneListMessage);
                        // The dialog is 40% of the screen width with a small corner radius, and
                        // its list opens without a layout animation.
                        dialog.widthScale(0.4f);
                        dialog.cornerRadius(2f);
                        dialog.title("通讯录");
                        dialog.layoutAnimation((LayoutAnimationController) null);
                        // The clicked position indexes into the adapter's data, so the dialed
                        // number is that of the row shown at that position.
                        dialog.setOnOperItemClickL((parent, view1, position, id) -> BluetoothPhoneManager.getInstance()
                                .dial(((PhoneRecord) phoneListMessage.getItem(position)).number));
                        dialog.show();
                    } else {
                        ToastManager.getInstance().showToast("蓝牙电话未连接");
                    }
                    break;
                case R.id.iv_phone1:
                    if (BluetoothPhoneManager.getInstance().isConnected()) {
                        // Quick-dial slot 1 reads preference key SDATA_BPHONE_NUM1; a value that
                        // StringChecks.isEmpty accepts leads to a prompt to set a number in the
                        // contacts screen, and no call is made.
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
                        // Slot 2 follows the same path with key SDATA_BPHONE_NUM2.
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
        // Registration happens on every attach, so the tile begins receiving phone-state updates
        // once it is on screen.
        BluetoothPhoneManager.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        // Connected state is read from the manager, not from the event, so whichever path delivers
        // the event, the icon and label match the current connection.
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
        // The larger layout; it must contain every id bound above, or binding fails.
        return R.layout.item_l_bluetooth_phone;
    }

    /**
     * Builds each contacts-dialog row as name then number in parentheses; for example, a record
     * with name Office and number 555 shows "Office(555)".
     */
    private class PhoneListAdapter extends SimpleItemAdapter<PhoneRecord> {
        public PhoneListAdapter(final Context context) {
            super(context, R.layout.dialog_h_list_item);
        }

        @Override
        public void bindItem(final ItemViewHolder holder, final PhoneRecord item, final int position) {
            holder.setText(R.id.text_title, item.name + "(" + item.number + ")");
        }
    }
}
