/*
 * Carries a nonce string, a timestamp and a signature result; Lombok generates accessors whose
 * setters return this for chaining.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LoginSignResponse {
    /**
     * 随机字符串
     */
    private String noncestr;

    /**
     * 时间戳
     */
    private String timeStamp;

    /**
     * 签名结果
     */
    private String sha;
}
