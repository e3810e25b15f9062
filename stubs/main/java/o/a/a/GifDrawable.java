// Stands for pl.droidsonroids.gif.GifDrawable (android-gif-drawable 1.2.23) under its shrunk package
package o.a.a;

import android.content.res.Resources;
import java.io.IOException;

public class GifDrawable extends pl.droidsonroids.gif.GifDrawable {
    public GifDrawable(Resources res, int id) throws IOException {
        super(res, id);
    }
}
