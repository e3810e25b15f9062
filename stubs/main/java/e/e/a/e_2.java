// Stands for com.bumptech.glide.RequestBuilder (Glide 4.11.0): X1 model and a2 isModelSet are the inlined load(model)
package e.e.a;

import android.widget.ImageView;
import com.bumptech.glide.RequestBuilder;

@SuppressWarnings({"rawtypes", "unchecked"})
public class e_2 extends e.e.a.n.a {
    public final RequestBuilder builder;
    /** model */
    public Object X1;
    /** isModelSet */
    public boolean a2;

    public e_2(RequestBuilder builder) {
        this.builder = builder;
    }

    private RequestBuilder request() {
        RequestBuilder request = a2 ? builder.load(X1) : builder;
        return request.apply(options);
    }

    /** into(Target) */
    public e.e.a.n.g.c_2 A(e.e.a.n.g.c_2 target) {
        request().into(target.target);
        return target;
    }

    /** into(ImageView) */
    public void C(ImageView view) {
        request().into(view);
    }
}
