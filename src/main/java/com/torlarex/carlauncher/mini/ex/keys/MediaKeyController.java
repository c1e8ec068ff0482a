/*
 * Turns key-down events for a fixed set of Android key codes into MediaKeyCode items, reports them
 * through reportItem and consumes them. Every other key event is passed on. Construction records a
 * Umeng analytics event with the CQ_1 code and reports enabled immediately. stop only reports
 * disabled, since no connection or subscription is held.
 */
package com.torlarex.carlauncher.mini.ex.keys;

import android.content.Context;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.protocol.BaseProtocol;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;

/**
 * 通过系统按键事件上报媒体按键的方控协议
 */
public class MediaKeyController extends BaseProtocol {
    /**
     * Connects nothing, so it reports enabled straight away; stop() reports it disabled.
     */
    public MediaKeyController(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.CQ_1.getCode());
        reportEnabled(true);
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // These values are Android KeyEvent codes: 24 and 25 for volume up and down, 164 for
            // mute, 85 to 88 for play-pause, stop, next and previous, and 134, 137 and 138 for F4,
            // F7 and F8. A code missing here is never reported even if MediaKeyCode lists it.
            // Because each listed code has an entry, KEYCODE_OTHER is never reported from here.
            if (keyCode == 25 || keyCode == 24 || keyCode == 164 || keyCode == 85
                    || keyCode == 86 || keyCode == 87 || keyCode == 88
                    || keyCode == 134 || keyCode == 137 || keyCode == 138) {
                reportItem(MediaKeyCode.fromKeyCode(keyCode));
                return true;
            }
        }
        // ACTION_UP and other actions for the same keys return false, so only the down event is
        // consumed.
        return false;
    }

    @Override
    public void stop() {
        reportEnabled(false);
    }

    @Override
    public FangkongType getType() {
        return FangkongType.CQ_1;
    }

    public enum MediaKeyCode implements ProtocolItem {
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0),
        VOLUME_DOWN("音量下", 25),
        VOLUME_UP("音量上", 24),
        VOLUME_MUTE("静音", 164),
        MEDIA_PLAY_PAUSE("歌曲暂停或继续", 85),
        MEDIA_STOP("暂停播放", 86),
        MEDIA_NEXT("下一首歌", 87),
        MEDIA_PREVIOUS("上一首歌", 88),
        F4("F4", 134),
        F7("F7", 137),
        F8("F8", 138);

        private String label;
        private Integer keyCode;

        MediaKeyCode(String label, Integer keyCode) {
            this.label = label;
            this.keyCode = keyCode;
        }

        /**
         * Linear scan. For example, 87 gives MEDIA_NEXT, and any unlisted code gives
         * KEYCODE_OTHER.
         */
        public static MediaKeyCode fromKeyCode(Integer keyCode) {
            for (MediaKeyCode it : MediaKeyCode.values()) {
                if (ObjectUtils.equal(keyCode, it.keyCode)) {
                    return it;
                }
            }
            return KEYCODE_OTHER;
        }

        @Override
        public Integer getId() {
            return keyCode;
        }

        @Override
        public String getName() {
            return label;
        }
    }
}
