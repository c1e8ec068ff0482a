package com.torlarex.carlauncher.mini.service;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tests of the services and the other apps' interfaces on the started application: records every
 * event posted on the bus and waits for work done on other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestSupport {
    protected Application app;
    protected final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void register() {
        app = RuntimeEnvironment.getApplication();
        // Under Robolectric a bind to an app that is not installed connects with a null binder,
        // and an unbind calls onServiceDisconnected; a device does neither. The start's binds
        // (radio, music apps) are settled here, and unbinds stay quiet.
        if (managersApp() != null) {
            shadowOf(managersApp()).setUnbindServiceCallsOnServiceDisconnected(false);
        }
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Robolectric empties the main looper between tests; a message the bus had sent there for
        // MAIN events posted on other threads (the ticks' SpeedRequest, ...) is lost with it, and
        // the bus would wait for it for good. It is re-armed here.
        Object mainPoster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        synchronized (mainPoster) {
            ReflectionHelpers.setField(mainPoster, "handlerActive", false);
        }
        for (int i = 0; i < 10; i++) {
            try {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            } catch (RuntimeException | InterruptedException startBindWithoutApp) {
                // a null-binder connect of the start
            }
        }
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    /**
     * The context the managers were started with (the first test's application: the start runs
     * once per JVM); their binds go through it.
     */
    protected Application managersApp() {
        return AppManager.getInstance().getApplication();
    }

    protected <T> T await(Supplier<T> value) {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
        return null;
    }

    /** A 16x16 PNG of one colour in the app's files. */
    protected File picture(String name, int color) throws Exception {
        File picture = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The first view of this type in the tree under view, depth first, or null. */
    protected static <T extends View> T firstView(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    protected <T> T lastEvent(Class<T> type) {
        return await(() -> {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) {
                    return type.cast(events.get(i));
                }
            }
            return null;
        });
    }
}
