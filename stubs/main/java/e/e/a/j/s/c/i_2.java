// Stands for com.bumptech.glide.load.resource.bitmap.CenterCrop (Glide 4.11.0)
package e.e.a.j.s.c;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class i_2 extends CenterCrop implements e.e.a.j.o_2 {
    @Override
    public Transformation<Bitmap> real() {
        return this;
    }
}
