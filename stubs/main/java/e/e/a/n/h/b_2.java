// Stands for com.bumptech.glide.request.transition.Transition (Glide 4.11.0)
package e.e.a.n.h;

import com.bumptech.glide.request.transition.Transition;

public class b_2 {
    public final Transition<?> transition;

    public b_2(Transition<?> transition) {
        this.transition = transition;
    }
}
