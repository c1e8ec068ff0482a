// Stand-in for the vehicle MCU vendor AIDL (vendor.vehicle.mcu.aidl.IVehicleService). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package vendor.vehicle.mcu.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import vendor.vehicle.mcu.aidl.callback.IVehicleListener;

public interface IVehicleService extends IInterface {
    void registerListener(IVehicleListener listener) throws RemoteException;

    int[] getTyrePressures() throws RemoteException;

    int[] getTyreTemperatures() throws RemoteException;

    abstract class Stub extends Binder implements IVehicleService {
        private static final String DESCRIPTOR = "vendor.vehicle.mcu.aidl.IVehicleService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVehicleService asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof IVehicleService ? (IVehicleService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
