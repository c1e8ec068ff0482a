/*
 * Builds the default key-to-action tables, one map per key source, each keyed by Scene and holding
 * a SparseArray from a numeric key id to an ActionType. Everything is filled once in the static
 * initializer when the class is first loaded, so the tables are complete before any reader touches
 * them. Key ids come from each protocol enum's getId, or from Android KeyEvent codes for
 * keycodeActions, so a key number only has meaning inside its own map. The FK table has entries
 * for all four scenes; every other table has only BASE.
 */
package com.torlarex.carlauncher.mini.ex.keymap;

import android.util.SparseArray;
import android.view.KeyEvent;

import com.torlarex.carlauncher.mini.ex.dudu.DuduFkController.FkButtonCode;
import com.torlarex.carlauncher.mini.ex.keys.ZotyeVoiceController.ZotyeKeyCode;
import com.torlarex.carlauncher.mini.ex.protocol2.CoagentKeyProtocol.CoagentKey;
import com.torlarex.carlauncher.mini.ex.protocol2.McuKeyProtocol.McuKey;
import com.torlarex.carlauncher.mini.ex.protocol2.NwdKeyProtocol.NwdKey;
import com.torlarex.carlauncher.mini.ex.protocol2.SpdKeyProtocol.SpdKey;
import com.torlarex.carlauncher.mini.ex.protocol2.XflKeyProtocol.XflKey;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 各按键协议的默认映射：场景 -> (按键编号 -> 动作)
 */
class KeyMaps {
    /**
     * Table for FkButtonCode ids. It is created at its declaration rather than in the static
     * block, which still comes first because static initializers run in textual order.
     */
    static final Map<Scene, SparseArray<ActionType>> sceneActions = new HashMap<>();
    static final Map<Scene, SparseArray<ActionType>> keycodeActions;
    static final Map<Scene, SparseArray<ActionType>> upDownActions;
    static final Map<Scene, SparseArray<ActionType>> spdActions;
    static final Map<Scene, SparseArray<ActionType>> mcuActions;
    static final Map<Scene, SparseArray<ActionType>> coagentActions;
    static final Map<Scene, SparseArray<ActionType>> nwdActions;
    static final Map<Scene, SparseArray<ActionType>> musicActions;

    static {
        // BASE covers all ten FK clicks and long clicks: the top buttons change volume on a click
        // and skip tracks on a long click.
        SparseArray<ActionType> duduBase = new SparseArray<>();
        duduBase.put(FkButtonCode.LEFT_TOP_CLICK.getId(), ActionType.VOLUME_DOWN);
        duduBase.put(FkButtonCode.RIGHT_TOP_CLICK.getId(), ActionType.VOLUME_UP);
        duduBase.put(FkButtonCode.LEFT_TOP_LONG_CLICK.getId(), ActionType.MUSIC_PRE);
        duduBase.put(FkButtonCode.RIGHT_TOP_LONG_CLICK.getId(), ActionType.MUSIC_NEXT);
        duduBase.put(FkButtonCode.CENTER_CLICK.getId(), ActionType.GOHOME1);
        duduBase.put(FkButtonCode.CENTER_LONG_CLICK.getId(), ActionType.OPEN_CONSOLE);
        duduBase.put(FkButtonCode.LEFT_BOTTOM_CLICK.getId(), ActionType.VOLUME_MUTE_OR_RESUME);
        duduBase.put(FkButtonCode.LEFT_BOTTOM_LONG_CLICK.getId(), ActionType.CHANGE_BUILTIN_APP);
        duduBase.put(FkButtonCode.RIGHT_BOTTOM_CLICK.getId(), ActionType.HOME_NEXT);
        duduBase.put(FkButtonCode.RIGHT_BOTTOM_LONG_CLICK.getId(), ActionType.OPEN_VOICE);
        sceneActions.put(Scene.BASE, duduBase);

        // During CALLING, the bottom-left and bottom-right clicks answer and hang up. BASE maps
        // these same ids to the mute toggle and HOME_NEXT.
        SparseArray<ActionType> duduCalling = new SparseArray<>();
        duduCalling.put(FkButtonCode.LEFT_BOTTOM_CLICK.getId(), ActionType.CALL_ANSWER);
        duduCalling.put(FkButtonCode.RIGHT_BOTTOM_CLICK.getId(), ActionType.CALL_HANGUP);
        sceneActions.put(Scene.CALLING, duduCalling);

        SparseArray<ActionType> duduConsole = new SparseArray<>();
        duduConsole.put(FkButtonCode.RIGHT_TOP_CLICK.getId(), ActionType.CONSOLE_NEXT);
        duduConsole.put(FkButtonCode.LEFT_TOP_CLICK.getId(), ActionType.CONSOLE_PRE);
        duduConsole.put(FkButtonCode.CENTER_CLICK.getId(), ActionType.CONSOLE_OK);
        // Id 0 is put as a literal rather than through a FkButtonCode constant, and it maps to
        // closing the console.
        duduConsole.put(0, ActionType.CONSOLE_CLOSE);
        sceneActions.put(Scene.CONSOLE, duduConsole);

        SparseArray<ActionType> duduDriving = new SparseArray<>();
        // DRIVING reuses the bottom-right click id, which BASE maps to HOME_NEXT and CALLING maps
        // to hang-up.
        duduDriving.put(FkButtonCode.RIGHT_BOTTOM_CLICK.getId(), ActionType.DRIVING_CHANGE_MODE);
        sceneActions.put(Scene.DRIVING, duduDriving);


        keycodeActions = new HashMap<>();
        SparseArray<ActionType> keycodeBase = new SparseArray<>();
        // These keys are Android KeyEvent codes, not protocol ids, and only the media next and
        // previous keys are mapped.
        keycodeBase.put(KeyEvent.KEYCODE_MEDIA_NEXT, ActionType.MUSIC_NEXT);
        keycodeBase.put(KeyEvent.KEYCODE_MEDIA_PREVIOUS, ActionType.MUSIC_PRE);
        keycodeActions.put(Scene.BASE, keycodeBase);

        upDownActions = new HashMap<>();
        SparseArray<ActionType> upDownBase = new SparseArray<>();
        // UP maps to the previous track and DOWN to the next. Only the short-press ids are
        // entered, so LONG_UP (1006) and LONG_DOWN (1005) have no default action in this table.
        upDownBase.put(XflKey.UP.getId(), ActionType.MUSIC_PRE);
        upDownBase.put(XflKey.DOWN.getId(), ActionType.MUSIC_NEXT);
        upDownActions.put(Scene.BASE, upDownBase);

        spdActions = new HashMap<>();
        SparseArray<ActionType> spdBase = new SparseArray<>();
        // The button and knob variants of next and previous share one action each. The single PLAY
        // id toggles, whereas the MCU table below splits play and pause.
        spdBase.put(SpdKey.NEXT1.getId(), ActionType.MUSIC_NEXT);
        spdBase.put(SpdKey.NEXT2.getId(), ActionType.MUSIC_NEXT);
        spdBase.put(SpdKey.PREV1.getId(), ActionType.MUSIC_PRE);
        spdBase.put(SpdKey.PREV2.getId(), ActionType.MUSIC_PRE);
        spdBase.put(SpdKey.PLAY.getId(), ActionType.MUSIC_PLAY_OR_PAUSE);
        spdActions.put(Scene.BASE, spdBase);

        mcuActions = new HashMap<>();
        SparseArray<ActionType> mcuBase = new SparseArray<>();
        mcuBase.put(McuKey.NEXT.getId(), ActionType.MUSIC_NEXT);
        mcuBase.put(McuKey.PREV.getId(), ActionType.MUSIC_PRE);
        // The MCU source sends play and pause as separate ids 2 and 3, so they get separate
        // actions rather than a toggle.
        mcuBase.put(McuKey.PLAY.getId(), ActionType.MUSIC_PLAY);
        mcuBase.put(McuKey.PAUSE.getId(), ActionType.MUSIC_PAUSE);
        mcuActions.put(Scene.BASE, mcuBase);

        coagentActions = new HashMap<>();
        SparseArray<ActionType> coagentBase = new SparseArray<>();
        coagentBase.put(CoagentKey.NEXT.getId(), ActionType.MUSIC_NEXT);
        coagentBase.put(CoagentKey.PREV.getId(), ActionType.MUSIC_PRE);
        coagentActions.put(Scene.BASE, coagentBase);

        nwdActions = new HashMap<>();
        SparseArray<ActionType> nwdBase = new SparseArray<>();
        nwdBase.put(NwdKey.NEXT.getId(), ActionType.MUSIC_NEXT);
        nwdBase.put(NwdKey.PREV.getId(), ActionType.MUSIC_PRE);
        nwdActions.put(Scene.BASE, nwdBase);

        musicActions = new HashMap<>();
        SparseArray<ActionType> musicBase = new SparseArray<>();
        // Keyed by ZotyeKeyCode ids.
        musicBase.put(ZotyeKeyCode.MUSIC_NEXT.getId(), ActionType.MUSIC_NEXT);
        musicBase.put(ZotyeKeyCode.MUSIC_PRE.getId(), ActionType.MUSIC_PRE);
        musicActions.put(Scene.BASE, musicBase);
    }
}
