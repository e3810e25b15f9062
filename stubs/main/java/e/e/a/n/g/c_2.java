// Stands for com.bumptech.glide.request.target.CustomTarget (Glide 4.11.0): b onResourceReady, c onLoadFailed,
// g onLoadCleared; the real target it hands on to is in field target
package e.e.a.n.g;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c_2 {
    public final CustomTarget<Object> target = new CustomTarget<Object>() {
        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) {
            b(resource, new e.e.a.n.h.b_2(transition));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            g(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            c(errorDrawable);
        }
    };

    public abstract void b(Object resource, e.e.a.n.h.b_2 transition);

    public void c(Drawable errorDrawable) {
    }

    public abstract void g(Drawable placeholder);
}
