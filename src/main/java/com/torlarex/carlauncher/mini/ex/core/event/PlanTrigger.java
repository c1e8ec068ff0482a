/*
 * Catalogue of events that can start a plan, each with a display label and the integer id stored
 * in a plan's trigger column. PlanManager queries plans by getId and applies its own matching rule
 * per constant.
 */
package com.torlarex.carlauncher.mini.ex.core.event;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum PlanTrigger implements NamedItem {
    /**
     * Ids are persisted with each plan and are not contiguous; changing one detaches the stored
     * plans from that trigger.
     */
    TEST("测试用,点击首页状态栏时间触发", 9999),
    DEVICE_BOOT("系统启动", 1),
    DUDU_BOOT("嘟嘟桌面启动", 2),
    SPEED("速度检测(3秒检测间隔,检测变化)", 3),
    SCREEN_ON("屏幕点亮(依赖系统通知,无效则是无系统通知)", 5),
    SCREEN_OFF("屏幕关闭(依赖系统通知,无效则是无系统通知)", 6),
    IDLE("主页无操作超过秒数(3秒检测间隔)", 7),
    POPUP_SHOW("警告显示", 8),
    ACC_ON("车辆点火(掌讯可用,自行选择底层协议)", 100),
    ACC_OFF("车辆熄火(掌讯可用,自行选择底层协议)", 101),
    LOCK_SCREEN("锁定屏幕(掌讯可用,自行选择底层协议)", 102),
    UNLOCK_SCREEN("解锁屏幕(掌讯可用,自行选择底层协议)", 103),

    BAIDIAN_ACTION1("小白点事件1", 200),

    BAIDIAN_ACTION2("小白点事件2", 201),
    ;

    private String label;

    private Integer id;

    PlanTrigger(String label, Integer id) {
        this.label = label;
        this.id = id;
    }

    /**
     * An id that matches no constant resolves to DEVICE_BOOT rather than null.
     */
    public static PlanTrigger fromId(Integer id) {
        for (PlanTrigger item : values()) {
            if (ObjectUtils.equal(id, item.id)) {
                return item;
            }
        }
        return DEVICE_BOOT;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }

}
