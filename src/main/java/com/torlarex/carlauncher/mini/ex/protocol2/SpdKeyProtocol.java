/*
 * Turns com.spd.system.key broadcasts into SpdKey reports, acting only when the state extra is 1.
 * Every value is resolved through fromId, so an id not listed in SpdKey still produces a
 * KEYCODE_OTHER report. The constructor logs a protocl_fk analytics event tagged JL_1.
 */
package com.torlarex.carlauncher.mini.ex.protocol2;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;

public class SpdKeyProtocol extends KeyProtocol {

    public SpdKeyProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.JL_1.getCode());
    }

    @Override
    public String getAction() {
        return "com.spd.system.key";
    }

    @Override
    public FangkongType getType() {
        return FangkongType.JL_1;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras default to 0, so a missing state is ignored, and a missing value with state
        // 1 reports KEYCODE_OTHER.
        int value = intent.getIntExtra("value", 0);
        if (intent.getIntExtra("state", 0) == 1) {
            // Example: value 51 with state 1 gives NEXT2, the knob variant; value 20 gives NEXT1,
            // the button variant.
            reportItem(SpdKey.fromId(value));
        }
    }

    /**
     * Next and previous each have a button id and a knob id, and the default spdActions table
     * gives both the same action. FM, MEDIA, HULIAN, FM_SEARCH, SET and PHONE have no default
     * action in that table.
     */
    public enum SpdKey implements ProtocolItem {
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0),
        NEXT1("下一首歌(按键)", 20),
        NEXT2("下一首歌(旋钮)", 51),
        PREV1("上一首歌(按键)", 19),
        PREV2("上一首歌(旋钮)", 50),
        PLAY("播放", 18),
        FM("收音机", 12),
        MEDIA("多媒体", 74),
        HULIAN("车机互联", 93),
        FM_SEARCH("收音机搜索", 17),
        SET("车机设置", 66),
        PHONE("电话键", 35),
        ;

        private String label;
        private Integer keyId;

        SpdKey(String label, Integer keyId) {
            this.label = label;
            this.keyId = keyId;
        }

        /**
         * Scans the constants in order. Unknown ids, including 0, return KEYCODE_OTHER.
         */
        public static SpdKey fromId(Integer id) {
            for (SpdKey key : SpdKey.values()) {
                if (ObjectUtils.equal(id, key.keyId)) {
                    return key;
                }
            }
            return SpdKey.KEYCODE_OTHER;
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
