package app.export.excel;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import e.e.a.b_2;
import e.e.a.n.a;

/**
 * <p>Description  : PictureSelector加载引擎，需要依赖glide，如需其他图片加载引擎，可仿照该类自己实现。</p>
 */
public class GlideImageEngine implements ImageEngine {
    /**
     * Shared engine, created on the first getInstance call.
     */
    public static GlideImageEngine instance;

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载view
     */
    @Override public void loadImage(Context context, String url, ImageView imageView) {
        // Each load returns without doing anything when ActivityCompatHelper.assertValidRequest
        // rejects the context.
        if ( !ActivityCompatHelper.assertValidRequest(context) ) {
            return;
        }
        b_2.d(context).n(url).C(imageView);
    }

    /**
     * Same request as the three-argument loadImage, with maxWidth and maxHeight passed to k before
     * C is called with the view.
     */
    @Override public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if ( !ActivityCompatHelper.assertValidRequest(context) ) {
            return;
        }
        ((e.e.a.e_2) b_2.d(context).n(url).k(maxWidth, maxHeight)).C(imageView);
    }

    /**
     * Album covers set the url and flag directly on the builder's fields, then pass 180 and 180 to
     * k, 0.5f to r, the transformations array wrapped in j_2 to t, and ps_image_placeholder to l.
     */
    @Override public void loadAlbumCover(Context context, String url, ImageView imageCover) {
        if ( !ActivityCompatHelper.assertValidRequest(context) ) {
            return;
        }
        e.e.a.e_2 requestBuilder = b_2.d(context).l();
        requestBuilder.X1 = url;
        requestBuilder.a2 = true;
        a options = (e.e.a.e_2) ((e.e.a.e_2) requestBuilder.k(180, 180)).r(0.5f);
        e.e.a.j.o_2[] transformations = {new e.e.a.j.s.c.i_2(), new e.e.a.j.s.c.w(8)};
        ((e.e.a.e_2) ((e.e.a.e_2) options.t(new e.e.a.j.j_2<>(transformations), true)).l(R.drawable.ps_image_placeholder)).C(imageCover);
    }

    /**
     * Grid cells pass 200 and 200 to k, DownsampleStrategy.CENTER_OUTSIDE with an i_2 to u, and
     * the same placeholder drawable to l.
     */
    @Override public void loadGridImage(Context context, String url, ImageView imageView) {
        if ( !ActivityCompatHelper.assertValidRequest(context) ) {
            return;
        }
        a crossFade = (e.e.a.e_2) b_2.d(context).n(url).k(200, 200);
        ((e.e.a.e_2) ((e.e.a.e_2) crossFade.u(DownsampleStrategy.CENTER_OUTSIDE, new e.e.a.j.s.c.i_2())).l(R.drawable.ps_image_placeholder)).C(imageView);
    }

    /**
     * Pausing and resuming call o and p on the same b_2.d(context) object that each load starts
     * from.
     */
    @Override public void pauseRequests(Context context) {
        b_2.d(context).o();
    }

    @Override public void resumeRequests(Context context) {
        b_2.d(context).p();
    }

    public static GlideImageEngine getInstance() {
        if ( instance == null ) {
            synchronized (GlideImageEngine.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an engine.
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }
}
