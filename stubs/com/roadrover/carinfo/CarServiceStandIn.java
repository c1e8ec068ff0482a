// Stand-in for the head unit's car-info service (the other side of com.roadrover.carinfo.ICarService,
// com.roadrover.carinfo/.CarService). It keeps the device params clients set and passes the params
// the car reports to the listeners registered for that device.
package com.roadrover.carinfo;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CarServiceStandIn extends ICarService.Stub {
    private final SparseArray<List<ICarListener>> listeners = new SparseArray<>();
    private final SparseArray<byte[]> params = new SparseArray<>();

    @Override
    public synchronized void requestRRUpdates(int devId, ICarListener listener) {
        List<ICarListener> list = listeners.get(devId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(devId, list);
        }
        list.add(listener);
    }

    @Override
    public synchronized void setDeviceParam(int devId, int paramId, byte[] value) {
        params.put(devId * 0x10000 + paramId, value.clone());
    }

    /** The value a client last set, or null. */
    public synchronized byte[] getDeviceParam(int devId, int paramId) {
        return params.get(devId * 0x10000 + paramId);
    }

    /** Car side: a device param changed. */
    public void reportDeviceParam(int devId, int paramId, byte[] data) throws android.os.RemoteException {
        List<ICarListener> list;
        synchronized (this) {
            list = listeners.get(devId) == null ? new ArrayList<>() : new ArrayList<>(listeners.get(devId));
        }
        for (ICarListener listener : list) {
            listener.onDeviceParamChanged(devId, paramId, data);
        }
    }
}
