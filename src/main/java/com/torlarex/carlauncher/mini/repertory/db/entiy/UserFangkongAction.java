/*
 * Links a user, a fangkong type and a key code to an action code, one binding per object. The
 * class only stores these values. All fields are boxed and start as null with the no-argument
 * constructor, and setters return this for chaining.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

/**
 * 方控操作绑定
 */

public class UserFangkongAction {

    private Long id;
    /**
     * The user is held as a Long value, not as an object.
     */
    private Long user;
    private Integer fangkongType;//方控类型
    private Integer keyCode;//方控按键
    private Integer action;//执行动作

    /**
     * The two leading Longs and the three following Integers can be swapped with each other
     * without a compile error, so check the argument order at each call.
     */
    public UserFangkongAction(Long id, Long user, Integer fangkongType, Integer keyCode, Integer action) {
        this.id = id;
        this.user = user;
        this.fangkongType = fangkongType;
        this.keyCode = keyCode;
        this.action = action;
    }

    public UserFangkongAction() {
    }

    public Integer getAction() {
        return action;
    }

    public Integer getFangkongType() {
        return fangkongType;
    }

    public Long getId() {
        return id;
    }

    public Integer getKeyCode() {
        return keyCode;
    }

    public Long getUser() {
        return user;
    }

    public UserFangkongAction setAction(Integer action) {
        this.action = action;
        return this;
    }

    public UserFangkongAction setFangkongType(Integer fangkongType) {
        this.fangkongType = fangkongType;
        return this;
    }

    public UserFangkongAction setId(Long id) {
        this.id = id;
        return this;
    }

    public UserFangkongAction setKeyCode(Integer keyCode) {
        this.keyCode = keyCode;
        return this;
    }

    public UserFangkongAction setUser(Long user) {
        this.user = user;
        return this;
    }
}
