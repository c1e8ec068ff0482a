/*
 * Turns C3_HARDKEY broadcasts into C3Key reports. handleIntent reads the key code and key state
 * extras and passes a key to reportItem only when the state is 0. Codes not listed in C3Key are
 * reported as KEYCODE_OTHER rather than dropped. The constructor logs a protocl_fk analytics event
 * tagged CA_2, the same type that getType returns.
 */
package com.torlarex.carlauncher.mini.ex.protocol2;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;

/**
 * @description C3HardKey的按键协议
 */
public class C3HardkeyProtocol extends KeyProtocol {

    public C3HardkeyProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.CA_2.getCode());
    }

    @Override
    public String getAction() {
        return "android.intent.action.C3_HARDKEY";
    }

    @Override
    public FangkongType getType() {
        return FangkongType.CA_2;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras default to -1, so a broadcast missing the state is ignored, and one missing
        // the code is reported as KEYCODE_OTHER.
        int keyCode = intent.getIntExtra("android.intent.extra.c3_hardkey_keycode", -1);
        int keyState = intent.getIntExtra("android.intent.extra.c3_hardkey_action", -1);
        if (keyState == 0) {
            // Example: code 245 with state 0 reports NEXT; the same code with any other state
            // value is ignored.
            reportItem(C3Key.fromId(keyCode));
        }
    }

    public enum C3Key implements ProtocolItem {
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0),
        NEXT("下一首", 245),
        PREV("上一首", 246),
        MODE("MODE", 239),
        SNEXT("屏幕下一首", 244),
        SPREV("屏幕上一首", 243),
        SMODE("一点通", 238),
        ;

        private String label;
        private Integer keyId;

        C3Key(String label, Integer keyId) {
            this.label = label;
            this.keyId = keyId;
        }

        /**
         * Scans every constant in order and returns the first one whose keyId matches, falling
         * back to KEYCODE_OTHER. Id 0 and every unknown id therefore give the same result.
         */
        public static C3Key fromId(Integer id) {
            for (C3Key key : C3Key.values()) {
                if (ObjectUtils.equal(id, key.keyId)) {
                    return key;
                }
            }
            return C3Key.KEYCODE_OTHER;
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
