/*
 * Starts an image crop when the picture selector asks for one. It fills UCrop options for a
 * square, freely adjustable crop without bottom controls, frame or grid. Status bar, toolbar and
 * toolbar widget colors come from the selector's global style when that style sets a status bar
 * color, and from grey and white resources otherwise. It then gives UCrop an image engine and
 * launches it from the fragment's activity with the caller's request code. Both image loaders
 * return early when isActivityAlive reports the context's activity destroyed.
 */
package app.export.excel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.infinovo.androidmixp3share.R;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.StyleUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import d.h.c.a;

import e.e.a.b_2;
import e.e.a.e_2;
import e.e.a.n.g.c_2;

import java.util.ArrayList;

public class ImageCropEngine implements CropFileEngine {
    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        FragmentActivity appCompatActivity = fragment.getActivity();
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.withAspectRatio(1, 1);
        options.isCropDragSmoothToCenter(false);
        options.isUseCustomLoaderBitmap(false);
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // The config may be absent, so both it and its style are null-checked before any color is
        // read.
        PictureSelectorStyle selectorStyle = config != null ? config.selectorStyle : null;
        int toolbarColor;
        // A status bar color of 0 counts as unset and sends control to the fallback branch;
        // otherwise the style's dark-status-bar flag is copied as well.
        if (selectorStyle != null && selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            // One color serves both status bar and toolbar; when StyleUtils rejects it, both use
            // the grey resource.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(a.d_2.a(appCompatActivity,R.color.ps_color_grey));
                options.setToolbarColor(a.d_2.a(appCompatActivity,R.color.ps_color_grey));
            }
            // toolbarColor becomes the widget color applied after the branches: the title text
            // color when StyleUtils accepts it, else white.
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                toolbarColor = titleBarStyle.getTitleTextColor();//title文字颜色
            } else {
                toolbarColor = a.d_2.a(appCompatActivity,R.color.ps_color_white);
            }
        } else {
            // With no usable style: grey status bar and toolbar, and white widgets.
            options.setStatusBarColor(a.d_2.a(appCompatActivity,R.color.ps_color_grey));
            options.setToolbarColor(a.d_2.a(appCompatActivity,R.color.ps_color_grey));
            toolbarColor = a.d_2.a(appCompatActivity,R.color.ps_color_white);
        }
        options.setToolbarWidgetColor(toolbarColor);

        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Skips loading when the context belongs to a destroyed activity.
                if (!isActivityAlive(context)) {
                    return;
                }
                ((e_2) b_2.d(context)
                        .n(url)
                        .k(180, 180))
                        .C(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Loads a bitmap bounded by maxWidth and maxHeight and reports it through call:
                // the resource cast to Bitmap when b fires, null when c fires; g does nothing, and
                // when the activity is destroyed, call is never invoked.
                if (!isActivityAlive(context)) {
                    return;
                }
                e_2 builder = (e_2) b_2.d(context)
                        .l()
                        .k(maxWidth, maxHeight);
                builder.X1 = url;
                builder.a2 = true;
                builder.A(new c_2() {
                            @Override
                            public void g(Drawable placeholder) {

                            }

                            @Override
                            public void b(Object resource, e.e.a.n.h.b_2 transition) {
                                if (call != null) {
                                    call.onCall((Bitmap) resource);
                                }
                            }

                            @Override
                            public void c(Drawable errorDrawable) {
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }
                        });
            }
        });
        // Calls fragment.getActivity() again rather than reusing appCompatActivity.
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    /**
     * Returns false only for an Activity, or a ContextWrapper whose direct base is an Activity,
     * that ActivityCompatHelper reports destroyed. Deeper wrapper chains and other contexts, such
     * as the application context, return true.
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !ActivityCompatHelper.isDestroy(activity);
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !ActivityCompatHelper.isDestroy(activity);
            }
        }
        return true;
    }
}
