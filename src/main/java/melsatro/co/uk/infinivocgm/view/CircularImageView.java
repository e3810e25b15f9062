/*
 * Draws its image clipped to a circle: each draw resets the shared Path, makes it a circle centred
 * in the view with radius half the shorter side, and clips the canvas to it before the superclass
 * draws the image inside that clip.
 */
package melsatro.co.uk.infinivocgm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

// An ImageView that shows its image clipped to a circle (user avatars).
public class CircularImageView extends AppCompatImageView {
    public final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        clipPath.reset();
        // A 200 by 120 view gives centre (100, 60) and radius 60.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
