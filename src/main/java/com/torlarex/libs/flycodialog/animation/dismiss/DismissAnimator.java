/*
 * Dismiss animation: alpha goes from 1 to 0 and both scales from 1 to 0.9, played together over
 * BaseAnimator's duration (500 ms unless changed). The view ends invisible at 90% size.
 */
package com.torlarex.libs.flycodialog.animation.dismiss;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.torlarex.libs.flycodialog.animation.BaseAnimator;

/**
 * Fades the view out while it shrinks to 90%.
 */
public class DismissAnimator extends BaseAnimator {

    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f));
    }
}
