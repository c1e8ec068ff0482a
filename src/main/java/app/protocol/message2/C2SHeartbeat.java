/*
 * Message with command 101 and an empty body, using BaseWarp's default encoding and decoding.
 */
package app.protocol.message2;

import app.protocol.base.BaseWarp;
import lombok.Getter;
import lombok.ToString;

/**
 * 101 心跳检测
 */
@Getter
@ToString(callSuper = true)
public class C2SHeartbeat extends BaseWarp {

    public C2SHeartbeat() {
        setCmd((short) 101);
    }

}
