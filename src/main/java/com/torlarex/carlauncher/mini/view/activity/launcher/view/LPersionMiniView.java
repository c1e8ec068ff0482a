/*
 * A launcher item that shows the signed-in user's avatar and nickname, or a default icon and a
 * login prompt when there is no local user. Its display is redrawn from a BooleanFlag:
 * onAttachedToWindow builds one from the current user and passes it to onEvent, and the same
 * handler receives posted BooleanFlag events on the main thread. Tapping the item opens the login
 * flow or the personal page, depending on whether a user is present.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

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
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.dialogs.LoginManager;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPersionMiniView extends BaseItemView {
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;


    public LPersionMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_view_persion_mini;
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        // The avatar's opacity follows the launcher's text-scale setting; the picture is reloaded
        // only when a local user exists, with l_account shown while loading and on failure.
        iv_user_pic.setAlpha(LauncherSettings.getTextScale());
        if (ObjectUtils.isNotEmpty(AppManager.getInstance().getLocalUser())) {
            DrawableTypeRequest<String> request = Glide.with(getContext()).load(AppManager.getInstance().getLocalUser().getUserPic());
            request.error(R.mipmap.l_account);
            request.placeholder(R.mipmap.l_account);
            request.into(iv_user_pic);
        }
    }


    @OnClick(R.id.rl_base)
    public void clickEvent(View view) {
        try{
            switch (view.getId()) {
                case R.id.rl_base:
                    // With no local user a tap starts login instead; its exceptions are caught and
                    // printed so the click handler does not throw.
                    if (AppManager.getInstance().getLocalUser() == null) {
                        try{
                            LoginManager.getInstance().login(getActivity());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    } else {
                        // Opening the personal page is wrapped in DesktopWidgetHelper.debounce
                        // rather than started directly.
                        DesktopWidgetHelper.debounce(()->{
                            getContext().startActivity(new Intent(getContext(), PersionActivity.class));
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        // Forwards the press on rl_base to this item view's own long-click handling, and returns
        // true so rl_base treats the press as consumed.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BooleanFlag booleanFlag = new BooleanFlag();
        // Calling onEvent directly shows the right state as soon as the view is attached, without
        // waiting for a BooleanFlag to be posted.
        booleanFlag.setEnabled(AppManager.getInstance().getLocalUser() != null);
        onEvent(booleanFlag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlag booleanFlag) {
        // When the flag is enabled the local user must be non-null, because the picture and
        // nickname are read from it directly.
        if (booleanFlag.isEnabled()) {
            DrawableTypeRequest<String> request = Glide.with(getContext()).load(AppManager.getInstance().getLocalUser().getUserPic());
            request.error(R.mipmap.l_account);
            request.placeholder(R.mipmap.l_account);
            request.into(iv_user_pic);
            tv_nickname.setText(AppManager.getInstance().getLocalUser().getNickname());
        } else {
            // Signed out: reset the avatar to the default icon and show the login prompt text.
            iv_user_pic.setImageResource(R.mipmap.l_account);
            tv_nickname.setText("点击登录");
        }
    }
}
