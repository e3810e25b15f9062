/*
 * Wraps a string in a new StringBuilder so callers can append to it.
 */
package helpers;

/**
 * Small text helpers.
 */
public class AppUtils {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
