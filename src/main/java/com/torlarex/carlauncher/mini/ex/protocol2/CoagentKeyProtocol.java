/*
 * Turns com.coagent KEY_CHANGED broadcasts into CoagentKey reports, acting only on key release.
 * Keys arrive as strings, so handleIntent compares them directly instead of looking up an id. Only
 * NEXT and PRE are reported; any other key string produces no report at all. The constructor logs
 * a protocl_fk analytics event tagged CA_2.
 */
package com.torlarex.carlauncher.mini.ex.protocol2;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;

/**
 * @description CoagentKey的按键协议
 */
public class CoagentKeyProtocol extends KeyProtocol {
    public CoagentKeyProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.CA_2.getCode());
    }

    @Override
    public String getAction() {
        return "com.coagent.intent.action.KEY_CHANGED";
    }

    @Override
    public FangkongType getType() {
        return FangkongType.CA_2;
    }

    @Override
    public void handleIntent(Intent intent) {
        final String keyCode = intent.getStringExtra("Key_code");
        // The state is compared from the literal side, so a missing Key_state simply fails the
        // check and nothing is reported.
        if ("UP".equals(intent.getStringExtra("Key_state"))) {
            if (keyCode.equals("NEXT")) {
                reportItem(CoagentKey.NEXT);
            } else if (keyCode.equals("PRE")) {
                reportItem(CoagentKey.PREV);
            }
        }
    }

    /**
     * This enum has no fromId; ids 1 and 4 serve as the keys of the default coagentActions table.
     */
    public enum CoagentKey implements ProtocolItem {
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0),
        NEXT("下一首歌", 1),
        PREV("上一首歌", 4);

        private String label;
        private Integer keyId;

        CoagentKey(String label, Integer keyId) {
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
