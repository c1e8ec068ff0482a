// Stand-in for the FYT head unit's OS bridge service, the other side of
// com.torlarex.fyt7862.base.rservice.BridgeService: it keeps the callback a client registers and sends
// the OS's requests ("<wcmd>{json}") to it.
package standin.fyt;

import android.os.RemoteException;

import com.torlarex.fyt7862.base.rservice.BridgeCallback;
import com.torlarex.fyt7862.base.rservice.BridgeService;
import com.torlarex.fyt7862.base.rservice.Response;

public class OSBridgeStandIn extends BridgeService.BridgeServiceStub {
    private volatile BridgeCallback callback;

    @Override
    public void registerCallback(BridgeCallback callback) {
        this.callback = callback;
    }

    public boolean hasClient() {
        return callback != null;
    }

    /** OS side: a request to the client; null when no client is registered. */
    public Response request(String msg) throws RemoteException {
        BridgeCallback c = callback;
        return c == null ? null : c.notice(msg);
    }
}
