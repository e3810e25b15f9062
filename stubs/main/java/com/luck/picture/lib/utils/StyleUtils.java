// Replacement for com.luck.picture.lib.utils.StyleUtils (PictureSelector, not served)
package com.luck.picture.lib.utils;

public final class StyleUtils {
    private StyleUtils() {
    }

    /** a style value is set when it is not 0 */
    public static boolean checkStyleValidity(int value) {
        return value != 0;
    }
}
