// Stands for com.bumptech.glide.load.Transformation (Glide 4.11.0) of bitmaps: real() is the Glide transformation
package e.e.a.j;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;

public interface o_2 {
    Transformation<Bitmap> real();
}
