package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LoginResponse {
    private Long id;
    private String token;
    private String userPic;
    private String nickName;
    private String email;
    private String remark;
    /**
     * 1 when the account may use the realtime service; sip and sport then name its server.
     */
    private Integer canUseNio;
    private String sip;
    private Integer sport;
    private String memberNumber;
    private Integer vipType;
    private Integer vipExpireTime;
    private Integer internalTesters;
}
