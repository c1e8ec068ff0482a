/*
 * Drives ExClientAPI against a radio app registered on KLClientAPI that records each JSON command
 * and keeps its reply channel under the command's method name. Replies are then fed in by hand.
 * They check bind and unbind pushes, the parameters of a scene radio command and the id its reply
 * stores, and a null user info reply.
 */
package com.pelvolio.sdk.client.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvolio.sdk.client.ExecuteResult;
import com.pelvolio.sdk.client.KLClientAPI;
import com.pelvolio.sdk.client.ex.bean.UserInfo;
import com.pelvolio.sdk.client.ex.cmd.SceneRadioCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExClientAPITest {

    @Test
    public void radioAppRepliesAndBindPushesReachTheClient() {
        // the radio app: keeps the reply channel of each command by method name
        Map<String, ExecuteResult> replies = new ConcurrentHashMap<>();
        List<String> sent = new ArrayList<>();
        KLClientAPI.getInstance().setRadioApp(new KLClientAPI.RadioApp() {
            @Override
            public void onCommand(String cmd, ExecuteResult reply) {
                sent.add(cmd);
                // Keyed by method, so a later command with the same method replaces the earlier
                // reply channel.
                replies.put(new Gson().fromJson(cmd, JsonObject.class).get("method").getAsString(), reply);
            }

            @Override
            public void onLaunch(boolean background, boolean autoPlay, int page) {
            }
        });
        ExClientAPI api = ExClientAPI.getInstance();
        api.setBindListeners();
        List<Integer> bound = new ArrayList<>();
        api.addIBindTingbanListener(new IBindTingbanListener() {
            @Override
            public void onBindTingban(int code, UserInfo userInfo) {
                bound.add(code);
            }

            @Override
            public void onUnBindTingban(int code) {
                // Unbind codes are stored negated so both callbacks can share one list: the two
                // replies below give 7 and -3.
                bound.add(-code);
            }

            @Override
            public void onUpdateUserInfo(UserInfo userInfo) {
            }
        });
        replies.get("bindListener").onResult("{\"state\":1,\"code\":7,\"userInfo\":{}}");
        replies.get("bindListener").onResult("{\"state\":2,\"code\":3}");
        assertEquals(List.of(7, -3), bound);

        api.playSceneRadio("u", "cb", true, false);
        JsonObject cmd = new Gson().fromJson(sent.get(sent.size() - 1), JsonObject.class);
        // The params are the first string, the first boolean as text, then the second string; the
        // second boolean does not appear among them.
        assertEquals("[\"u\",\"true\",\"cb\"]", cmd.get("params").toString());
        replies.get("sceneRadio").onResult("{\"sceneAlbumAudioId\":42}");
        assertEquals(42L, api.getSceneAlbumAudioId());

        List<Object> results = new ArrayList<>();
        api.getUserInfo(results::add);
        // A null reply body reaches the callback as a null result.
        replies.get("getUserInfo").onResult(null);
        assertNull(results.get(0));
    }
}
