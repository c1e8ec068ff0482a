// Stand-in for the vehicle MCU vendor AIDL (vendor.vehicle.mcu.aidl.callback.IVehicleListener). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package vendor.vehicle.mcu.aidl.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVehicleListener extends IInterface {
    void onTripleValueChanged(int i, int i1, int i2) throws RemoteException;

    void onPairValueChanged(int i, int i1) throws RemoteException;

    void onVehicleStateChanged(int value, int i) throws RemoteException;

    void onArrayChanged(int[] ints) throws RemoteException;

    void onArrayReported(int[] ints) throws RemoteException;

    void onStatusChanged(int i) throws RemoteException;

    void onStateChanged(int i) throws RemoteException;

    void onValueChanged(int i) throws RemoteException;

    void onDataChanged(int i) throws RemoteException;

    void onInfoChanged(int i) throws RemoteException;

    void onParamChanged(int i) throws RemoteException;

    void onSettingChanged(int i) throws RemoteException;

    void onLevelChanged(int i) throws RemoteException;

    void onModeChanged(int i) throws RemoteException;

    void onFlagChanged(int i) throws RemoteException;

    void onSignalChanged(int i) throws RemoteException;

    void onReadingChanged(int i) throws RemoteException;

    void onOptionChanged(int i) throws RemoteException;

    void onSwitchChanged(int i) throws RemoteException;

    void onConfigChanged(int i) throws RemoteException;

    void onPropertyChanged(int i) throws RemoteException;

    void onResultChanged(int i) throws RemoteException;

    void onReportChanged(int i) throws RemoteException;

    void onCodeChanged(int i) throws RemoteException;

    void onIndexChanged(int i) throws RemoteException;

    void onPositionChanged(int i) throws RemoteException;

    void onDegreeChanged(int i) throws RemoteException;

    void onCountChanged(int i) throws RemoteException;

    void onAmountChanged(int i) throws RemoteException;

    void onRangeChanged(int i) throws RemoteException;

    void onLimitChanged(int i) throws RemoteException;

    void onStepChanged(int i) throws RemoteException;

    void onPhaseChanged(int i) throws RemoteException;

    void onStageChanged(int i) throws RemoteException;

    void onTypeChanged(int i) throws RemoteException;

    void onKindChanged(int i) throws RemoteException;

    void onUnitChanged(int i) throws RemoteException;

    void onChannelChanged(int i) throws RemoteException;

    void onSourceChanged(int i) throws RemoteException;

    void onTargetChanged(int i) throws RemoteException;

    void onScaleChanged(int i) throws RemoteException;

    void onRateChanged(int i) throws RemoteException;

    void onRatioChanged(int i) throws RemoteException;

    void onFactorChanged(int i) throws RemoteException;

    void onOffsetChanged(int i) throws RemoteException;

    void onDeltaChanged(int i) throws RemoteException;

    void onTotalChanged(int i) throws RemoteException;

    void onMeasureChanged(int i) throws RemoteException;

    void onSampleChanged(int i) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so a call arriving
     * from another process is never dispatched to the listener methods above.
     */
    abstract class Stub extends Binder implements IVehicleListener {
        private static final String DESCRIPTOR = "vendor.vehicle.mcu.aidl.callback.IVehicleListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * An AIDL-generated asInterface wraps a remote binder in a Proxy that forwards each call
         * across processes; this stub gives null for it instead.
         */
        public static IVehicleListener asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof IVehicleListener ? (IVehicleListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
