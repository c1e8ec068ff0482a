/*
 * Reports key presses carried by ExclusiveKeyEvent as ZotyeKeyCode items. The constructor records
 * a Umeng analytics event with the ZT_1 code, subscribes to EventBus and reports enabled. onEvent
 * keeps only ZOTYE_M12 events whose code has an entry, then calls reportItem. stop unsubscribes
 * and then reports disabled.
 */
package com.torlarex.carlauncher.mini.ex.keys;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.protocol.BaseProtocol;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;
import com.torlarex.carlauncher.mini.service.exclusive.CarModel;
import com.torlarex.carlauncher.mini.service.exclusive.event.ExclusiveKeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 众泰方控
 */
public class ZotyeVoiceController extends BaseProtocol {
    public ZotyeVoiceController(Context context, ProtocolListener listener) {
        super(context, listener);
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.ZT_1.getCode());
        // Registering before reportEnabled(true) means key events can already arrive by the time
        // the protocol reads enabled.
        EventBus.getDefault().register(this);
        reportEnabled(true);
    }

    @Override
    public void stop() {
        // Unregister before reporting disabled so no key item is reported after it reads disabled.
        EventBus.getDefault().unregister(this);
        reportEnabled(false);
    }

    /**
     * Delivered off the main thread; reportItem runs on the EventBus background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ExclusiveKeyEvent event) {
        // Events from any other car model are dropped without a report.
        if (event.getCarModel().equals(CarModel.ZOTYE_M12)) {
            // For example, code 36 yields MUSIC_NEXT and passes the check below, while code 40
            // yields MUSIC_PRE (35) and is rejected.
            ZotyeKeyCode item = ZotyeKeyCode.fromKeyCode(event.keyCode);
            // Key codes that match none of the listed codes are ignored.
            if (ObjectUtils.equal(event.keyCode, item.getId())) {
                reportItem(item);
            }
        }
    }

    @Override
    public FangkongType getType() {
        return FangkongType.ZT_1;
    }

    /**
     * Codes are compared with ExclusiveKeyEvent.keyCode as received. Unlike the other key enums,
     * there is no catch-all entry.
     */
    public enum ZotyeKeyCode implements ProtocolItem {
        VOICE("语音", 49),
        VOLUME_PLUS("音量加", 33),
        VOLUME_DOWN("音量减", 34),
        ANSWER_PHONE("接电话", 4),
        MUSIC_PRE("上一曲", 35),
        MUSIC_NEXT("下一曲", 36),
        MUTE("静音", 51),
        MODE("mode", 32);

        private String label;
        private Integer keyCode;

        ZotyeKeyCode(String label, Integer keyCode) {
            this.label = label;
            this.keyCode = keyCode;
        }

        public static ZotyeKeyCode fromKeyCode(Integer keyCode) {
            for (ZotyeKeyCode it : ZotyeKeyCode.values()) {
                if (ObjectUtils.equal(keyCode, it.keyCode)) {
                    return it;
                }
            }
            // The fallback is a real key, so callers must compare getId with the code they passed,
            // as onEvent does, to tell a match from a miss.
            return MUSIC_PRE;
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
