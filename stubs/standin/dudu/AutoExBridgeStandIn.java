// Stand-in for the bridge service of the DuDu CAN extension app (com.torlarex.dudu.autoEx/
// .service.DuduBridgeService), the other side of the dudu common bridge. It sends the notices the
// CAN side reports to the client that handed in its callback, and keeps the messages clients send.
package standin.dudu;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.torlarex.dudu.commonBridge.BridgeFrame;
import com.torlarex.dudu.commonBridge.DuduBridge;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoExBridgeStandIn extends DuduBridge.Stub {
    private final Gson gson = new Gson();
    private final List<BridgeFrame> received = new CopyOnWriteArrayList<>();
    private volatile DuduBridge client;

    @Override
    public BridgeFrame send(BridgeFrame frame) {
        received.add(frame);
        return null;
    }

    @Override
    public void setCallback(DuduBridge callback) {
        client = callback;
    }

    public boolean hasClient() {
        return client != null;
    }

    public List<BridgeFrame> getReceived() {
        return received;
    }

    /** CAN side: a notice to the client; returns the client's reply, null for none or no client. */
    public BridgeFrame notice(BaseWarp warp) throws RemoteException {
        DuduBridge c = client;
        return c == null ? null : c.send(new BridgeFrame(warp.getCommand(), gson.toJson(warp)));
    }
}
