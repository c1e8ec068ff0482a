/*
 * Shows a titled image in a dialog sized to 0.45 of the width scale, with 250 ms show and dismiss
 * animations. The caller builds it with an Activity and a title, then chains setImageUrl or
 * setImageResId before showing it. onCreateView inflates a landscape or phone layout and binds
 * tv_title and iv, and initView then fills them. A non-empty URL is loaded through Glide with the
 * loading drawable as placeholder and error image; otherwise a positive resource id is set
 * directly.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import android.app.Activity;
import com.torlarex.libs.flycodialog.animation.BaseAnimator;
import com.torlarex.libs.flycodialog.animation.dismiss.DismissAnimator;
import com.torlarex.libs.flycodialog.animation.show.ShowAnimator;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

public class ImageShowDialog extends BaseDialog<ImageShowDialog> {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv)
    ImageView iv;

    private String title;
    private String imageUrl;
    private int imageResId;

    /**
     * Kept because onCreateView inflates from this Activity and checks its orientation.
     */
    private Activity activity;

    public ImageShowDialog(Activity activity, String title) {
        super(activity);

        widthScale(0.45f);

        BaseAnimator animation = new ShowAnimator();
        animation.setDuration(250);
        showAnim(animation);

        BaseAnimator animation2 = new DismissAnimator();
        animation2.setDuration(250);
        dismissAnim(animation2);

        this.title = title;
        this.activity = activity;
    }

    public ImageShowDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public void initView() {
        // Views are bound in onCreateView, so this must run after it.
        tv_title.setText(title);

        // The URL takes precedence: if both a URL and a resource id are set, the resource id is
        // ignored.
        if (ObjectUtils.isNotEmpty(imageUrl)) {
            DrawableTypeRequest drawableBuilder = Glide.with(getContext())
                    .load(imageUrl);
            drawableBuilder.error(R.drawable.loading);
            drawableBuilder.placeholder(R.drawable.loading);
            drawableBuilder.into(iv);
        } else if (imageResId > 0) {
            iv.setImageResource(imageResId);
        }
    }

    public ImageShowDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        // Landscape devices get dialog_image_show and others get dialog_image_show_phone; both
        // must contain the title and iv ids or binding throws.
        View contentView = LayoutInflater.from(activity).inflate(DeviceUtils.isLandscape(activity) ? R.layout.dialog_image_show : R.layout.dialog_image_show_phone, null);
        // Binding must happen here, before initView reads tv_title and iv.
        ButterKnife.bind(this, contentView);
        return contentView;
    }
}
