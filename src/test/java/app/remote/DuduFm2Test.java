/*
 * Binds the radio hub to an FM service object through Robolectric's bind table. It checks that a
 * reported station reaches the launcher as RadioInfo and that toggle and next reach the service.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.torlarex.carlauncher.mini.ex.fm.ControllerHub;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioPlayState;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;

import org.junit.Test;

import standin.dudu.Fm2ServiceStandIn;

public class DuduFm2Test extends ServiceTestSupport {

    @Test
    public void fm2AppStationReachesTheLauncherAndCommandsGoBack() throws Exception {
        Fm2ServiceStandIn fm2 = new Fm2ServiceStandIn();
        ComponentName cn = new ComponentName("com.torlarex.dudu.fm2", "com.torlarex.dudu.fm2.service.ControllerService");
        shadowOf(managersApp()).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(cn), cn, fm2);
        // The FM type is saved before initController, so the hub builds the controller for that
        // app.
        FmType.save(FmType.DD_FM2);
        ControllerHub.getInstance().initController();
        await(fm2::hasClient);

        // The third station field is passed as null; only title and name are checked.
        fm2.reportStation("FM 97.5", "City", null);
        RadioInfo info = lastEvent(RadioInfo.class);
        assertEquals("FM 97.5", info.getTitle());
        assertEquals("City", info.getName());

        ControllerHub.getInstance().toggle();
        await(fm2::isPlaying);
        assertTrue(lastEvent(RadioPlayState.class).isPlaying());
        ControllerHub.getInstance().next();
        // The station is polled for, because the service changes it only after the command
        // arrives.
        await(() -> fm2.getStation() == 1);
    }
}
