/*
 * Binds A800VTyService through Robolectric, feeds tyre readings into CanboxManager2 as a Bundle,
 * and reads them back through the service's A800Taiya interface.
 */
package com.torlarex.carlauncher.mini.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.okl.midwareproxy.canbox.CanboxManager2;
import com.torlarex.carlauncher.mini.aidl.a800.A800Taiya;
import com.torlarex.carlauncher.mini.aidl.a800.A800Ty;

import org.junit.Test;
import org.robolectric.Robolectric;

public class A800VTyServiceTest extends ServiceTestSupport {

    @Test
    public void boundServiceReadsTheCanBoxTyres() throws Exception {
        Intent intent = new Intent(app, A800VTyService.class);
        // onBind returns the service's binder and asInterface wraps it, so the calls go to the
        // service in this process.
        A800Taiya taiya = A800Taiya.Stub.asInterface(
                Robolectric.buildService(A800VTyService.class, intent).create().get().onBind(intent));

        Bundle tp = new Bundle();
        for (String w : new String[]{"Leftfront", "Rightfront", "LeftRear", "RightRear"}) {
            tp.putInt("i" + w + "Pressure", 200);
            tp.putInt("i" + w + "Temperature", 31);
        }
        // The right-rear pressure is set to 0 first, which must make the whole status null.
        tp.putInt("iRightRearPressure", 0);
        CanboxManager2.getCanboxManager().reportCanbusInfos(22, tp);
        // one wheel without a valid pressure: no reading
        assertNull(taiya.getTireStatus());

        tp.putInt("iRightRearPressure", 210);
        CanboxManager2.getCanboxManager().reportCanbusInfos(22, tp);
        A800Ty ty = taiya.getTireStatus();
        // The expected values show raw 200 reading 2.746 and raw 210 reading 2.8833, about 0.01373
        // per unit; temperatures pass through unchanged.
        assertEquals(2.746f, ty.getFrontLeftPressure(), 0.001f);
        assertEquals(2.8833f, ty.getRearRightPressure(), 0.001f);
        assertEquals(31, (int) ty.getRearLeftTemp());
    }
}
