/*
 * Shows a settings page that loads a remote image into iv and offers a hidden switch for developer
 * options. The text and image views become visible only once Glide reports the image ready. A
 * failed load leaves them as the layout declares them. A long press on tv_warn flips the
 * SDATA_APP_OPEN_DEV flag and shows a toast naming the new state.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.IntegrityGuard;

@SuppressLint("ViewConstructor")
public class SZhichiView extends SetPageView {

  @BindView(R.id.tv)
  TextView tv;

  @BindView(R.id.iv)
  ImageView iv;

  @BindView(R.id.tv_warn)
  TextView tv_warn;

  public SZhichiView(SetActivity activity) {
    super(activity);
  }

  @Override
  protected void initView() {
    IntegrityGuard.checkIntegrity();
    // The timestamp query parameter keeps the image from being served from cache
    DrawableTypeRequest<String> glideRequest = Glide.with(getActivity())
        .load("http://files.example/sys/zhifu.jpg?ttt=" + System
            .currentTimeMillis());
    glideRequest.listener(
        new RequestListener<String, GlideDrawable>() {
          @Override
          public boolean onResourceReady(
              GlideDrawable resource,
              String model,
              Target<GlideDrawable> target,
              boolean isFromMemoryCache,
              boolean isFirstResource) {
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
            // Returning false lets Glide go on to place the image into iv as usual. Returning true
            // would mean the listener had handled it.
            return false;
          }

          @Override
          public boolean onException(
              Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Returning false leaves the failure to Glide's default handling, and nothing here
            // reports it.
            return false;
          }
        }
    );

    // Requests the image decoded at 200 by 200 pixels regardless of iv's size.
    glideRequest.override(200, 200);
    glideRequest.into(iv);

    ThemeManager.check();

    // A long press toggles the developer options
    tv_warn.setOnLongClickListener(v -> {
      // The flag is read on every press, so repeated presses alternate it: off becomes on, then on
      // becomes off.
      if (SettingsUtils.getBoolean2("SDATA_APP_OPEN_DEV", false)) {
        MessageHelper.getInstance().showToast("开发选项已关闭");
        SettingsUtils.putBoolean2("SDATA_APP_OPEN_DEV", false);
      } else {
        MessageHelper.getInstance().showToast("开发选项已打开");
        SettingsUtils.putBoolean2("SDATA_APP_OPEN_DEV", true);
      }
      // Returning false leaves the long press unconsumed.
      return false;
    });
  }

  @Override
  protected int getContent() {
    return R.layout.s_zhichi_view;
  }

  @Override
  public String getName() {
    return "支持喵喵";
  }
}
