// Stands for pl.droidsonroids.gif.GifDrawable (android-gif-drawable 1.2.23): a GIF from a raw/drawable resource
package o.a.a;

import android.content.res.Resources;
import java.io.IOException;

public class c_2 extends pl.droidsonroids.gif.GifDrawable {
    public c_2(Resources res, int id) throws IOException {
        super(res, id);
    }
}
