/*
 * Process-wide singleton that owns the active CarProtocol, rebuilds it from the saved
 * ControllerType on AppExecutor, and turns its callbacks into posted events. One listener is
 * handed to every protocol it creates. That listener mutates a single BluetoothReadyEvent and a
 * single TirePressureData in place and reposts them. Pressure slots are routed to wheels by
 * per-slot settings, and complete readings may be uploaded through UserCarService. init must run
 * first, because the refresh task it schedules needs the context that init sets.
 */
package com.torlarex.carlauncher.mini.ex.protocol3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.app.SignatureChecker;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.model.BluetoothReadyEvent;
import com.torlarex.carlauncher.mini.ex.model.TirePressureData;
import com.torlarex.carlauncher.mini.ex.protocol.vendor.A800Controller;
import com.torlarex.carlauncher.mini.ex.protocol.vendor.DofunTpmsController;
import com.torlarex.carlauncher.mini.ex.protocol.vendor.TmpsController;
import com.torlarex.carlauncher.mini.ex.protocol.vendor.YuancheController;
import com.torlarex.carlauncher.mini.repertory.server.UserCarService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManager extends ContextEx {


    /**
     * Zero-length array used only as a monitor; it serializes refresh tasks so that each
     * stop-and-replace of protocol finishes before the next one begins.
     */
    private final byte[] lock = new byte[0];
    private CarProtocol protocol;

    /**
     * One listener instance is reused for every protocol that refreshProtocol creates, so all
     * controllers write into the same two event objects.
     */
    private ProtocolListener listener = new ProtocolListener() {

        @Override
        public void onUseChanged(final ControllerType whichOne, final boolean ready) {
            // The same readyEvent instance is updated and reposted on every change, so subscribers
            // holding it see later values.
            readyEvent.setBluetoothReady(ready);
            readyEvent.withType(whichOne);
            EventBus.getDefault().post(readyEvent);
        }

        @Override
        public void onObdData(final ControllerType whichOne,
                              Float pressure1, Integer temperature1,
                              Float pressure2, Integer temperature2,
                              Float pressure3, Integer temperature3,
                              Float pressure4, Integer temperature4) {

            // The type is tagged first so that each post below carries the current controller. The
            // null checks then run in slot order 1, 3, 2, 4, and each accepted slot posts obdData
            // once.
            obdData.withType(whichOne);
            if (pressure1 != null) {
                // The setting holds the WheelPosition id chosen for slot 1, defaulting to LF; a
                // stored 2 puts slot 1's data on RF. If two slots map to the same wheel, the later
                // slot in this sequence overwrites the earlier one.
                updateWheel(WheelPosition.fromId(SettingsUtils.getInt2("SDATA_OBD_TP_LF", WheelPosition.LF.getId())),
                        pressure1, temperature1);
            }
            if (pressure3 != null) {
                updateWheel(WheelPosition.fromId(SettingsUtils.getInt2("SDATA_OBD_TP_LB", WheelPosition.LB.getId())),
                        pressure3, temperature3);
            }
            if (pressure2 != null) {
                updateWheel(WheelPosition.fromId(SettingsUtils.getInt2("SDATA_OBD_TP_RF", WheelPosition.RF.getId())),
                        pressure2, temperature2);
            }
            if (pressure4 != null) {
                updateWheel(WheelPosition.fromId(SettingsUtils.getInt2("SDATA_OBD_TP_RB", WheelPosition.RB.getId())),
                        pressure4, temperature4);
            }


        }

        // Writes the pair into the obdData field for that wheel (1 LF, 2 RF, 3 LB, 4 RB), while
        // the other wheels keep their earlier values.
        private void updateWheel(WheelPosition wheelPosition, Float pressure, Integer temperature) {

            switch (wheelPosition) {
                case LF:
                    obdData.setPressure1(pressure);
                    obdData.setTemperature1(temperature);
                    break;
                case RF:
                    obdData.setPressure2(pressure);
                    obdData.setTemperature2(temperature);
                    break;
                case LB:
                    obdData.setPressure3(pressure);
                    obdData.setTemperature3(temperature);
                    break;
                case RB:
                    obdData.setPressure4(pressure);
                    obdData.setTemperature4(temperature);
                    break;
                default:
                    return;
            }
            // Posts after every single wheel, so subscribers see partial updates rather than one
            // combined reading.
            ProtocolManager.this.post(obdData);
            // 四个轮胎数据齐全且允许上传时，每5分钟最多上报一次
            if (obdData.getPressure3() != null && obdData.getPressure3() > 0
                    && obdData.getPressure1() != null && obdData.getPressure1() > 0
                    && obdData.getPressure4() != null && obdData.getPressure4() > 0
                    && obdData.getPressure2() != null && obdData.getPressure2() > 0
                    && SettingsUtils.getLong2("LOGIN_USER_ID", -1L) > 0
                    && SettingsUtils.getBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", false)
                    && System.currentTimeMillis() - lastReportTime > 300 * 1000) {

                // The time is recorded before the upload call, so a call that throws still starts
                // a new five-minute window.
                lastReportTime = System.currentTimeMillis();

                // Stored pressures persist between readings, so once all four wheels have been
                // seen positive, any later wheel update can reach this call.
                UserCarService.reportCarInfo(
                        obdData.getPressure1(), obdData.getTemperature1(),
                        obdData.getPressure2(), obdData.getTemperature2(),
                        obdData.getPressure3(), obdData.getTemperature3(),
                        obdData.getPressure4(), obdData.getTemperature4());
            }

        }
    };
    /**
     * Millisecond time of the last upload. Starting at -1 lets the first qualifying update through
     * at once, and the strict > check holds back an update exactly 300000 ms later.
     */
    private long lastReportTime = -1;


    /**
     * Holder idiom: INSTANCE is built on the first call, and JVM class initialization ensures it
     * is created only once, even when first calls happen concurrently.
     */
    public static ProtocolManager getInstance() {
        return ProtocolManagerHolder.INSTANCE;
    }

    private static class ProtocolManagerHolder {
        @SuppressLint("StaticFieldLeak")
        private static ProtocolManager INSTANCE = new ProtocolManager();
    }

    /**
     * Returns false until the first refresh task assigns protocol, and NoneProtocol always reports
     * false.
     */
    public boolean isProtocolConnected() {
        if (protocol != null) {
            return protocol.isRunning();
        }
        return false;
    }

    /**
     * Asynchronous: this returns at once, and the new protocol exists only after the queued task
     * runs. Call ControllerType.save first, because the task reads the saved choice each time it
     * runs.
     */
    public void refreshProtocol() {

        AppExecutor.getInstance().execute(() -> {
            synchronized (lock) {
                if (protocol != null) {
                    // The old controller is stopped before the new one is constructed, since both
                    // would report through the same listener.
                    protocol.stop();
                }

                ControllerType controllerType = ControllerType.loadSaved();

                // NONE and any unlisted type fall through to NoneProtocol, whose constructor calls
                // reportUse(false) while the lock is still held.
                switch (controllerType) {
                    case A800:
                        protocol = new A800Controller(getContext(), listener);
                        break;
                    case CJZ1:
                        protocol = new TmpsController(getContext(), listener);
                        break;
                    case YUANCHE:
                        protocol = new YuancheController(getContext(), listener);
                        break;
                    case DOFUN_TY:
                        protocol = new DofunTpmsController(getContext(), listener);
                        break;
                    default:
                        protocol = new NoneProtocol(getContext(), listener);
                        break;

                }
                Logger.log(ProtocolManager.class, "refreshProtocl:" + protocol);
            }
        });
    }

    /**
     * Never replaced, so per-wheel values from a previous controller remain until the new
     * controller overwrites them; withType retags the object on the next reading.
     */
    private TirePressureData obdData;

    private BluetoothReadyEvent readyEvent;


    /**
     * Both objects start tagged NONE, so requestLast and getReadyEvent return non-null objects
     * before any controller reports.
     */
    private ProtocolManager() {
        obdData = new TirePressureData();
        obdData.withType(ControllerType.NONE);

        readyEvent = new BluetoothReadyEvent();
        readyEvent.withType(ControllerType.NONE);
    }

    /**
     * Returns the live shared instance, which later callbacks change in place.
     */
    public BluetoothReadyEvent getReadyEvent() {
        return readyEvent;
    }

    /**
     * Hands over the current objects, readyEvent first, without waiting for new data.
     */
    public void requestLast(ItemsListener itemsListener) {
        Logger.log(this, "requestLast");
        List<Object> cache = new ArrayList<>();
        if (readyEvent != null) {
            cache.add(readyEvent);
        }
        if (obdData != null) {
            cache.add(obdData);
        }

        // Called synchronously on the caller's thread with the live objects, not snapshots.
        itemsListener.onItemsLoaded(cache);
    }

    public void init(Context context) {

        SignatureChecker.verifySignature();
        // The logged time covers only setContext and the scheduling of the refresh, not the
        // building of the protocol, because refreshProtocol does that work on the executor.
        long timeStart = System.currentTimeMillis();
        // Must come before refreshProtocol, because the queued task calls getContext.
        setContext(context);
        refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - timeStart));

    }
}
