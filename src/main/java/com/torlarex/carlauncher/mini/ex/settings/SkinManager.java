/*
 * Decides day or night from the selected mode, picks the skin package stored for that half of the
 * day, and keeps its Resources so the getters below can serve skin values, with the app's own
 * values as fallback. init must run first, because refreshSkin does nothing until a context is
 * set. Navigation, lock and timer events re-run refreshSkin. Location events only store the
 * position that AUTO mode reads on the next refresh. When a refresh changes the package or the
 * day/night flag, it posts a SwitchState if the flag changed, then tells listeners and registered
 * Skinnable views on the main thread.
 */
package com.torlarex.carlauncher.mini.ex.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.BrightnessUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.SunTimeUtils;
import com.torlarex.carlauncher.mini.ex.console.type.state.LockState;
import com.torlarex.carlauncher.mini.ex.event.TimerEvent;
import com.torlarex.carlauncher.mini.ex.location.NewLocationEvent;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.ex.nav.amap.NaviStateEvent;
import com.torlarex.carlauncher.mini.ex.state.SwitchState;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.libs.duduSkin.Skinnable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The current skin: the day or night skin package, chosen by the SkinTheme mode. Resources are
 * looked up in the skin package by the entry name of the app's own resource, falling back to the
 * app's resource. The built-in theme package means the app's own resources.
 */
public class SkinManager {

    /**
     * Mark of the built-in theme. Selecting it keeps skinResources null, so every lookup uses the
     * app's resources.
     */
    public static final String DEFAULT_SKIN = "com.torlarex.carlauncher.theme";

    public interface SkinChangeListener {
        void onSkinChanged(SkinManager skinManager);
    }

    /**
     * The single instance is created on the first call, when the JVM initialises InstanceHolder,
     * with no explicit locking.
     */
    public static SkinManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final SkinManager INSTANCE = new SkinManager();
    }

    /**
     * Application context set by init; it is null until then.
     */
    private Context context;
    private String skinName = DEFAULT_SKIN;
    /**
     * Resources of the loaded skin package. They are null for the built-in theme or when the
     * package could not be loaded.
     */
    private Resources skinResources;
    /**
     * Day/night flag of the last refresh. It is null before the first refresh, which makes that
     * refresh always count as a change.
     */
    private Boolean night;
    private double longitude;
    private double latitude;
    /**
     * Set by the first NewLocationEvent. Until then AUTO mode falls back to fixed hours.
     */
    private boolean located = false;
    /**
     * Copy-on-write lists let notifyListeners iterate while a callback registers or unregisters.
     */
    private final List<SkinChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Skinnable> skinViews = new CopyOnWriteArrayList<>();

    private SkinManager() {
    }

    public void init(Context context) {
        // Only the application context is kept, since this singleton lives for the whole process.
        this.context = context.getApplicationContext();
        // The context must be set before this call, otherwise refreshSkin returns at once.
        refreshSkin();
        EventBus.getDefault().register(this);
    }

    public boolean isNight() {
        // Returns false before the first refresh, while night is still null.
        return night != null && night;
    }

    /**
     * MANUAL follows the stored state (true = day); LIGHT compares the system brightness with
     * SDATA_CHANGE_SKIN_LIANGDU; AUTO uses sunrise and sunset at the last known location, and
     * 06:00-17:59 until a location is known.
     */
    private boolean computeNight() {
        switch (SkinTheme.getCurrent()) {
            case MANUAL:
                // A stored true means day, so the default of true gives day.
                return !SettingsUtils.getBoolean2("SDATA_APP_SKIN_MANUAL_STATE", true);
            case LIGHT:
                // Example: brightness 500 with the default threshold 800 gives night; a brightness
                // of 800 or more gives day.
                return BrightnessUtils.getBrightness(context) < SettingsUtils.getInt2("SDATA_CHANGE_SKIN_LIANGDU", 800);
            default:
                Date now = new Date();
                if (located) {
                    return !SunTimeUtils.isDaytime(longitude, latitude, now);
                }
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
                // Example: 17:59 is day and 18:00 is night; 05:59 is night and 06:00 is day.
                return hour < 6 || hour >= 18;
        }
    }

    /**
     * Flips the manual day/night state and switches the mode to MANUAL.
     */
    public void switchSkin() {
        // Stores the current day state as the new manual state (true = day), so night turns into
        // day and day into night. This method does not call refreshSkin itself.
        SettingsUtils.putBoolean2("SDATA_APP_SKIN_MANUAL_STATE", isNight());
        SkinTheme.setCurrent(SkinTheme.MANUAL);
    }

    /**
     * Re-reads the mode and the skin settings; listeners hear of it only when the skin changed.
     */
    public synchronized void refreshSkin() {
        if (context == null) {
            return;
        }
        boolean newNight = computeNight();
        // Day and night have separate settings. An unset or empty value falls back to the built-in
        // theme.
        String name = SettingsUtils.getString2(newNight ? "SDATA_APP_SKIN_NIGHT" : "SDATA_APP_SKIN_DAY", DEFAULT_SKIN);
        if (ObjectUtils.isEmpty(name)) {
            name = DEFAULT_SKIN;
        }
        boolean nightChanged = night == null || night != newNight;
        night = newNight;
        // Returns early only when both the package and the day/night flag are unchanged. A changed
        // flag reloads even the same package, so listeners still hear about it.
        if (ObjectUtils.equal(name, skinName) && !nightChanged) {
            return;
        }
        skinName = name;
        // Cleared before loading, so a skin that fails to load leaves the app's own resources in
        // use.
        skinResources = null;
        // ThemeSkinLoader also hands the skin to the skin-support widgets; it returns null when the
        // package cannot be loaded.
        if (!DEFAULT_SKIN.equals(name) && new ThemeSkinLoader().loadSkinInBackground(context, name) != null) {
            try {
                // CONTEXT_IGNORE_SECURITY is passed so the other package's context can be created
                // and its resources read.
                skinResources = context.createPackageContext(name, Context.CONTEXT_IGNORE_SECURITY).getResources();
            } catch (Exception e) {
                Logger.log(this, "skin not loaded:" + name);
            }
        }
        if (nightChanged) {
            // Posted only for a day/night change, not when only the package changed.
            EventBus.getDefault().post(new SwitchState("skin", newNight));
        }
        // Listeners and views are always called on the main thread, whichever thread ran the
        // refresh.
        AppExecutor.getInstance().runOnMain(this::notifyListeners);
    }

    private void notifyListeners() {
        // Listeners are called first, then the Skinnable views.
        for (SkinChangeListener listener : listeners) {
            listener.onSkinChanged(this);
        }
        for (Skinnable view : skinViews) {
            view.applySkin();
        }
    }

    public String getSkinName() {
        return skinName;
    }

    /**
     * True while the app's own resources are used, i.e. the built-in theme or a skin that failed
     * to load.
     */
    public boolean isDefaultTheme() {
        return skinResources == null;
    }

    public SkinInfo getDefaultSkin() {
        return new SkinInfo().setMark(DEFAULT_SKIN).setName("默认主题");
    }

    /**
     * Maps an app resource id to the same type and entry name in the skin package, e.g. the app's
     * drawable/ic_home to the skin's drawable/ic_home. It returns 0 when no skin is loaded or the
     * skin lacks that entry.
     */
    private int skinId(int resId) {
        if (skinResources == null) {
            return 0;
        }
        Resources own = context.getResources();
        return skinResources.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), skinName);
    }

    public Drawable getDrawable(int resId) {
        int id = skinId(resId);
        // A non-zero id belongs to the skin package, so it must be resolved through skinResources
        // and not the app context.
        if (id != 0) {
            return skinResources.getDrawable(id, null);
        }
        return ContextCompat.getDrawable(context, resId);
    }

    public int getColor(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            return skinResources.getColor(id, null);
        }
        return ContextCompat.getColor(context, resId);
    }

    public String getString(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            return skinResources.getString(id);
        }
        return context.getString(resId);
    }

    /**
     * A traffic-status bar segment (status 0..5) in the skin's road-condition color.
     */
    public Drawable getStatusDrawable(int status) {
        GradientDrawable drawable = new GradientDrawable();
        // The status is clamped to 0..5 and added to the first road-condition color id. For
        // example, status 9 reads the color of status 5, and -1 reads that of status 0.
        drawable.setColor(getColor(R.color.skin_lukuang_0 + Math.max(0, Math.min(status, 5))));
        // The size is in pixels, as GradientDrawable.setSize expects.
        drawable.setSize(58, 58);
        return drawable;
    }

    public void registerSkinChangeListener(SkinChangeListener listener) {
        // Duplicates are ignored, so a listener registered twice is still called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterSkinChangeListener(SkinChangeListener listener) {
        listeners.remove(listener);
    }

    public void register(Skinnable view) {
        if (!skinViews.contains(view)) {
            skinViews.add(view);
        }
    }

    public void unregister(Skinnable view) {
        skinViews.remove(view);
    }

    /**
     * Navigation, lock and timer events all re-run refreshSkin on the main thread. This also picks
     * up mode or setting changes made since the last run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NaviStateEvent event) {
        refreshSkin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LockState event) {
        refreshSkin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimerEvent event) {
        refreshSkin();
    }

    /**
     * Only stores the position. The skin is not refreshed until the next navigation, lock or timer
     * event, and the position matters only in AUTO mode.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NewLocationEvent event) {
        longitude = event.getLongitude();
        latitude = event.getLatitude();
        located = true;
    }
}
