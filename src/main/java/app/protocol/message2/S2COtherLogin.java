/*
 * Command 202 message with no body fields; BaseWarp's defaults handle encoding and decoding.
 */
package app.protocol.message2;

import app.protocol.base.BaseWarp;
import lombok.Getter;
import lombok.ToString;

/**
 * 202 异地登录
 */
@Getter
@ToString(callSuper = true)
public class S2COtherLogin  extends BaseWarp {

    public S2COtherLogin() {
        setCmd((short) 202);
    }

}
