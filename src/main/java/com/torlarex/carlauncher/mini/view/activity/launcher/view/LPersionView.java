/*
 * Shows the signed-in user's picture, nickname and remark, or a login prompt, and routes taps to
 * the driving, theme, settings, login or personal screens. The content depends on AppManager's
 * local user, which is read again in each BooleanFlag event. onAttachedToWindow builds such a flag
 * itself, so the card is current as soon as it appears. Screen launches go through
 * DesktopWidgetHelper.debounce.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.dialogs.LoginManager;
import com.torlarex.carlauncher.mini.driving.DrivingActivity;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.skin.SkinActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Personal-centre card: the user's picture, nickname and remark (or a login prompt), with buttons
 * for the driving screen, the theme page and the settings.
 */
public class LPersionView extends BaseItemView {
    @BindView(R.id.iv_driving)
    ImageView iv_driving;
    @BindView(R.id.iv_change_theme)
    ImageView iv_change_theme;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public LPersionView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_persion_view;
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        // Title alignment follows the launcher setting each time a theme is applied.
        tv_title.setGravity(LauncherSettings.getAlignment());
    }

    @OnClick({R.id.iv_driving, R.id.iv_change_theme, R.id.iv_set, R.id.iv_bg})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_driving:
                DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), DrivingActivity.class)));
                break;
            case R.id.iv_change_theme:
                DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), SkinActivity.class)));
                break;
            case R.id.iv_set:
                DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), SetActivity.class)));
                break;
            case R.id.iv_bg:
                // No local user starts the login; otherwise the personal page opens.
                if (AppManager.getInstance().getLocalUser() == null) {
                    try {
                        // The cast needs an Activity context; if the cast or the login throws, the
                        // exception is printed and the tap does nothing more.
                        LoginManager.getInstance().login((Activity) getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), PersionActivity.class)));
                }
                break;
        }
    }

    @OnLongClick(R.id.iv_bg)
    public boolean longClickEvent(View view) {
        // Forwards the long press on the background to this card's own long-click handling;
        // returning true consumes it, so no click follows.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is enabled exactly when a local user exists at attach time.
        onEvent(new BooleanFlag().setEnabled(AppManager.getInstance().getLocalUser() != null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlag booleanFlag) {
        LocalUser user = AppManager.getInstance().getLocalUser();
        // The flag and a present user are both needed; a set flag with no user still shows the
        // login prompt.
        if (booleanFlag.isEnabled() && user != null) {
            // Glide loads the picture from the user's picture value; the default account image is
            // shown while it loads and again if loading fails.
            DrawableTypeRequest<String> request = Glide.with(getContext()).load(user.getUserPic());
            request.error(R.mipmap.l_account);
            request.placeholder(R.mipmap.l_account);
            request.into(iv_user_pic);
            tv_nickname.setText(user.getNickname());
            // An empty remark falls back to 欢迎使用.
            tv_welcome.setText(ObjectUtils.isNotEmpty(user.getRemark()) ? user.getRemark() : "欢迎使用");
        } else {
            // The logged-out state resets all three views, so none of them keeps an earlier user's
            // picture or text.
            iv_user_pic.setImageResource(R.mipmap.l_account);
            tv_nickname.setText("点击登录");
            tv_welcome.setText("登录后同步设置");
        }
    }
}
