/*
 * Carries a user's profile (nickname, avatar, email) and two integer flags, with Lombok generating
 * accessors, equality and toString.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UserInfoResponse {
    /**
     * 用户名
     */
    private String nickName;
    /**
     * 用户头像
     */
    private String userPic;
    /**
     * 用户邮箱
     */
    private String email;

    private Integer canUseNio;

    /**
     * 是否绑定wx
     */
    private Integer bindWx;
}
