/*
 * Null-tolerant equality and a broad emptiness test over strings, collections, arrays and a few
 * boxed values.
 */
package com.torlarex.carlauncher.mini.common.util;

import java.lang.reflect.Array;

public class ObjectUtils {
    /**
     * A null first argument gives false even when other is also null.
     */
    public static boolean equal(Object obj, Object other) {
        if (obj == null) {
            return false;
        } else {
            return obj.equals(other);
        }
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        } else {
            String text;
            if (obj instanceof String) {
                text = obj.toString();
                // After trimming, blank text and the literal "null" count as empty; "NULL" does
                // not.
                if (text.trim().length() == 0 || text.trim().equals("") || text.trim().equals("null")) {
                    return true;
                }
            } else if (obj instanceof CharSequence) {
                text = obj.toString();
                if (text.trim().length() == 0 || text.trim().equals("") || text.trim().equals("null")) {
                    return true;
                }
            } else {
                if (obj instanceof Iterable) {
                    return !((Iterable)obj).iterator().hasNext();
                }

                if (obj.getClass().isArray()) {
                    if (Array.getLength(obj) == 0) {
                        return true;
                    }

                    // An array is empty only if every element is empty: {"", null, " "} is empty,
                    // while {0} is not, because a number falls through to false.
                    for(int i = 0; i < Array.getLength(obj); ++i) {
                        if (!isEmpty(Array.get(obj, i))) {
                            return false;
                        }
                    }

                    return true;
                }

                // false counts as empty, and so does the character with code 0. Any other type,
                // such as the number 0, is never empty.
                if (obj instanceof Boolean) {
                    return !((Boolean)obj);
                }

                if (obj instanceof Character) {
                    return ((Character) obj).charValue() == 0;
                }
            }

            return false;
        }
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
