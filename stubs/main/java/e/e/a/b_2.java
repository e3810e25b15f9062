// Stands for com.bumptech.glide.Glide (Glide 4.11.0): with(Context)
package e.e.a;

import android.content.Context;
import com.bumptech.glide.Glide;

public final class b_2 {
    private b_2() {
    }

    /** with(Context) */
    public static f_2 d(Context context) {
        return new f_2(Glide.with(context));
    }
}
