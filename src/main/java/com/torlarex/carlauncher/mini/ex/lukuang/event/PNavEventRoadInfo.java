/*
 * Mutable wrapper that holds one RouteInfo under the name roadInfo; the constructor and the setter
 * both just store the given reference.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.event;

import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;

public class PNavEventRoadInfo {


    private RouteInfo roadInfo;

    public PNavEventRoadInfo(RouteInfo roadInfo) {
        this.roadInfo = roadInfo;
    }

    public void setRoadInfo(RouteInfo roadInfo) {
        this.roadInfo = roadInfo;
    }


    public RouteInfo getRoadInfo() {
        return roadInfo;
    }
}
