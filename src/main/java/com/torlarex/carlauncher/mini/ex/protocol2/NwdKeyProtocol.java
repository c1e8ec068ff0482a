/*
 * Turns com.nwd ACTION_KEY_VALUE broadcasts into NwdKey reports. handleIntent reads an integer key
 * value and key type and reports only when the type is 2. The value goes through fromId, so any
 * value other than 5 or 6 is reported as KEYCODE_OTHER. The constructor logs a protocl_fk
 * analytics event tagged NWD1.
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
 * @description NwdKey的按键协议
 */
public class NwdKeyProtocol extends KeyProtocol {

    public NwdKeyProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.NWD1.getCode());
    }

    @Override
    public String getAction() {
        return "com.nwd.action.ACTION_KEY_VALUE";
    }

    @Override
    public FangkongType getType() {
        return FangkongType.NWD1;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras default to 0. A missing type means no report, while a missing value with
        // type 2 reports KEYCODE_OTHER, whose id is also 0.
        int value = intent.getIntExtra("extra_key_value", 0);
        if (intent.getIntExtra("extra_key_type", 0) == 2) {
            // Example: value 6 with type 2 gives PREV; value 7 with type 2 gives KEYCODE_OTHER.
            reportItem(NwdKey.fromId(value));
        }
    }

    public enum NwdKey implements ProtocolItem {
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0),
        NEXT("下一首歌", 5),
        PREV("上一首歌", 6);

        private String label;
        private Integer keyId;

        NwdKey(String label, Integer keyId) {
            this.label = label;
            this.keyId = keyId;
        }

        /**
         * Returns the first constant whose keyId equals id, or KEYCODE_OTHER if none matches.
         */
        public static NwdKey fromId(Integer id) {
            for (NwdKey key : NwdKey.values()) {
                if (ObjectUtils.equal(id, key.keyId)) {
                    return key;
                }
            }
            return NwdKey.KEYCODE_OTHER;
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
