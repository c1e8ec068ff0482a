/*
 * Checks that ModuleManager.init and ModuleManager.check each end with Robolectric recording a
 * kill of the test's own process id.
 */
package com.torlarex.carlauncher.mini.service.module;

import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    @Test
    public void initAndCheckRunTheSignatureCheck() {
        ShadowProcess.clearKilledProcesses();
        ModuleManager.init();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clearing the recorded kills between the calls means the second assertion can only pass
        // on a kill made by check, not the one left by init.
        ShadowProcess.clearKilledProcesses();
        ModuleManager.check();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
