/*
 * copyRange copies length bytes from start into a new array; toHex renders bytes as
 * space-separated lowercase hex pairs.
 */
package app.protocol.base;

public class ByteUtils {

    /**
     * 从byte数组中取指定长度byte数组
     */
    public static byte[] copyRange(byte[] src, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(src, start, result, 0, length);
        return result;
    }

    /**
     * byte数组转16进制string
     */
    public static String toHex(byte bytes[]) {
        StringBuilder hash = new StringBuilder();
        // Null or empty input returns null, not an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps byte -1 to 255, printed ff; a single digit such as 5 gets a leading
            // zero, giving 05.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() < 2) {
                hash.append(0);
            }
            hash.append(hex);
            hash.append(" ");
        }
        return hash.toString();
    }

}
