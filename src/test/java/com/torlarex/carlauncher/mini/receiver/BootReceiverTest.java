/*
 * Calls BootReceiver directly with a boot-completed intent. It then waits for a LayoutConfig with
 * the DEVICE_BOOT trigger among the recorded bus events, and checks that the first activity the
 * app started is LauncherActivity.
 */
package com.torlarex.carlauncher.mini.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;

import org.junit.Test;

public class BootReceiverTest extends ServiceTestSupport {

    @Test
    public void bootBringsTheLauncherAndPostsTheBootTrigger() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        LayoutConfig config = await(() -> {
            // Scans every recorded event rather than only the last, since other LayoutConfig posts
            // can come before or after the boot one.
            for (Object e : events) {
                if (e instanceof LayoutConfig && ((LayoutConfig) e).getTrigger() == PlanTrigger.DEVICE_BOOT) {
                    return (LayoutConfig) e;
                }
            }
            return null;
        });
        assertEquals(PlanTrigger.DEVICE_BOOT, config.getTrigger());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torlarex.carlauncher.mini.view.activity.launcher.LauncherActivity",
                started.getComponent().getClassName());
    }
}
