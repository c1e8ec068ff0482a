/*
 * Shows a picture-in-picture window inside the screen area this launcher card covers. Attaching
 * and detaching set PipManager's attached flag and announce it with a PipStateEvent. On each
 * CountdownEvent the view measures where it sits, hands an inset rectangle to PipManager and to a
 * PipRectEvent, and then shows or hides the window with a matching PipShowEvent. A tap on the
 * click area calls PipManager.show directly.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.base.event.PipRectEvent;
import com.torlarex.carlauncher.mini.base.event.PipShowEvent;
import com.torlarex.carlauncher.mini.base.event.PipStateEvent;
import com.torlarex.carlauncher.mini.ex.module.time.event.CountdownEvent;
import com.torlarex.carlauncher.mini.ex.plugin.pip.PipManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTopPipView extends BaseThemeView {
    public LTopPipView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.view_l_top_pip;
    }

    @OnClick(R.id.v_click)
    public void clickEvent(View view) {
        PipManager.show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PipManager.setAttached(true);
        EventBus.getDefault().post(new PipStateEvent(true));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PipManager.setAttached(false);
        EventBus.getDefault().post(new PipStateEvent(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownEvent event) {
        Rect rect = new Rect();
        // getLocalVisibleRect fills in the visible part in the view's own coordinates, so a
        // clipped view yields a rect that is offset from 0,0 or smaller than the view.
        getLocalVisibleRect(rect);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int topBarHeight = LauncherUtils.getTopBarHeight();
        // The PiP window is only placed while this view is fully visible
        if (rect.left == 0 && rect.top == 0 && getHeight() > 0 && getWidth() > 0 &&
                rect.height() == getHeight() && rect.width() == getWidth()) {
            // The rectangle is inset by the top-bar height on the left, right and bottom, and by
            // two thirds of it at the top. Multiplying before dividing keeps integer precision.
            // Example: location (100, 50), topBarHeight 60 and a 400x300 view give left 160, top
            // 90, right 440, bottom 290.
            PipManager.setRect(location[0] + topBarHeight, location[1] + topBarHeight * 2 / 3,
                    location[0] + rect.width() - topBarHeight, location[1] + rect.height() - topBarHeight);
            EventBus.getDefault().post(new PipRectEvent(location[0] + topBarHeight, location[1] + topBarHeight * 2 / 3,
                    location[0] + rect.width() - topBarHeight, location[1] + rect.height() - topBarHeight));
            PipManager.show();
            EventBus.getDefault().post(new PipShowEvent(true));
        } else {
            // A view with zero width or height also lands here, because the size checks stop an
            // empty rect from matching.
            PipManager.hide();
            EventBus.getDefault().post(new PipShowEvent(false));
        }
    }
}
