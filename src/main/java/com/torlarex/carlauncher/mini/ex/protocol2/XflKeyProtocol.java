/*
 * Turns IKeyClick.KEY_CLICK broadcasts into XflKey reports, telling short presses from long
 * presses by the status extra. Status 0 reports the key as sent. Status 2 shifts the key number by
 * 1000 so that it lands on the LONG_ variant. Any other status is ignored. The constructor logs a
 * protocl_fk analytics event tagged XFL_1.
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
 * @description XFLKey的按键协议
 */
public class XflKeyProtocol extends KeyProtocol {

    public XflKeyProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.XFL_1.getCode());
    }

    @Override
    public String getAction() {
        return "IKeyClick.KEY_CLICK";
    }

    @Override
    public FangkongType getType() {
        return FangkongType.XFL_1;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras default to -1, so a broadcast without a status never reports.
        int clickKey = intent.getIntExtra("CLICK_KEY", -1);
        int statusKey = intent.getIntExtra("STATUS_KEY", -1);
        if (statusKey == 0) {
            // Example: CLICK_KEY 49 with STATUS_KEY 0 resolves to VOIDE.
            reportItem(XflKey.fromId(clickKey));
        } else if (statusKey == 2) {
            // 长按的按键编号在原编号上加1000
            clickKey += 1000;
            // Example: CLICK_KEY 6 with STATUS_KEY 2 becomes 1006 and resolves to LONG_UP. A
            // missing CLICK_KEY becomes 999 and resolves to KEYCODE_OTHER.
            reportItem(XflKey.fromId(clickKey));
        }
    }

    /**
     * Each LONG_ id equals its short id plus 1000, matching the shift in handleIntent. A new key
     * therefore needs both entries for its long press to resolve.
     */
    public enum XflKey implements ProtocolItem {
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0),
        UP("上", 6),
        DOWN("下", 5),
        OK("确认(中间)", 32),
        VOIDE("语音", 49),
        HOME("主页", 9),
        BACK("返回", 50),
        SET("设置", 10),
        MUTE("静音", 23),
        PHONE("电话", 4),
        FM("收音机", 2),
        MEDIA("媒体", 3),

        LONG_UP("长按上", 1006),
        LONG_DOWN("长按下", 1005),
        LONG_OK("长按确认(中间)", 1032),
        LONG_VOIDE("长按语音", 1049),
        LONG_HOME("长按主页", 1009),
        LONG_BACK("长按返回", 1050),
        LONG_SET("长按设置", 1010),
        LONG_MUTE("长按静音", 1023),
        LONG_PHONE("长按电话", 1004),
        LONG_FM("长按收音机", 1002),
        LONG_MEDIA("长按媒体", 1003),
        ;

        private String label;
        private Integer keyId;

        XflKey(String label, Integer keyId) {
            this.label = label;
            this.keyId = keyId;
        }

        /**
         * Returns the first constant whose keyId equals id, or KEYCODE_OTHER if none matches.
         */
        public static XflKey fromId(Integer id) {
            for (XflKey key : XflKey.values()) {
                if (ObjectUtils.equal(id, key.keyId)) {
                    return key;
                }
            }
            return XflKey.KEYCODE_OTHER;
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
