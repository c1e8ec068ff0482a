/*
 * Carries six optional music settings as a bridge message with prefix "02", which
 * MusicWarpConvert.decode turns into this type. It has the same six fields as MGetConfigRes but no
 * configVer, and its getters return boxed Booleans that may be null.
 */
package com.torlarex.fyt7862.base.rservice.warp.music.r;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

public class MRefreshConfig extends BridgeMessage {

    public static final String CMD = "02";

    /**
     * Boxed types keep three states, so a receiver can tell an unset field (null) from an explicit
     * false. Callers that unbox a getter result without a null check get NullPointerException.
     */
    private Boolean musicStartUseList;
    private Boolean btmusicAllowBack;
    private Boolean btConnectToPlay;
    private Boolean showTosat;
    private Boolean errorSkinNext;
    private Boolean toModelToPlay;

    public Boolean getBtConnectToPlay() {
        return btConnectToPlay;
    }

    public Boolean getBtmusicAllowBack() {
        return btmusicAllowBack;
    }

    public Boolean getErrorSkinNext() {
        return errorSkinNext;
    }

    public Boolean getMusicStartUseList() {
        return musicStartUseList;
    }

    public Boolean getShowTosat() {
        return showTosat;
    }

    public Boolean getToModelToPlay() {
        return toModelToPlay;
    }

    /**
     * Each setter returns this, so several flags can be set in one chained expression.
     */
    public MRefreshConfig setBtConnectToPlay(Boolean btConnectToPlay) {
        this.btConnectToPlay = btConnectToPlay;
        return this;
    }

    public MRefreshConfig setBtmusicAllowBack(Boolean btmusicAllowBack) {
        this.btmusicAllowBack = btmusicAllowBack;
        return this;
    }

    public MRefreshConfig setErrorSkinNext(Boolean errorSkinNext) {
        this.errorSkinNext = errorSkinNext;
        return this;
    }

    public MRefreshConfig setMusicStartUseList(Boolean musicStartUseList) {
        this.musicStartUseList = musicStartUseList;
        return this;
    }

    public MRefreshConfig setShowTosat(Boolean showTosat) {
        this.showTosat = showTosat;
        return this;
    }

    public MRefreshConfig setToModelToPlay(Boolean toModelToPlay) {
        this.toModelToPlay = toModelToPlay;
        return this;
    }

    /**
     * C2SRefreshConfig uses the same "02" prefix, so the prefix alone identifies the type only
     * within the converter that reads it.
     */
    @Override
    public String wcmd() {
        return CMD;
    }
}
