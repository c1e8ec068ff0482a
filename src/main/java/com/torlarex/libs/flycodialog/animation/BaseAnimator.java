package com.torlarex.libs.flycodialog.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a dialog's content view, run by the dialog when it shows or dismisses.
 */
public abstract class BaseAnimator {
    protected long duration = 500;

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Adds the animators for view to set.
     */
    protected abstract void setAnimation(AnimatorSet set, View view);

    /**
     * Runs the animation on view; onEnd (may be null) runs when it ends or is cancelled.
     */
    public void playOn(View view, final Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        setAnimation(set, view);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        set.start();
    }
}
