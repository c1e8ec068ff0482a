package com.torlarex.carlauncher.mini.service.exclusive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.roadrover.carinfo.CarServiceStandIn;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.service.exclusive.event.CarInfoReadyEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.ExclusiveKeyEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.RequestCarStateEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarKey;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarState;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarTirePressure;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

import standin.dudu.AutoExBridgeStandIn;
import vendor.vehicle.mcu.VehicleServiceStandIn;

public class ExclusiveServicesTest extends ServiceTestSupport {

    @Test
    public void zotyeVehicleKeysAndTyresReachTheLauncher() throws Exception {
        VehicleServiceStandIn mcu = new VehicleServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.shinco.shincomcu.VehicleService").setPackage("com.shinco.shincomcu"),
                new ComponentName("com.shinco.shincomcu", "VehicleService"), mcu);
        // Clears earlier kill records, so wasKilled below only reflects this service's create.
        ShadowProcess.clearKilledProcesses();
        ServiceController<ExZotyeM12Service> controller = Robolectric.buildService(ExZotyeM12Service.class).create();
        ExZotyeM12Service service = controller.get();
        // the identity check stays in force: an unaccepted signature records a kill
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        await(mcu::hasListener);
        // A vehicle state of 49 is expected to come out as an ExclusiveKeyEvent with key code 49.
        mcu.reportVehicleState(49, 0);
        ExclusiveKeyEvent key = lastEvent(ExclusiveKeyEvent.class);
        assertEquals(CarModel.ZOTYE_M12, key.getCarModel());
        assertEquals(49, key.keyCode);

        // The expected values show raw pressure 200 reading 2.746 and 210 reading 2.8833, and raw
        // temperature 65 reading 25; two wheels read null.
        mcu.reportTyres(new int[]{200, 255, 210, 220}, new int[]{65, 60, 70, 255});
        // The NetworkEvent serves as the tick on which the service polls the vehicle service, as
        // in the bridge test below.
        EventBus.getDefault().post(new NetworkEvent());
        YuancheTyreEvent tyres = lastEvent(YuancheTyreEvent.class);
        assertEquals(2.746f, tyres.getFrontLeftPressure(), 0.001f);
        assertEquals(25, (int) tyres.getFrontLeftTemp());
        assertEquals(null, tyres.getFrontRightPressure());
        assertEquals(2.8833f, tyres.getRearRightPressure(), 0.001f);
        assertEquals(null, tyres.getRearLeftPressure());
        // the service polls on every tick while bound; stopped, it lets go of the vehicle service and the ticks
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(service));
        // The shadow records unbound connections, so a non-empty list shows the service released
        // its bind.
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() > 0);
    }

    @Test
    public void ac822xTyreParamsBecomeTyreEvents() throws Exception {
        CarServiceStandIn car = new CarServiceStandIn();
        Intent intent = new Intent().setClassName("com.roadrover.carinfo", "com.roadrover.carinfo.CarService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), car);
        Robolectric.setupService(ExAC822XService.class);
        // getDeviceParam yields null until the service writes parameter 0x27, so this waits for
        // the service's initial write.
        byte[] init = await(() -> car.getDeviceParam(0, 0x27));
        assertArrayEquals(new byte[]{3, -1, -1, -1}, init);

        // From this report the test expects front-left pressure 2.5, and from the next one
        // rear-right temperature 25.
        car.reportDeviceParam(0, 0x27, new byte[]{0, 0x15, 0x00, (byte) 0xFA});
        assertEquals(2.5f, lastEvent(YuancheTyreEvent.class).getFrontLeftPressure(), 0.001f);
        car.reportDeviceParam(0, 0x27, new byte[]{0, 0x04, 0x7D, 0});
        assertEquals(25, (int) lastEvent(YuancheTyreEvent.class).getRearRightTemp());
    }

    @Test
    public void canExtensionBridgeReportsTypeStateTyresAndKeys() throws Exception {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.torlarex.dudu.autoEx";
        ri.activityInfo.name = "com.torlarex.dudu.autoEx.MainActivity";
        // The bridge package is made to resolve as a launcher activity and the icon loader is
        // reloaded, so its app list holds the package before the service is created.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        AppIconLoader.getInstance().reload();
        AutoExBridgeStandIn autoEx = new AutoExBridgeStandIn();
        Intent intent = new Intent().setClassName("com.torlarex.dudu.autoEx", "com.torlarex.dudu.autoEx.service.DuduBridgeService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), autoEx);
        org.robolectric.android.controller.ServiceController<ExCanExtendService> controller =
                Robolectric.buildService(ExCanExtendService.class).create();

        // the service retries the bridge on the periodic tick
        await(() -> {
            EventBus.getDefault().post(new NetworkEvent());
            return autoEx.hasClient();
        });
        // nothing but the car type counts until the type is known
        autoEx.notice(new S2CCarKey().setKey(36));
        // Type 103 is expected to map to the same car model as the MCU test, and the state flags
        // to give a ready CarInfoReadyEvent.
        autoEx.notice(new S2CCarType().setType(103));
        autoEx.notice(new S2CCarState().setInfoReady(true).setTirePressureReady(true));
        CarInfoReadyEvent ready = lastEvent(CarInfoReadyEvent.class);
        assertEquals(CarModel.ZOTYE_M12, ready.getCarModel());
        assertTrue(ready.isReady());

        autoEx.notice(new S2CCarTirePressure().setLFTirePressure(2.4f).setLFTemp(30));
        YuancheTyreEvent tyres = lastEvent(YuancheTyreEvent.class);
        assertEquals(CarModel.ZOTYE_M12, tyres.getCarModel());
        assertEquals(2.4f, tyres.getFrontLeftPressure(), 0.001f);
        autoEx.notice(new S2CCarKey().setKey(36));
        ExclusiveKeyEvent key = lastEvent(ExclusiveKeyEvent.class);
        assertEquals(36, key.keyCode);
        // Exactly one key event shows that the key sent before the car type was dropped.
        assertEquals(1, events.stream().filter(e -> e instanceof ExclusiveKeyEvent).count());

        // Clearing the log means the CarInfoReadyEvent found below can only be the reply to
        // RequestCarStateEvent.
        events.clear();
        EventBus.getDefault().post(new RequestCarStateEvent(100));
        assertTrue(lastEvent(CarInfoReadyEvent.class).isReady());
        controller.destroy();
    }
}
