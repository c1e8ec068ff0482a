/*
 * Shows a warning floating window while either a tire-pressure warning or a route-based warning is
 * active. The nested factory is a singleton WindowController; its init registers it with EventBus.
 * Handlers run on a background thread, recompute one of two flags and call updateVisibility, which
 * posts show or dismiss to the main thread only when the visible state has to change. WarningPopup
 * itself only supplies its layout and declares itself non-focusable.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.annotation.SuppressLint;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.ex.model.TirePressureData;
import com.torlarex.carlauncher.mini.view.base.FloatingWindow;
import com.torlarex.carlauncher.mini.view.base.WindowController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarningPopup extends FloatingWindow {
    public static WarningPopupFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static class WarningPopupFactory extends WindowController<WarningPopup> {

        /**
         * The window should be visible while either flag is true; each flag is owned by one event
         * handler.
         */
        private boolean tyWarning = false;
        private boolean csWarning = false;

        /**
         * Compares the wanted state with whether the window currently shows, so repeated events
         * with an unchanged result post nothing; a null window counts as not showing.
         */
        private void updateVisibility() {
            if (tyWarning || csWarning) {
                if (window == null || !window.isShowing()) {
                    AppExecutor.getInstance().postToMain(this::show);
                }
            } else {
                if (window != null && window.isShowing()) {
                    AppExecutor.getInstance().postToMain(this::dismiss);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onEvent(TirePressureData tirePressureData) {
            // When this warning is switched off, the flag is cleared only if it was set, avoiding
            // needless visibility updates.
            if (SettingsUtils.getBoolean2("SDATA_LAUNCHER_WARN_TY", false)) {
                float max = SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MAX", 3.5f);
                float min = SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MIN", 2.0f);
                // True if any of the four pressures is non-null, positive and outside [min, max];
                // null or zero readings are skipped. With the defaults 2.0 and 3.5, a reading of
                // 1.8 or 3.6 warns, while 0 does not.
                tyWarning =
                        tirePressureData.getPressure3() != null && tirePressureData.getPressure3() > 0
                                && (tirePressureData.getPressure3() < min || tirePressureData.getPressure3() > max)
                                || tirePressureData.getPressure1() != null && tirePressureData.getPressure1() > 0
                                && (tirePressureData.getPressure1() < min || tirePressureData.getPressure1() > max)
                                || tirePressureData.getPressure4() != null && tirePressureData.getPressure4() > 0
                                && (tirePressureData.getPressure4() < min || tirePressureData.getPressure4() > max)
                                || tirePressureData.getPressure2() != null && tirePressureData.getPressure2() > 0
                                && (tirePressureData.getPressure2() < min || tirePressureData.getPressure2() > max);
                updateVisibility();
            } else if (tyWarning) {
                tyWarning = false;
                updateVisibility();
            }
        }

        private WarningPopupFactory() {

        }

        @Override
        public void init(CarLauncherApplication application) {
            super.init(application);
            // Registers after super.init, so events reach a controller that is already
            // initialized.
            EventBus.getDefault().register(this);
        }

        @Override
        public WarningPopup createWindow() {
            return new WarningPopup();
        }

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onEvent(PNavEventRoadInfo roadInfo) {
            if (SettingsUtils.getBoolean2("SDATA_LAUNCHER_WARN_CS", false)) {
                RouteInfo routeInfo = roadInfo.getRoadInfo();
                // True only when both values are positive and the total distance exceeds the
                // remaining time, for example 5000 against 600; a zero in either value clears the
                // warning.
                csWarning = routeInfo.getTotalDistance() > 0 &&
                        routeInfo.getRemainTime() > 0 &&
                        routeInfo.getTotalDistance() > routeInfo.getRemainTime();
                updateVisibility();
            } else if (csWarning) {
                csWarning = false;
                updateVisibility();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.window_float_warning;
    }

    @Override
    public boolean isFocusable() {
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    private static class InstanceHolder {
        /**
         * Created on first access to getInstance through class initialization.
         */
        private static WarningPopupFactory instance = new WarningPopupFactory();
    }

}
