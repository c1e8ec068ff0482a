/*
 * Show animation: alpha goes from 0 to 1 and both scales from 0.9 to 1, played together over
 * BaseAnimator's duration (500 ms unless changed). This undoes what DismissAnimator leaves on the
 * view.
 */
package com.torlarex.libs.flycodialog.animation.show;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.torlarex.libs.flycodialog.animation.BaseAnimator;

/**
 * Fades the view in while it grows from 90% to full size.
 */
public class ShowAnimator extends BaseAnimator {

    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f));
    }
}
