/*
 * Supplies image loading for the uCrop cropping screen through Glide: one method decodes a uri
 * into a bitmap sized to the given bounds and hands it to a callback, the other loads a string url
 * straight into an ImageView.
 */
package melsatro.co.uk.infinivocgm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.cgm.core.pairing.util.DeviceInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yalantis.ucrop.UCropImageEngine;

public class UCropImageLoader implements UCropImageEngine
{
    public UCropImageLoader(QR2Activity activity) {

    }

    @Override
    public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
        // Activity is checked before ContextWrapper because an Activity is itself a
        // ContextWrapper; in both cases a destroyed activity gets no load and the callback is
        // never called.
        if (context instanceof Activity) {
            Activity baseContext = (Activity) context;
            if (DeviceInfo.isDestroy(baseContext)) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; a wrapper whose base is not an Activity
            // loads normally.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity baseContext = (Activity) contextWrapper.getBaseContext();
                if (DeviceInfo.isDestroy(baseContext)) {
                    return;
                }
            }
        }
        // override asks Glide for a bitmap sized to maxWidth by maxHeight instead of the image's
        // full size.
        RequestBuilder request = (RequestBuilder)
                Glide.with(context).asBitmap().override(maxWidth, maxHeight);
        request = request.load(url);
        // load(url) sets the model and marks it set
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A null listener is allowed; a failed load reports null, so the caller can tell
                // failure apart from a bitmap.
                if (call != null) {
                    call.onCall(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (call != null) {
                    call.onCall(null);
                }
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
