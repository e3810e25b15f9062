// Replacement for com.luck.picture.lib.utils.SandboxTransformUtils (PictureSelector, not served): copies a picked
// content Uri into the app's own files so it can be read as a path
package com.luck.picture.lib.utils;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class SandboxTransformUtils {
    private SandboxTransformUtils() {
    }

    /** returns the path of the copy, or null when the source can't be read */
    public static String copyPathToSandbox(Context context, String path, String mimeType) {
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        String suffix = mimeType != null && mimeType.endsWith("png") ? ".png" : ".jpg";
        File dir = new File(context.getFilesDir(), "Sandbox");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + suffix);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
