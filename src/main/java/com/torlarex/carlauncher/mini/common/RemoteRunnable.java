/*
 * A single-method callback, like Runnable, whose run may throw RemoteException.
 */
package com.torlarex.carlauncher.mini.common;

import android.os.RemoteException;

public interface RemoteRunnable {
    void run() throws RemoteException;
}
