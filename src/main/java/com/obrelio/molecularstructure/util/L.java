/*
 * Logging hook whose d method ignores both its tag and its message.
 */
package com.obrelio.molecularstructure.util;

public class L {
    public static void d(String tag, String message) {
    }
}
