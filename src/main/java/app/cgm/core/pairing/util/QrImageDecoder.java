/*
 * Reads a barcode from an image file with zxing. A bounds-only pass sizes the image, a
 * power-of-two sample size shrinks it until its longer side is at most 1600 pixels, and the
 * decoded pixels go through a luminance source and HybridBinarizer into MultiFormatReader with
 * TRY_HARDER.
 */
package app.cgm.core.pairing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.util.EnumMap;
import java.util.Map;

// Reads the QR code in an image file (a sensor label photo picked from the gallery) with zxing.
public final class QrImageDecoder {
    private QrImageDecoder() {
    }

    // the code's text, or null when the image can't be read or holds no code
    public static String decodeFromPath(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills in outWidth and outHeight without allocating pixels, so a large photo is
        // measured before any memory is spent on it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Integer division: a 4000×3000 photo gives 4000, then 2000, then 1000, so sampleSize ends
        // at 4 and the bitmap is about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1600) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The second decode gives null when the file is missing or isn't an image the platform can
        // read.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
