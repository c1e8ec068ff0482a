// Stand-in for FlycoAnimation's base class (com.flyco.animation.BaseAnimatorSet): a subclass puts
// its animators on a view into animatorSet; playOn runs them.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 300;
    protected AnimatorSet animatorSet;

    public abstract void setAnimation(View view);

    /** Runs the animation on the view; onEnd (may be null) runs when it ends or is cancelled. */
    public void playOn(View view, Runnable onEnd) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (onEnd != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        animatorSet.start();
    }
}
