/*
 * Base message type: a short command code plus a body that subclasses encode and decode. toBytes
 * joins the command bytes with the encodeBody output and caches the result.
 */
package app.protocol.base;

import java.util.Arrays;

import lombok.Getter;

@Getter
public abstract class BaseWarp {

    private short cmd;
    /**
     * 原始协议（编码后得到的）
     */
    private byte[] originalWarp;

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public byte[] toBytes() {
        // Encoding happens once and later calls return the cached array, so set cmd and all body
        // fields before the first call.
        if (originalWarp == null) {
            originalWarp = ByteArrays.concat(
                    ShortBytes.toBytes(cmd),
                    encodeBody()
            );
        }
        return originalWarp;
    }


    @Override
    public String toString() {
        return "BaseWarp(" +
                "cmd=" + getCmd()
                + ", originalWarp=" + Arrays.toString(originalWarp)
                + ")";
    }

    /**
     * body解码
     */
    public boolean decode(byte[] bodyBytes) {
        if (bodyBytes.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * body编码
     */
    public byte[] encodeBody() {
        return new byte[]{};
    }
}
