/*
 * View that marks where a picture-in-picture window should sit. On each CountdownEvent it measures
 * its own visible area and screen position. When it is fully visible, it gives those bounds to
 * PipManager, shows the window and posts a PipRectEvent and PipShowEvent(true). Otherwise it hides
 * the window and posts PipShowEvent(false). In layout mode 6 both this check and the click handler
 * do nothing.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.EventTracker;
import com.torlarex.carlauncher.mini.core.event.PipRectEvent;
import com.torlarex.carlauncher.mini.core.event.PipShowEvent;
import com.torlarex.carlauncher.mini.ex.manager.pip.PipManager;
import com.torlarex.carlauncher.mini.ex.plugin.time.event.CountdownEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPipView extends BaseItemView {

    public LPipView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.layout_l_pip_view;
    }

    @OnClick(R.id.ll_pip)
    public void clickEvent(View view) {
        // In any layout mode other than 6, a tap shows the window without setting a new rect.
        if (LauncherHelper.getLayoutMode() != 6)
            PipManager.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownEvent event) {
        if (LauncherHelper.getLayoutMode() != 6) {
            Rect rect = new Rect();
            // getLocalVisibleRect reports the visible part in the view's own coordinates, so a
            // fully visible view gives left 0, top 0 and its full width and height.
            getLocalVisibleRect(rect);

            int[] location = new int[2];
            getLocationOnScreen(location);

            EventTracker.log(this, location[0] + "  " + location[1] + "  " + rect.width() + "  " + rect.height());

            // The picture-in-picture window is only shown while this view is completely visible
            if (rect.left == 0 && rect.top == 0 && getHeight() > 0 && getWidth() > 0 && rect.height() == getHeight() && rect.width() == getWidth()) {
                // The screen rect is the on-screen location plus the visible size; for example, a
                // 400x300 view at (100, 50) gives (100, 50, 500, 350), and the same values go to
                // PipManager and the posted event.
                PipManager.setRect(location[0], location[1], location[0] + rect.width(), location[1] + rect.height());
                EventBus.getDefault().post(new PipRectEvent(location[0], location[1], location[0] + rect.width(), location[1] + rect.height()));
                PipManager.show();
                EventBus.getDefault().post(new PipShowEvent(true));
            } else {
                // A view that is partly clipped, off screen or not yet laid out (zero size) hides
                // the window.
                PipManager.hide();
                EventBus.getDefault().post(new PipShowEvent(false));
            }
        }
    }

}
