/*
 * Animates a search card in and out with a circular reveal anchored near its top-right corner, and
 * shows or hides the keyboard for its text field once the card settles. Each method acts only when
 * the card is in the opposite visibility state, so repeated calls do nothing. Below Lollipop,
 * where createCircularReveal is unavailable, each method switches visibility instantly instead.
 */
package com.torlarex.libs.searchview;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;

final class CircularRevealUtils {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 25 dp at density 2.75 is 68.75,
     * plus 0.5 gives 69.25, which casts to 69.
     */
    static int dpToPx(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    // 揭露 search 圈圈
    static void showSearchView(final Context context, final CardView cardView, final EditText etSearch) {
        if (cardView.getVisibility() == View.INVISIBLE || cardView.getVisibility() == View.GONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The circle is centred 25 dp in from the right edge and 25 dp down from the top.
                // It grows from radius 0 to the card's diagonal, which reaches every corner while
                // the centre lies inside the card; a 1000 by 200 px card ends at about 1019.8 px.
                Animator anim = ViewAnimationUtils.createCircularReveal(cardView,
                        cardView.getWidth() - dpToPx(context, 25f), dpToPx(context, 25f),
                        0, (float) Math.hypot(cardView.getWidth(), cardView.getHeight()));
                anim.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {}
                    @Override public void onAnimationCancel(Animator animation) {}
                    @Override public void onAnimationRepeat(Animator animation) {}
                    @Override public void onAnimationEnd(Animator animation) {
                        SearchViewHelper.showKeyboard(etSearch, context);
                    }
                });
                // The card is made visible before the reveal starts so the growing circle is
                // drawn, and the keyboard comes up only after the 300 ms animation ends.
                cardView.setVisibility(View.VISIBLE);
                if (cardView.getVisibility() == View.VISIBLE) {
                    //設定動畫時間
                    anim.setDuration(300);
                    anim.start();
                    cardView.setEnabled(true);
                }
            } else {
                cardView.setVisibility(View.VISIBLE);
                cardView.setEnabled(true);
                SearchViewHelper.showKeyboard(etSearch, context);
            }
        }
    }

    // 收回 search 圈圈
    static void hideSearchView(final Context context, final CardView cardView, final EditText etSearch) {
        if (cardView.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The collapse shrinks from the diagonal to 0 around the same anchor. The card
                // turns invisible only in onAnimationEnd, so the shrinking circle stays on screen.
                Animator anim = ViewAnimationUtils.createCircularReveal(cardView,
                        cardView.getWidth() - dpToPx(context, 25f), dpToPx(context, 25f),
                        (float) Math.hypot(cardView.getWidth(), cardView.getHeight()), 0);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {}
                    @Override public void onAnimationCancel(Animator animation) {}
                    @Override public void onAnimationRepeat(Animator animation) {}
                    @Override public void onAnimationEnd(Animator animation) {
                        cardView.setVisibility(View.INVISIBLE);
                        SearchViewHelper.hideKeyboard(etSearch, context);
                    }
                });
                //設定動畫時間
                anim.setDuration(300);
                anim.start();
            } else {
                cardView.setVisibility(View.INVISIBLE);
                SearchViewHelper.hideKeyboard(etSearch, context);
            }
            // Clearing the text and disabling the card happen at once, while the collapse may
            // still be running. Text holding only whitespace is left as it is.
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                etSearch.setText("");
            }
            cardView.setEnabled(false);
        }
    }
}
