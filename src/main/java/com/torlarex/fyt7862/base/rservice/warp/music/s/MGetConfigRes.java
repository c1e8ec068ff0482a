/*
 * Reply form of the music settings, sent with prefix "A1" and decoded by MusicWarpConvert into
 * this type. It repeats the six nullable flags of MRefreshConfig and adds configVer. Senders fill
 * it by chaining setters, each returning this, then pass it to encoded.
 */
package com.torlarex.fyt7862.base.rservice.warp.music.s;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

public class MGetConfigRes extends BridgeMessage {
    public static final String CMD = "A1";

    /**
     * Each Boolean may be null, which is distinct from false, and unboxing an unset one throws
     * NullPointerException.
     */
    private Boolean musicStartUseList;
    private Boolean btmusicAllowBack;
    private Boolean btConnectToPlay;
    private Boolean showTosat;
    private Boolean errorSkinNext;
    private Boolean toModelToPlay;
    /**
     * configVer is a primitive int, so it reads 0 on a new instance unless set, unlike the 1000
     * that S2CGetConfigRes starts with.
     */
    private int configVer;

    public int getConfigVer() {
        return configVer;
    }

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

    public MGetConfigRes setBtConnectToPlay(Boolean btConnectToPlay) {
        this.btConnectToPlay = btConnectToPlay;
        return this;
    }

    public MGetConfigRes setBtmusicAllowBack(Boolean btmusicAllowBack) {
        this.btmusicAllowBack = btmusicAllowBack;
        return this;
    }

    public MGetConfigRes setConfigVer(int configVer) {
        this.configVer = configVer;
        return this;
    }

    public MGetConfigRes setErrorSkinNext(Boolean errorSkinNext) {
        this.errorSkinNext = errorSkinNext;
        return this;
    }

    public MGetConfigRes setMusicStartUseList(Boolean musicStartUseList) {
        this.musicStartUseList = musicStartUseList;
        return this;
    }

    public MGetConfigRes setShowTosat(Boolean showTosat) {
        this.showTosat = showTosat;
        return this;
    }

    public MGetConfigRes setToModelToPlay(Boolean toModelToPlay) {
        this.toModelToPlay = toModelToPlay;
        return this;
    }

    /**
     * "A1" is also the prefix of S2CGetConfigRes, so the converter used decides which type the
     * string becomes.
     */
    @Override
    public String wcmd() {
        return CMD;
    }
}
