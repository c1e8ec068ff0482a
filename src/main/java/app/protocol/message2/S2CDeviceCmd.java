/*
 * Command 203 message whose body is the single byte dcmd.
 */
package app.protocol.message2;

import app.protocol.base.BaseWarp;
import lombok.Getter;
import lombok.ToString;

/**
 * 203 下发设备指令
 */
@Getter
@ToString(callSuper = true)
public class S2CDeviceCmd  extends BaseWarp {

    public S2CDeviceCmd() {
        setCmd((short) 203);
    }

    public byte dcmd;

    @Override
    public boolean decode(byte[] bodyBytes) {
        // Only the first byte is taken and any extra bytes are ignored; an empty body fails and
        // leaves dcmd unchanged.
        if (bodyBytes.length > 0) {
            dcmd =bodyBytes[0];
            return true;
        }
        return false;
    }

    @Override
    public byte[] encodeBody() {
        byte[] body = new byte[]{this.dcmd};
        return body;
    }
}
