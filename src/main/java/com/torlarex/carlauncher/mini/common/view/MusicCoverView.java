/*
 * Album cover widget built from an inflated layout that holds a cover image, a background image
 * and a disc image; setType chooses how they look. Type 1 shows round images, type 2 shows 6dp
 * rounded corners, and type 3 shows round images with a border plus the visible disc. Any other
 * value is ignored. initView inflates the layout, binds the views and then applies type 3, so
 * every instance starts in disc style.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;

public class MusicCoverView extends FrameLayout {
    @BindView(R.id.cover)
    NiceImageView cover;
    @BindView(R.id.coverbg)
    NiceImageView coverbg;
    @BindView(R.id.disc)
    ImageView disc;
    /**
     * Starts at 0, which matches no valid type, so the first setType(3) in initView gets past the
     * equality check.
     */
    private int type = 0;

    public MusicCoverView(Context context) {
        super(context);
        initView();
    }

    public MusicCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_music_cover, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Binding must happen before setType, which dereferences cover, coverbg and disc.
        ButterKnife.bind(this, view);
        setType(3);
    }

    public void playDiscAnimation() {
        clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_disk);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        // The animation runs on this whole layout, not only the disc. clearAnimation first stops
        // any earlier run, and fill-after keeps the final rotation once the animation ends.
        startAnimation(animation);
    }

    public NiceImageView getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    public void setImageBitmap(Bitmap bitmap) {
        cover.setImageBitmap(bitmap);
    }

    public void setImageResource(int drawableResId) {
        cover.setImageResource(drawableResId);
    }

    public void setType(int type) {
        if (type == this.type) {
            return;
        }
        if (type == 1 || type == 2 || type == 3) {
            this.type = type;
            if (type == 1 || type == 3) {
                cover.setCircle(true);
                coverbg.setCircle(true);
            } else {
                cover.setCircle(false);
                cover.setCornerRadius(DensityUtil.dp2px(getContext(), 6));
                coverbg.setCircle(false);
                coverbg.setCornerRadius(DensityUtil.dp2px(getContext(), 6));
            }
            if (type == 3) {
                disc.setVisibility(View.VISIBLE);
                // Before layout both sizes are 0, as in initView, so the border keeps its fallback
                // of 10. Repeating setType(3) later returns early and does not recompute it. For a
                // 144-pixel diameter, the width is dpToPx of 11 * 144 / 72 = 22.
                int diameter = Math.min(getWidth(), getHeight());
                int borderWidth = 10;
                if (diameter > 10) {
                    // 根据唱片本身的宽高计算缩放的宽度
                    borderWidth = DensityUtil.dpToPx(getContext(), 11 * diameter / 72f);
                }
                cover.setBorderWidth(borderWidth);
                coverbg.setBorderWidth(borderWidth);
            } else {
                disc.setVisibility(View.GONE);
                cover.setBorderWidth(0);
                coverbg.setBorderWidth(0);
            }
            cover.invalidate();
            coverbg.invalidate();
        }
    }
}
