package app.protocol.base;

/**
 * long 与字节数组互转 (big-endian, like ShortBytes)
 */
public final class LongBytes {
    /**
     * 转字节数组(long 转 8个字节, 高位在前)
     */
    public static byte[] toBytes(long l) {
        byte[] result = new byte[8];
        for (int i = 0; i < 8; i++) {
            result[i] = (byte) (l >> (56 - i * 8));
        }
        return result;
    }

    /**
     * 字节数组转 long, 取前八个字节
     */
    public static long fromBytes(byte[] bytes) {
        long r = 0;
        for (int i = 0; i < 8; i++) {
            r = (r << 8) | (bytes[i] & 0xFF);
        }
        return r;
    }
}
