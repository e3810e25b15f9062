// Stands for pl.droidsonroids.gif.GifDrawable (android-gif-drawable 1.2.23): a GIF from a raw/drawable resource, shown
// by its first frame (the library's decoder is native code the JVM build cannot load)
package o.a.a;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import java.io.IOException;

/**
 * A resource that does not decode gives a drawable with no bitmap here, where the library's
 * constructor throws an IOException.
 */
public class c_2 extends BitmapDrawable {
    public c_2(Resources res, int id) throws IOException {
        super(res, res.openRawResource(id));
    }
}
