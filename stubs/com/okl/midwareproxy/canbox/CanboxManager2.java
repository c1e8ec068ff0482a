// Stand-in for the head unit's CAN-box manager (com.okl.midwareproxy.canbox.CanboxManager2). It
// keeps the latest info bundle of each info type as the CAN side reports it (reportCanbusInfos)
// and hands it out through RetCanbusInfos; it holds the registered callbacks until serviceDied.
package com.okl.midwareproxy.canbox;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CanboxManager2 {
    private static CanboxManager2 instance;

    private final SparseArray<Bundle> infos = new SparseArray<>();
    private final List<ICanboxCallBackInterface2> callbacks = new ArrayList<>();

    public static synchronized CanboxManager2 getCanboxManager() throws RemoteException {
        if (instance == null) {
            instance = new CanboxManager2();
        }
        return instance;
    }

    public synchronized void registerCanboxCallBackListenrs(ICanboxCallBackInterface2 callback) throws RemoteException {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Drops the callbacks: the service that called them is gone. */
    public synchronized void serviceDied() {
        callbacks.clear();
    }

    /** The latest info of the type, or null if none came yet. */
    public synchronized Bundle RetCanbusInfos(int type) {
        Bundle info = infos.get(type);
        return info != null ? new Bundle(info) : null;
    }

    /** Input side: the CAN bus reports the info of one type. */
    public synchronized void reportCanbusInfos(int type, Bundle info) {
        infos.put(type, new Bundle(info));
    }
}
