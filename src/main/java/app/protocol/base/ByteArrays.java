/*
 * Joins byte arrays end to end, in argument order, into one new array sized by first summing their
 * lengths; no arguments yield an empty array.
 */
package app.protocol.base;

/**
 * 字节数组工具类
 */
public final class ByteArrays {
    public static byte[] concat(byte[]... arrays) {
        int sum = 0;
        for (byte[] bytes : arrays) {
            sum += bytes.length;
        }

        int position = 0;
        byte[] result = new byte[sum];
        for (byte[] bytes : arrays) {
            System.arraycopy(bytes, 0, result, position, bytes.length);
            position += bytes.length;
        }
        return result;
    }
}
