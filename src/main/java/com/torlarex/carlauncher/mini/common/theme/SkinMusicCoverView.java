/*
 * Album cover that shows the art as a circle, a rounded square, or a spinning disc. The shape
 * comes from the icon-shape setting and a disc on/off preference. Two pieces of state drive it:
 * type (1 circle, 2 rounded, 3 disc) and running, the playing flag set through setRun. applySkin,
 * setRun and onMeasure each start or clear the rotation, so it runs only while running is true and
 * type is 3. The view registers with SkinManager only while attached.
 */
package com.torlarex.carlauncher.mini.common.theme;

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
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.common.view.NiceImageView;
import com.torlarex.carlauncher.mini.ex.settings.IconShape;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.libs.duduSkin.Skinnable;

public class SkinMusicCoverView extends FrameLayout implements Skinnable {

    @BindView(R.id.cover)
    NiceImageView cover;
    @BindView(R.id.coverbg)
    NiceImageView coverbg;
    @BindView(R.id.disc)
    ImageView disc;

    /**
     * Zero is not a valid shape. The constructor calls setType(3) right away, so a new view starts
     * as a disc. setType leaves this field unchanged for any value other than 1, 2 or 3.
     */
    private int type = 0;
    /**
     * Changed only by setRun and kept across shape changes, so switching back to the disc style
     * through applySkin resumes the spin if playback is still on.
     */
    private boolean running;

    public SkinMusicCoverView(Context context) {
        this(context, null);
    }

    public SkinMusicCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMusicCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View content = View.inflate(getContext(), R.layout.skin_music_cover_view, null);
        addView(content, -1, -1);
        ButterKnife.bind(this, content);
        // Because type starts at 0, this call always takes the change branch and sets up the
        // circular clipping and the visible disc.
        setType(3);
    }

    @Override
    public void applySkin() {
        IconShape style = LauncherSettings.getIconShape();
        // Any spin is stopped first, and only the disc branch below restarts it, so changing to
        // circle or rounded always leaves the view still.
        clearAnimation();
        setAlpha(LauncherSettings.getIconScale());
        // Without the disc option the cover falls back to the circle style
        if (!SettingsUtils.getBoolean2("SDATA_MUSIC_DIC_USE", true)) {
            style = IconShape.circ;
        }
        // circ maps to 1, disc to 3 and any other shape to 2. For example, a disc shape with the
        // disc preference off becomes circ, then type 1, with no spin.
        switch (style) {
            case circ:
                setType(1);
                break;
            case disc:
                setType(3);
                if (running) {
                    startSpin();
                }
                break;
            default:
                setType(2);
                break;
        }
    }

    public void startSpin() {
        // Clearing first stops a second rotation from being layered on one already running. The
        // animation is applied to the whole FrameLayout, so cover, background and disc turn
        // together.
        clearAnimation();
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), com.torlarex.carlauncher.mini.R.anim.anim_rotate_disk);
        // setFillAfter keeps the last rotation frame after the animation ends, and the linear
        // interpolator keeps the turning speed constant with no easing.
        operatingAnim.setFillAfter(true);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        startAnimation(operatingAnim);
    }

    public NiceImageView getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass starts a missing spin or clears the animation so it matches running and
        // type after layout changes; a spin already running is left as it is.
        if (running && type == 3) {
            // Checking getAnimation avoids restarting, and so visibly jumping, a spin that is
            // already in progress on every measure pass.
            if (getAnimation() == null) {
                startSpin();
            }
        } else {
            clearAnimation();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        cover.setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        cover.setImageResource(resId);
    }

    public void setRun(boolean run) {
        // Only a real change acts. Turning run on while the type is not 3 just records the flag
        // for a later disc style.
        if (running != run) {
            this.running = run;
            if (run && type == 3) {
                startSpin();
            } else {
                clearAnimation();
            }
        }
    }

    /**
     * 1 = circle, 2 = rounded corners, 3 = spinning disc.
     */
    public void setType(int type) {
        if (type != this.type) {
            // Shape changes happen only on an actual type change. Types 1 and 3 clip both images
            // to circles, and type 2 gives both a 6dp corner radius converted to pixels.
            if (type == 1 || type == 2 || type == 3) {
                this.type = type;
                if (type == 1 || type == 3) {
                    cover.setCircle(true);
                    coverbg.setCircle(true);
                } else {
                    cover.setCircle(false);
                    cover.setCornerRadius(DensityUtil.dpToPx(getContext(), 6.0F));
                    coverbg.setCircle(false);
                    coverbg.setCornerRadius(DensityUtil.dpToPx(getContext(), 6.0F));
                }
                if (type == 3) {
                    // The disc image is shown only in the spinning-disc style and is GONE
                    // otherwise, so it takes no layout space.
                    disc.setVisibility(VISIBLE);
                } else {
                    disc.setVisibility(GONE);
                }
            }
        }
        if (type == 3) {
            cover.setBorderWidth(0);
        } else {
            // The skin has no border setting for the circle and rounded styles.
            cover.setBorderWidth(0);
        }
    }
}
