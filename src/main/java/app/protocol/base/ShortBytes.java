package app.protocol.base;

/**
 * short 与字节数组互转 (big-endian, the order Netty's readShort reads)
 */
public final class ShortBytes {
    /**
     * 转字节数组(short 转 2个字节, 高位在前)
     */
    public static byte[] toBytes(short s) {
        return new byte[]{(byte) (s >> 8), (byte) s};
    }

    /**
     * 字节数组转 short, 取前两个字节
     */
    public static short fromBytes(byte[] bytes) {
        return combine(bytes[0], bytes[1]);
    }

    /**
     * 高位字节和低位字节合成 short
     */
    public static short combine(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }
}
