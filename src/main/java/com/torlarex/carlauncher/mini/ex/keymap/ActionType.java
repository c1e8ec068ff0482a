/*
 * Lists every action a key can trigger, each with a display label, a numeric id kept in user key
 * rows, and the scene it belongs to. ActionDispatcher groups stored actions by that scene, so an
 * action only fires when dispatch reaches its scene.
 */
package com.torlarex.carlauncher.mini.ex.keymap;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum ActionType implements NamedItem {
    /**
     * Ids run 100 to 123 for BASE, 200 to 203 for CONSOLE, 300 for DRIVING and 400 to 401 for
     * CALLING.
     */
    NONE("不操作", 100, Scene.BASE),
    MUSIC_PLAY_OR_PAUSE("音乐暂停继续切换", 101, Scene.BASE),
    MUSIC_NEXT("音乐下一首", 102, Scene.BASE),
    MUSIC_PRE("音乐上一首", 103, Scene.BASE),
    MUSIC_PLAY("音乐播放", 104, Scene.BASE),
    MUSIC_PAUSE("音乐暂停", 105, Scene.BASE),
    HOME_GO_FRIST("主页跳转到首页", 106, Scene.BASE),
    HOME_GO_APPS("主页跳转到APP页面", 107, Scene.BASE),
    OPEN_CONSOLE("打开控制窗口", 108, Scene.BASE),
    HOME_NEXT("首页下一页", 109, Scene.BASE),
    HOME_PRE("首页上一页", 110, Scene.BASE),
    VOLUME_UP("音量增加", 111, Scene.BASE),
    VOLUME_DOWN("音量减小", 112, Scene.BASE),
    VOLUME_MUTE_OR_RESUME("静音或者恢复声音", 113, Scene.BASE),
    CHANGE_BUILTIN_APP("切换DOCK应用(5.0以上,在有权限查看使用情况的应用中打开嘟嘟桌面)", 114, Scene.BASE),
    GOHOME1("切换到首页(根据状态执行打开桌面,切换首页,打开控制界面)", 115, Scene.BASE),
    GOHOME2("切换到首页(根据状态执行打开桌面,切换首页)", 116, Scene.BASE),
    OPEN_VOICE("打开语音", 117, Scene.BASE),
    OPEN_APP1("打开APP1", 120, Scene.BASE),
    OPEN_APP2("打开APP2", 121, Scene.BASE),
    OPEN_APP3("打开APP3", 122, Scene.BASE),
    OPEN_APP4("打开APP4", 123, Scene.BASE),

    CONSOLE_NEXT("下一项", 200, Scene.CONSOLE),
    CONSOLE_PRE("上一项", 201, Scene.CONSOLE),
    CONSOLE_OK("选中", 202, Scene.CONSOLE),
    CONSOLE_CLOSE("关闭控制窗口", 203, Scene.CONSOLE),

    DRIVING_CHANGE_MODE("导航模式切换", 300, Scene.DRIVING),

    CALL_ANSWER("接听", 400, Scene.CALLING),
    CALL_HANGUP("挂断", 401, Scene.CALLING),
    ;
    private String label;
    /**
     * Stored in user key rows and read back through fromId, so changing an id remaps saved keys.
     */
    private Integer id;
    private Scene group;

    ActionType(String label, Integer id, Scene group) {
        this.label = label;
        this.id = id;
        this.group = group;
    }

    /**
     * Scans linearly by id; an id that matches no action returns NONE rather than null.
     */
    public static ActionType fromId(Integer id) {
        for (ActionType type : ActionType.values()) {
            if (ObjectUtils.equal(id, type.id)) {
                return type;
            }
        }
        return NONE;
    }

    public Scene getGroup() {
        return group;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }
}
