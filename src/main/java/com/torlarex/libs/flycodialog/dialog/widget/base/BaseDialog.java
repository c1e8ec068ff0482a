/*
 * Base for dialogs configured with chained setters that return the subclass type T. onCreate
 * prepares the window once and installs the view from onCreateView. Each attach then runs
 * initView, sizes the window and plays or resets the show animation. dismiss() may hand the real
 * close to the end of the dismiss animation, with the dismissing flag preventing a second run
 * while it plays.
 */
package com.torlarex.libs.flycodialog.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torlarex.libs.flycodialog.animation.BaseAnimator;

/**
 * Dialog whose content comes from onCreateView(). Each time it is shown, initView() runs first,
 * then the window is sized (widthScale/heightScale are fractions of the screen, 0 wraps the
 * content) and the show animation plays. With a dismiss animation, dismiss() closes the dialog
 * when that animation ends.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context context;
    /**
     * Default size is full screen width and wrapped height.
     */
    private float widthScale = 1f;
    private float heightScale = 0f;
    private BaseAnimator showAnim;
    private BaseAnimator dismissAnim;
    private DialogStyle style = DialogStyle.DEFAULT;
    private View contentView;
    private boolean dismissing;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public abstract View onCreateView();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why the content view is
        // installed last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (style == DialogStyle.DEFAULT) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        contentView = onCreateView();
        setContentView(contentView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initView();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Scale 0 becomes WRAP_CONTENT; otherwise the scale is a fraction of the screen, e.g.
        // widthScale 0.8 on a 1280-pixel screen gives 1024 px, with the int cast truncating any
        // fraction.
        int width = widthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * widthScale);
        int height = heightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * heightScale);
        getWindow().setLayout(width, height);
        if (showAnim != null) {
            showAnim.playOn(contentView, null);
        } else {
            // Without a show animation the properties are reset, because an earlier dismiss
            // animation may have left the view at alpha 0 and scale 0.9.
            contentView.setAlpha(1f);
            contentView.setScaleX(1f);
            contentView.setScaleY(1f);
        }
    }

    @Override
    public void dismiss() {
        // Closes at once when there is no animation, no content view yet, or nothing is showing.
        if (dismissAnim == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        // A repeat call during the animation is dropped, so super.dismiss runs once per animation.
        if (dismissing) {
            return;
        }
        dismissing = true;
        // BaseAnimator runs this callback when the animation ends or is cancelled, so the flag is
        // cleared and the dialog closes either way.
        dismissAnim.playOn(contentView, () -> {
            dismissing = false;
            BaseDialog.super.dismiss();
        });
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        // The unchecked cast holds only when T is the subclass itself, as in MyDialog extends
        // BaseDialog<MyDialog>.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        this.heightScale = heightScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimator showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimator dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    /**
     * Set before the dialog is first shown.
     */
    public void setStyle(DialogStyle style) {
        // Only onCreate reads the style, so a change after the dialog has been created has no
        // effect.
        this.style = style;
    }

    /**
     * DEFAULT: transparent window, so the content view draws its own background, over a dimmed
     * screen.
     */
    public enum DialogStyle {
        DEFAULT
    }
}
