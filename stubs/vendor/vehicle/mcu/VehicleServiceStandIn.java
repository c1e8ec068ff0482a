// Stand-in for the head unit's vehicle MCU service (the other side of vendor.vehicle.mcu.aidl.IVehicleService,
// bound as "com.shinco.shincomcu.VehicleService"). It keeps the latest tyre readings the MCU reports
// (255 = no valid reading) and passes vehicle-state changes to the registered listeners.
package vendor.vehicle.mcu;

import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.vehicle.mcu.aidl.IVehicleService;
import vendor.vehicle.mcu.aidl.callback.IVehicleListener;

public class VehicleServiceStandIn extends IVehicleService.Stub {
    private final List<IVehicleListener> listeners = new CopyOnWriteArrayList<>();
    private int[] pressures = {255, 255, 255, 255};
    private int[] temperatures = {255, 255, 255, 255};

    @Override
    public void registerListener(IVehicleListener listener) {
        listeners.add(listener);
    }

    public boolean hasListener() {
        return !listeners.isEmpty();
    }

    @Override
    public synchronized int[] getTyrePressures() {
        return pressures.clone();
    }

    @Override
    public synchronized int[] getTyreTemperatures() {
        return temperatures.clone();
    }

    /** MCU side: raw tyre readings, FL, FR, RR, RL. */
    public synchronized void reportTyres(int[] pressures, int[] temperatures) {
        this.pressures = pressures.clone();
        this.temperatures = temperatures.clone();
    }

    /** MCU side: a vehicle-state change goes to every listener. */
    public void reportVehicleState(int value, int extra) throws RemoteException {
        for (IVehicleListener listener : listeners) {
            listener.onVehicleStateChanged(value, extra);
        }
    }
}
