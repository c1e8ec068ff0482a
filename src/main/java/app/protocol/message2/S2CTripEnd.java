/*
 * Command 204 message carrying no body; encode and decode fall back to BaseWarp.
 */
package app.protocol.message2;

import app.protocol.base.BaseWarp;
import lombok.Getter;
import lombok.ToString;

/**
 * 204 行程结束
 */
@Getter
@ToString(callSuper = true)
public class S2CTripEnd extends BaseWarp {

    public S2CTripEnd() {
        setCmd((short) 204);
    }

}
