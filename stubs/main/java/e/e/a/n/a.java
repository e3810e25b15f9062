// Stands for com.bumptech.glide.request.BaseRequestOptions (Glide 4.11.0): the options collect in a real RequestOptions
package e.e.a.n;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public class a {
    public RequestOptions options = new RequestOptions();

    /** override(int, int) */
    public a k(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** placeholder(int) */
    public a l(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    /** sizeMultiplier(float) */
    public a r(float multiplier) {
        options = options.sizeMultiplier(multiplier);
        return this;
    }

    /** transform(Transformation, isRequired) */
    public a t(Transformation<Bitmap> transformation, boolean isRequired) {
        options = isRequired ? options.transform(transformation) : options.optionalTransform(transformation);
        return this;
    }

    /** transform(DownsampleStrategy, Transformation) */
    public a u(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        options = options.downsample(strategy).transform(transformation);
        return this;
    }
}
