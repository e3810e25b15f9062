/*
 * Holds a ConstraintLayout root with an avatar image, an icon image and two SwipeMenuRecyclerView
 * lists as final fields. The constructor sets each field once from its arguments, and nothing here
 * reassigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class RecyclerListBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * AppCompatImageView is a subclass of ImageView, so avatarImage's view could also be passed in
     * iconImage's position; only argument order keeps them apart.
     */
    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final ImageView iconImage;

    /**
     * firstRecycler and secondRecycler are the eighth and ninth arguments; being the same type,
     * swapping them compiles.
     */
    @NonNull
    public final SwipeMenuRecyclerView firstRecycler;

    @NonNull
    public final SwipeMenuRecyclerView secondRecycler;

    /**
     * The ten arguments are matched by position only; iconImage is seventh, after a View, a
     * ConstraintLayout and two TextView arguments.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull AppCompatImageView avatarImage,
                                @NonNull View spareView,
                                @NonNull ConstraintLayout spareLayout,
                                @NonNull TextView spareTextView,
                                @NonNull TextView spareTextView1,
                                @NonNull ImageView iconImage,
                                @NonNull SwipeMenuRecyclerView firstRecycler,
                                @NonNull SwipeMenuRecyclerView secondRecycler,
                                @NonNull RelativeLayout spareRelativeLayout) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
    }

}
