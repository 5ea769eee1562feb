package com.pritatra.newslibrary.util;

/**
 * Helper methods to compare objects.
 */
public class EqualsUtils {

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not.
     */
    public static boolean areEqual(Object a, Object b) {
        // Calls a.equals(b), so when a is non-null the result follows a's equals.
        return a == null ? b == null : a.equals(b);
    }
}
