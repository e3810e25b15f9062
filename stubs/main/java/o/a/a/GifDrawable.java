// Stands for pl.droidsonroids.gif.GifDrawable (android-gif-drawable 1.2.23) under its shrunk package. The library
// decodes with native code that the JVM under Robolectric can't load, so the resource is shown as a plain drawable.
package o.a.a;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;
import java.io.IOException;

public class GifDrawable extends DrawableWrapper {
    public GifDrawable(Resources res, int id) throws IOException {
        super(res.getDrawable(id, null));
    }
}
