/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or
 * an empty string if MD5 is unavailable.
 */
package com.torlarex.carlauncher.mini.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String toMd5Hex(byte[] data) {
        StringBuffer md5Buffer = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(data);

            byte[] md5Array = md5.digest();

            for (int i = 0; i < md5Array.length; i++) {
                // Pads single-digit bytes: 0x0a gives "a", so "0a" is written to keep two
                // characters per byte.
                if (Integer.toHexString(md5Array[i] & 0xFF).length() == 1) {
                    md5Buffer.append("0").append(Integer.toHexString(md5Array[i] & 0xFF));
                } else {
                    md5Buffer.append(Integer.toHexString(md5Array[i] & 0xFF));
                }
            }

        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return md5Buffer.toString();
    }

}
