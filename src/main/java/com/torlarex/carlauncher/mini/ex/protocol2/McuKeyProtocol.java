/*
 * Turns MCU_KEY_IND_ACTION broadcasts into McuKey reports, acting only when key_state is
 * PRESS_DOWN. The key_value string is matched against four names; values that match none produce
 * no report, and KEYCODE_OTHER is never reported from here. The constructor logs a protocl_fk
 * analytics event tagged CA_1.
 */
package com.torlarex.carlauncher.mini.ex.protocol2;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;

/**
 * @description MCU按键协议
 */
public class McuKeyProtocol extends KeyProtocol {

    public McuKeyProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.CA_1.getCode());
    }

    @Override
    public String getAction() {
        return "com.okl.android.MCU_KEY_IND_ACTION";
    }

    @Override
    public FangkongType getType() {
        return FangkongType.CA_1;
    }

    @Override
    public void handleIntent(Intent intent) {
        final String keyValue = intent.getStringExtra("key_value");
        // This source acts on the press, whereas the Coagent source waits for release. Any other
        // state, including a missing one, is ignored.
        if ("PRESS_DOWN".equals(intent.getStringExtra("key_state"))) {
            if (keyValue.equals("NEXT")) {
                reportItem(McuKey.NEXT);
            } else if (keyValue.equals("PLAY")) {
                // PLAY and PAUSE arrive as distinct key names and are reported as distinct keys,
                // not as one toggle.
                reportItem(McuKey.PLAY);
            } else if (keyValue.equals("PAUSE")) {
                reportItem(McuKey.PAUSE);
            } else if (keyValue.equals("PREV")) {
                reportItem(McuKey.PREV);
            }
        }
    }

    /**
     * Ids 1 to 4 are the keys of mcuActions. Broadcast key names reach these constants through
     * handleIntent, not through the ids.
     */
    public enum McuKey implements ProtocolItem {
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0),
        NEXT("下一首歌", 1),
        PLAY("播放", 2),
        PAUSE("暂停", 3),
        PREV("上一首歌", 4);

        private String label;
        private Integer keyId;

        McuKey(String label, Integer keyId) {
            this.label = label;
            this.keyId = keyId;
        }

        @Override
        public Integer getId() {
            return keyId;
        }

        @Override
        public String getName() {
            return label;
        }
    }
}
