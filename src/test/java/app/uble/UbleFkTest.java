/*
 * Binds a key box service object and selects its key protocol. It then checks that a connected
 * report from the box turns into an enabled ModeState and a running protocol.
 */
package app.uble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.torlarex.carlauncher.mini.ex.dudu.DuduFkController;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.protocol.state.ModeState;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;

import org.junit.Test;

import standin.dudu.UbleFkServiceStandIn;

public class UbleFkTest extends ServiceTestSupport {

    @Test
    public void keyBoxConnectionReachesTheKeyProtocolState() throws Exception {
        UbleFkServiceStandIn box = new UbleFkServiceStandIn();
        ComponentName cn = new ComponentName("com.torlarex.dudu.uble", "com.torlarex.dudu.uble.service.FkDeviceService");
        shadowOf(managersApp()).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(cn), cn, box);
        FangkongType.saveSelected(FangkongType.DUDU_FK);
        ProtocolManager.getInstance().refreshProtocol();
        // Both must hold before the box reports: the protocol built is the key-box controller, and
        // the service has a bound client.
        await(() -> ProtocolManager.getInstance().getProtocol() instanceof DuduFkController && box.hasClient());

        // Clearing the recorded events makes the ModeState read next come from the connected
        // report, not from anything posted during the start.
        events.clear();
        box.reportConnected(true);
        ModeState state = lastEvent(ModeState.class);
        assertTrue(state.getEnabled());
        assertTrue(ProtocolManager.getInstance().getProtocol().isRunning());
    }
}
