/*
 * Command 205 message with an empty body, relying on BaseWarp's default encode and decode.
 */
package app.protocol.message2;

import app.protocol.base.BaseWarp;
import lombok.Getter;
import lombok.ToString;

/**
 * 205 行程开始
 */
@Getter
@ToString(callSuper = true)
public class S2CTripStart  extends BaseWarp {

    public S2CTripStart() {
        setCmd((short) 205);
    }

}
