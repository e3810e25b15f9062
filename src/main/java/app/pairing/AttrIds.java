/*
 * Holds four fixed arrays of integer attribute identifiers, grouped by name into theme, style,
 * color and size sets; nothing in this class reads them.
 */
package app.pairing;

public final class AttrIds {
    public static final int[] themeAttrs = {2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775};
    public static final int[] styleAttrs = {2130968839, 2130969196, 2130969434, 2130969435};
    public static final int[] colorAttrs = {2130969634, 2130969683};
    public static final int[] sizeAttrs = {2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731};
}
