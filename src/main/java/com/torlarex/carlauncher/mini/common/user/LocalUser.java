/*
 * Holds one user's profile and session values in mutable fields. Every setter stores its argument
 * and returns the same instance, so an object is filled by chaining calls. Getters hand back the
 * stored values unchanged.
 */
package com.torlarex.carlauncher.mini.common.user;

public class LocalUser {
    /**
     * All fields are wrapper types rather than primitives. Each starts as null until its setter
     * runs, and null can also be set back explicitly.
     */
    private String token;
    private Long userId;
    private Integer sport;
    private String email;
    private String userPic;
    private String nickname;
    private String remark;
    private String sip;
    private Integer canUseNio;
    private String memberNumber;
    private Integer vipType;
    private Integer vipExpireTime;
    private Integer internalTesters;

    /**
     * Returns the boxed value as stored. Assigning a null result to an int, or comparing it with a
     * number, unboxes it and throws NullPointerException.
     */
    public Integer getCanUseNio() {
        return canUseNio;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public String getSip() {
        return sip;
    }

    public Integer getSport() {
        return sport;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserPic() {
        return userPic;
    }

    /**
     * Returning this lets calls chain. For example, new
     * LocalUser().setToken(t).setUserId(1L).setNickname(n) yields one object with those three
     * fields set and the rest null.
     */
    public LocalUser setCanUseNio(Integer canUseNio) {
        this.canUseNio = canUseNio;
        return this;
    }

    public LocalUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public LocalUser setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public LocalUser setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public LocalUser setSip(String sip) {
        this.sip = sip;
        return this;
    }

    public LocalUser setSport(Integer sport) {
        this.sport = sport;
        return this;
    }

    public LocalUser setToken(String token) {
        this.token = token;
        return this;
    }

    public LocalUser setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public LocalUser setUserPic(String userPic) {
        this.userPic = userPic;
        return this;
    }

    public LocalUser setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
        return this;
    }

    public LocalUser setVipType(Integer vipType) {
        this.vipType = vipType;
        return this;
    }

    public LocalUser setVipExpireTime(Integer vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
        return this;
    }

    public LocalUser setInternalTesters(Integer internalTesters) {
        this.internalTesters = internalTesters;
        return this;
    }
}
