/*
 * Message with command 201 and an empty body, using BaseWarp's default encoding and decoding.
 */
package app.protocol.message2;

import app.protocol.base.BaseWarp;
import lombok.Getter;
import lombok.ToString;

/**
 * 201 心跳响应
 */
@Getter
@ToString(callSuper = true)
public class S2CHeartbeat extends BaseWarp {

    public S2CHeartbeat() {
        setCmd((short) 201);
    }

}
