/*
 * Floating popup that shows one line of text, driven through a single lazily created controller.
 * showMessage shows the window, sets the text on the main thread and then posts a LayoutConfig
 * event carrying PlanTrigger.POPUP_SHOW on the default EventBus.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.view.base.FloatingWindow;
import com.torlarex.carlauncher.mini.view.base.WindowController;

import org.greenrobot.eventbus.EventBus;

import com.torlarex.carlauncher.mini.R;

public class PlanMessageWin extends FloatingWindow {

    @BindView(R.id.message)
    TextView message;

    /**
     * Its constructor is private, so the only instance is the one held in InstanceHolder.
     */
    public static class PlanMessageWinController extends WindowController<PlanMessageWin> {

        @Override
        public PlanMessageWin createWindow() {
            return new PlanMessageWin();
        }

        public void showMessage(String message) {
            show();
            // If no window exists after show(), the text is skipped, but the layout event below is
            // still posted.
            if (null != window) {
                // Posted through runOnMain so the TextView is touched on the main thread,
                // whichever thread calls showMessage.
                AppExecutor.getInstance().runOnMain(() -> window.message.setText(message));
            }
            EventBus.getDefault().post(new LayoutConfig(PlanTrigger.POPUP_SHOW));
        }

        private PlanMessageWinController() {
        }
    }

    public static PlanMessageWinController getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class defers creating the controller until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static PlanMessageWinController instance = new PlanMessageWinController();
    }

    @Override
    public void attach(CarLauncherApplication context) {
        super.attach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_message_win;
    }
}
