/*
 * Shows a half-width dialog with four switches that mirror per-user settings held on the server.
 * initView loads the current values through UserService.getUserSet and shows the owning activity's
 * loading indicator while the request runs. onCreateView inflates the layout, binds the switches
 * and attaches listeners that send each toggle back through UserService.updateUserSet. The master
 * switch gates the other three: when it is off they are disabled, and when it is turned on
 * successfully the connection is configured with the local user's getToken(), getSip() and
 * getSport() values. Server callbacks change views only through AppExecutor.postToMain.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.ex.connection.ConnectionManager;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.UserService;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.libs.flycodialog.animation.BaseAnimator;
import com.torlarex.libs.flycodialog.animation.dismiss.DismissAnimator;
import com.torlarex.libs.flycodialog.animation.show.ShowAnimator;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

public class NioSetDialog extends BaseDialog<NioSetDialog> {
    @BindView(R.id.tv_allow_trip_start_notice)
    SetView tv_allow_trip_start_notice;
    @BindView(R.id.tv_allow_trip_info_notice)
    SetView tv_allow_trip_info_notice;
    @BindView(R.id.tv_allow_nio)
    SetView tv_allow_nio;
    @BindView(R.id.tv_use_server_time)
    SetView tv_use_server_time;
    /**
     * Kept as BaseActivity rather than plain Context because initView needs showLoading and
     * hideLoading, and onCreateView passes it to DeviceUtils.isPad.
     */
    private BaseActivity activity;

    /**
     * Sets the width scale to 0.5 and gives both the show and dismiss animations 250 ms.
     */
    public NioSetDialog(BaseActivity context) {
        super(context);
        this.activity = context;
        this.widthScale(0.5f);
        BaseAnimator showAnim = new ShowAnimator();
        showAnim.setDuration(250);
        this.showAnim(showAnim);
        BaseAnimator dismissAnim = new DismissAnimator();
        dismissAnim.setDuration(250);
        this.dismissAnim(dismissAnim);
    }

    @Override
    public View onCreateView() {
        // Picks the pad layout when DeviceUtils reports a pad; both layouts must contain all four
        // bound ids, or ButterKnife.bind fails on that device type.
        View inflate = View.inflate(context, DeviceUtils.isPad(activity) ? R.layout.dialog_nio_set_pad : R.layout.dialog_nio_set, null);
        ButterKnife.bind(this, inflate);
        // When the server rejects a change, the switch is flipped back
        tv_allow_trip_info_notice.setOnValueChangeListener((key, value) -> {
            UserService.updateUserSet("setReveiveTripReport", "1".equals(key) ? 1 : 0, (code, message, data) -> {
                if (code != 0) {
                    MessageHelper.getInstance().showToast(message);
                    // The rollback is posted to the main thread, as is every view change made from
                    // a server callback here. It inverts whatever the switch shows now, so it
                    // relies on the switch still holding the rejected value.
                    AppExecutor.getInstance().postToMain(() -> tv_allow_trip_info_notice.setChecked(!tv_allow_trip_info_notice.isChecked()));
                }
            });
        });
        tv_allow_trip_start_notice.setOnValueChangeListener((key, value) -> {
            // Same pattern as the trip report switch, under the setting name setReveiveTripStart.
            UserService.updateUserSet("setReveiveTripStart", "1".equals(key) ? 1 : 0, (code, message, data) -> {
                if (code != 0) {
                    MessageHelper.getInstance().showToast(message);
                    AppExecutor.getInstance().postToMain(() -> tv_allow_trip_start_notice.setChecked(!tv_allow_trip_start_notice.isChecked()));
                }
            });
        });
        // This is the master switch. A successful change also updates the connection's token (ConnectionManager)
        // and the enabled state of the other three switches.
        tv_allow_nio.setOnValueChangeListener((key, value) -> {
            // On failure only this switch is rolled back, and the three dependent switches keep
            // their enabled state.
            UserService.updateUserSet("canUseNio", "1".equals(key) ? 1 : 0, (code, message, data) -> {
                if (code != 0) {
                    MessageHelper.getInstance().showToast(message);
                    AppExecutor.getInstance().postToMain(() -> tv_allow_nio.setChecked(!tv_allow_nio.isChecked()));
                } else {
                    // Turning the switch on while a local user exists configures the connection
                    // from that user. Any other success, including key "1" with no local user,
                    // configures it with null, null and 0 and disables the dependents.
                    if ("1".equals(key) && AppManager.getInstance().getLocalUser() != null) {
                        LocalUser user = AppManager.getInstance().getLocalUser();
                        ConnectionManager.getInstance().configure(user.getToken(), user.getSip(), user.getSport());
                        AppExecutor.getInstance().postToMain(() -> {
                            tv_allow_trip_start_notice.setEnabled(true);
                            tv_allow_trip_info_notice.setEnabled(true);
                            tv_use_server_time.setEnabled(true);
                        });
                    } else {
                        ConnectionManager.getInstance().configure(null, null, 0);
                        AppExecutor.getInstance().postToMain(() -> {
                            tv_allow_trip_start_notice.setEnabled(false);
                            tv_allow_trip_info_notice.setEnabled(false);
                            tv_use_server_time.setEnabled(false);
                        });
                    }
                }
            });
        });
        tv_use_server_time.setOnValueChangeListener((key, value) -> {
            // On success, only turning the switch on shows a fixed toast; turning it off shows
            // nothing.
            UserService.updateUserSet("setNioUseServerTime", "1".equals(key) ? 1 : 0, (code, message, data) -> {
                if (code != 0) {
                    MessageHelper.getInstance().showToast(message);
                    AppExecutor.getInstance().postToMain(() -> tv_use_server_time.setChecked(!tv_use_server_time.isChecked()));
                } else if ("1".equals(key)) {
                    MessageHelper.getInstance().showToast("下次登录实时服务后生效!");
                }
            });
        });
        return inflate;
    }

    @Override
    public void initView() {
        // The indicator is shown before the request and is hidden at the end of the success path,
        // after the switches are filled in.
        activity.showLoading("加载中...");
        UserService.getUserSet((code, msg, data) -> {
            AppExecutor.getInstance().postToMain(() -> {
                // On a failed load the dialog closes instead of showing switches with unknown
                // values.
                if (code != 0) {
                    MessageHelper.getInstance().showToast(msg);
                    dismiss();
                    return;
                }
                // Each switch is checked only when its field equals 1; any other value leaves it
                // unchecked.
                tv_allow_nio.setChecked(ObjectUtils.equal(data.getCanUseNio(), 1));
                tv_allow_trip_start_notice.setChecked(ObjectUtils.equal(data.getSetReveiveTripStart(), 1));
                tv_allow_trip_info_notice.setChecked(ObjectUtils.equal(data.getSetReveiveTripReport(), 1));
                tv_use_server_time.setChecked(ObjectUtils.equal(data.getSetNioUseServerTime(), 1));

                // The dependents are disabled only when canUseNio equals 0, which matches the
                // state the master switch listener leaves after a successful switch-off.
                if (ObjectUtils.equal(data.getCanUseNio(), 0)) {
                    tv_allow_trip_start_notice.setEnabled(false);
                    tv_allow_trip_info_notice.setEnabled(false);
                    tv_use_server_time.setEnabled(false);
                }
                activity.hideLoading();
            });
        });
    }
}
