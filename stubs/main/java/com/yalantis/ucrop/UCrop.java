// Replacement for com.yalantis.ucrop.UCrop (uCrop, not served): with no crop screen, the crop keeps the centre of the
// source image at the asked aspect ratio (the whole image when none is asked), writes it as JPEG to the destination and
// reports it to the fragment's onActivityResult as uCrop does
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;

    public final Uri source;
    public final Uri destination;
    /**
     * The data source list and the image engine are stored but never read by the crop below.
     */
    public final ArrayList<String> dataSource;
    public Options options = new Options();
    public UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, null);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int resultCode;
        try {
            // No crop screen opens: the image is cropped at once on the calling thread and only
            // the result delivery is posted to the main looper, where uCrop starts its crop
            // activity.
            crop(activity);
            // Only the output URI is returned; uCrop's result also carries the crop aspect ratio,
            // output size and offsets.
            result.putExtra(EXTRA_OUTPUT_URI, destination);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }

    private void crop(Activity activity) throws Exception {
        Bitmap bitmap;
        try (InputStream in = "file".equals(source.getScheme()) ? new java.io.FileInputStream(source.getPath())
                : activity.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Can't decode " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.aspectX > 0 && options.aspectY > 0) {
            float ratio = options.aspectX / options.aspectY;
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        // uCrop writes a file destination as a plain file
        try (OutputStream out = "file".equals(destination.getScheme()) ? new java.io.FileOutputStream(destination.getPath())
                : activity.getContentResolver().openOutputStream(destination)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** the crop options the app sets */
    public static class Options {
        /**
         * Only the aspect ratio is read by the crop; the gesture, colour, frame, grid and other
         * settings are kept without effect, unlike in uCrop, where they set up the crop screen.
         */
        public float aspectX;
        public float aspectY;
        public int[] allowedGestures;
        public boolean hideBottomControls;
        public boolean freeStyleCropEnabled;
        public boolean showCropFrame = true;
        public boolean showCropGrid = true;
        public boolean cropDragSmoothToCenter;
        public boolean useCustomLoaderBitmap;
        public boolean forbidCropGifWebp;
        public boolean forbidSkipMultipleCrop;
        public boolean darkStatusBarBlack;
        public float maxScaleMultiplier;
        public int toolbarColor;
        public int statusBarColor;
        public int toolbarWidgetColor;

        public void setAllowedGestures(int scale, int rotate, int all) { allowedGestures = new int[]{scale, rotate, all}; }
        public void setHideBottomControls(boolean hide) { hideBottomControls = hide; }
        public void setToolbarColor(int color) { toolbarColor = color; }
        public void setStatusBarColor(int color) { statusBarColor = color; }
        public void setToolbarWidgetColor(int color) { toolbarWidgetColor = color; }
        public void setFreeStyleCropEnabled(boolean enabled) { freeStyleCropEnabled = enabled; }
        public void setShowCropFrame(boolean show) { showCropFrame = show; }
        public void setShowCropGrid(boolean show) { showCropGrid = show; }
        public void withAspectRatio(float x, float y) { aspectX = x; aspectY = y; }
        public void isCropDragSmoothToCenter(boolean smooth) { cropDragSmoothToCenter = smooth; }
        public void isUseCustomLoaderBitmap(boolean custom) { useCustomLoaderBitmap = custom; }
        public void isForbidCropGifWebp(boolean forbid) { forbidCropGifWebp = forbid; }
        public void isForbidSkipMultipleCrop(boolean forbid) { forbidSkipMultipleCrop = forbid; }
        public void isDarkStatusBarBlack(boolean black) { darkStatusBarBlack = black; }
        public void setMaxScaleMultiplier(float multiplier) { maxScaleMultiplier = multiplier; }
    }
}
