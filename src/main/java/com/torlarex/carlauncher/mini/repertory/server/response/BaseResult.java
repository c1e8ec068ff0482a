package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Envelope of every server reply: code 0 is success, msg the server message, data the payload.
 */
@Data
@Accessors(chain = true)
public class BaseResult<T> {
    private Integer code;
    private String msg;
    private T data;
}
