// Stands for com.journeyapps.barcodescanner.Size (zxing-android-embedded 4.3.0): width (c) and height (d)
package e.j.a;

import com.journeyapps.barcodescanner.Size;

/**
 * Lacks the equals and hashCode of Size, so two w objects with the same width and height compare
 * unequal.
 */
public class w {
    public final int c;
    public final int d;

    public w(int width, int height) {
        this.c = width;
        this.d = height;
    }

    public static w of(Size size) {
        return size == null ? null : new w(size.width, size.height);
    }

    public Size toSize() {
        return new Size(c, d);
    }
}
