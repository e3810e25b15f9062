// Stands for com.bumptech.glide.load.resource.bitmap.RoundedCorners (Glide 4.11.0)
package e.e.a.j.s.c;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class w implements e.e.a.j.o_2 {
    public final RoundedCorners corners;

    public w(int roundingRadius) {
        this.corners = new RoundedCorners(roundingRadius);
    }

    @Override
    public Transformation<Bitmap> real() {
        return corners;
    }
}
