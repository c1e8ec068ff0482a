/*
 * Converts a double to and from its 8 raw IEEE 754 bytes, least significant byte first, so
 * fromBytes reverses toBytes.
 */
package app.protocol.base;

/**
 * double 转字节数组
 */
public final class DoubleBytes {
    /**
     * 转字节数组(double 转 8个字节 )
     */
    public static byte[] toBytes(double d) {
        long l = Double.doubleToRawLongBits(d);
        byte[] result = new byte[8];
        for (int i = 0; i < 8; i++) {
            result[i] = (byte) ((l >> i * 8) & 0xFF);
        }
        return result;
    }

    /**
     * 字节数组转 double
     */
    public static double fromBytes(byte[] bytes) {
        long r = 0;
        for (int i = 0; i < 8; i++) {
            // Masking with 0xFF stops sign extension; only the first 8 bytes are read.
            r |= (long) (bytes[i] & 0xFF) << (i * 8);
        }
        return Double.longBitsToDouble(r);
    }

}
