package com.torlarex.carlauncher.mini.ex.nav.amap;

import android.util.SparseIntArray;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;

/**
 * Constants of the AMap car broadcast protocol used by AmapProtocol.
 */
public class Keys {

    /**
     * Turn icon for the guidance ICON extra, indexed by ICON - 1 (2 left, 3 right, 4 left front,
     * 5 right front, 6 left back, 7 right back, 8 U-turn, 9 straight on, 10 via point, 11
     * roundabout, 15 destination); -1 where there is no icon.
     */
    public static final int[] ICON_STATUS = {
            -1,
            R.drawable.roadcondition_trun_left,
            R.drawable.roadcondition_trun_right,
            R.drawable.roadcondition_trun_left_front,
            R.drawable.roadcondition_trun_right_front,
            R.drawable.roadcondition_trun_left_back,
            R.drawable.roadcondition_trun_right_back,
            R.drawable.roadcondition_trun_back,
            R.drawable.roadcondition_trun_front,
            R.drawable.roadcondition_mid_point,
            R.drawable.roadcondition_roundabout,
            -1,
            -1,
            -1,
            R.drawable.roadcondition_end,
    };

    /**
     * Lane back-icon code to lane icon; codes without an entry read as the caller's default.
     */
    public static final SparseIntArray STATUS_MAP = new SparseIntArray();

    public static boolean isMapInstalled() {
        return AppIconLoader.getInstance().isInstalled("com.autonavi.amapauto")
                || AppIconLoader.getInstance().isInstalled("com.autonavi.amapautolite");
    }
}
