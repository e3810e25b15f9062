// Stands for com.bumptech.glide.load.MultiTransformation (Glide 4.11.0) of bitmaps
package e.e.a.j;

import android.graphics.Bitmap;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

public class j_2<T> extends MultiTransformation<Bitmap> {
    public j_2(o_2... transformations) {
        super(real(transformations));
    }

    @SuppressWarnings("unchecked")
    private static Transformation<Bitmap>[] real(o_2[] transformations) {
        Transformation<Bitmap>[] real = new Transformation[transformations.length];
        for (int i = 0; i < transformations.length; i++) {
            real[i] = transformations[i].real();
        }
        return real;
    }
}
