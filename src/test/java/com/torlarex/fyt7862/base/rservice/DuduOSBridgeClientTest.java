/*
 * Checks that requests coming from the OS side reach a DuduOSBridgeClient and that its replies
 * travel back. The anonymous subclass answers an LMusicInfo by echoing its title with "!"
 * appended, and throws BridgeException for any other message. LauncherWarpConvert does the
 * decoding and encoding. The private connection field is read by reflection and handed the
 * OSBridgeStandIn binder, after which os.request plays the OS's part in every exchange.
 */
package com.torlarex.fyt7862.base.rservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.ServiceConnection;

import com.torlarex.fyt7862.base.rservice.warp.launcher.LauncherWarpConvert;
import com.torlarex.fyt7862.base.rservice.warp.launcher.r.LMusicInfo;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.fyt.OSBridgeStandIn;

@RunWith(RobolectricTestRunner.class)
public class DuduOSBridgeClientTest {

    @Test
    public void osRequestsReachTheClientAndItsRepliesGoBack() throws Exception {
        DuduOSBridgeClient client = new DuduOSBridgeClient(RuntimeEnvironment.getApplication()) {
            @Override
            public BridgeMessage handleRequest(BridgeMessage request) {
                if (request instanceof LMusicInfo) {
                    return new LMusicInfo().setTitle(((LMusicInfo) request).getTitle() + "!");
                }
                // Any request that is not an LMusicInfo ends here. The test expects the OS side to
                // see Response.FAILURE for it, as with "02{}" below.
                throw new BridgeException("unknown request");
            }

            @Override
            public BridgeMessage decode(String msg) {
                return LauncherWarpConvert.decode(msg);
            }

            @Override
            public String encode(BridgeMessage msg) {
                return LauncherWarpConvert.encoded(msg);
            }
        };
        OSBridgeStandIn os = new OSBridgeStandIn();
        // nothing in the program binds this client; its connection is driven as the system would
        Field f = DuduOSBridgeClient.class.getDeclaredField("connection");
        // The field is private, so it must be made accessible before it can be read.
        f.setAccessible(true);
        ((ServiceConnection) f.get(client)).onServiceConnected(new ComponentName("os", "bridge"), os);

        // The message starts with "01" ahead of its JSON body. The reply must carry the same "01"
        // prefix and decode back to an LMusicInfo titled "Song!".
        Response reply = os.request("01{\"title\":\"Song\"}");
        assertEquals(Response.REPLY, reply.getCode());
        assertEquals("01", reply.getData().substring(0, 2));
        assertEquals("Song!", ((LMusicInfo) LauncherWarpConvert.decode(reply.getData())).getTitle());
        assertEquals(Response.FAILURE, os.request("02{}").getCode());

        // After disconnect, a request gets null back instead of a Response.
        client.disconnect();
        assertNull(os.request("01{}"));
    }
}
