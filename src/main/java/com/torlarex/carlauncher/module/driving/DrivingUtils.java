/*
 * Static helpers for the driving views: date formatting with a Chinese locale, a broad emptiness
 * test, and decoding a Base64 string into a Bitmap. The emptiness test treats blank text, numeric
 * zero, false, the null character, empty iterables and all-empty arrays alike.
 */
package com.torlarex.carlauncher.module.driving;

import android.graphics.Bitmap;
import android.util.Base64;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DrivingUtils {

    public static final String formatDate(Date date,String pattern){
        // A new SimpleDateFormat is built on each call, so any pattern may be passed and no
        // formatter is shared between threads.
        SimpleDateFormat format=new SimpleDateFormat(pattern,Locale.CHINA);
        return format.format(date);
    }

    public static boolean isEmpty(Object str) {
        if (str == null) {
            return true;
        }
        if (str instanceof String) {
            // Text counts as empty when, after trimming, it is blank or the literal word null, so
            // "  null " is empty.
            return (((String) str).trim().length() == 0)||(((String)str).trim().equals(""))||(((String)str).trim().equals("null"));
        }
        if (str instanceof CharSequence) {
            return (((CharSequence) str).toString().trim().length() == 0)||(((CharSequence) str).toString().trim().equals(""))||(((CharSequence) str).toString().trim().equals("null"));
        }
        if (str instanceof Iterable<?>) {
            Iterable<?> iter = (Iterable<?>)str;
            return !iter.iterator().hasNext();
        }
        // An array is empty when it has no elements or when every element is empty by this same
        // test, so new int[]{0, 0} and new String[]{"", null} both count as empty.
        if (str.getClass().isArray()) {
            if (Array.getLength(str) == 0) return true;
            for (int i = 0; i<Array.getLength(str);i++){
                if (!isEmpty(Array.get(str,i))){
                    return false;
                }
            }
            return true;
        }
        if (str instanceof Number) {
            // Any numeric zero counts, including 0L and -0.0, while NaN is not equal to 0.0 and so
            // is not empty.
            return ((Number) str).doubleValue()==0.0;
        }
        if (str instanceof Boolean) {
            return !((Boolean) str).booleanValue();
        }
        if (str instanceof Character) {
            return ((Character) str)=='\0';
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj){
        return !isEmpty(obj);
    }

    public static Bitmap decodeBase64(String input) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes=  Base64.decode(input,Base64.DEFAULT);
        return android.graphics.BitmapFactory.decodeByteArray(bytes,0,bytes.length);
    }
}
