/*
 * Shows an image in one ImageView from a file name. A path already inside the app's pictures
 * folder is shown as it is. Any other name is looked up under the shareImage folder there and, if
 * absent, downloaded, decoded, and shown through the handler, and saved under that folder by
 * BitmapFileSaver.
 */
package app.export.excel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import app.network.api.ApiService;

import java.io.File;

public class AvatarLoader {

    public ApiService requestClient;
    public ImageView imageView;

    public Context context;
    public String savePath = "";

    public AvatarLoader(ApiService requestClient, ImageView imageView, Context context) {
        this.requestClient = requestClient;
        this.imageView = imageView;
        this.context = context;
    }

    public void loadImage(String fileName) {
        File fileDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable, and then nothing is
        // shown.
        if (fileDir == null) {
            Log.i("FilesUploadDownload", "getImageByName ignore fileName=" + fileName);
            return;
        }
        if (fileName == null) {
            Log.i("FilesUploadDownload", "getImageByName ignore fileName=" + fileName);
            return;
        }
        String absoluteDir = fileDir.getPath();
        //   /sdcard.../shareImage/
        savePath = absoluteDir + "/shareImage";

        // For example, with pictures dir "/p", "/p/cam/a.jpg" is shown directly, while
        // "/avatars/a.jpg" is looked for at "/p/shareImage/avatars/a.jpg".
        if (fileName.startsWith(absoluteDir) && !fileName.startsWith(savePath)){
            File file = new File(fileName);
            if ( !file.exists() ) {
                return;
            }
            imageView.setImageURI(Uri.parse(fileName));
        } else {
            File localFile = new File(savePath + fileName);
            if ( localFile.exists() ) {
                imageView.setImageURI(Uri.parse(savePath + fileName));
                return;
            }
            // the server expects the name without a leading slash; the local copy keeps the original path
            String downloadName = fileName;
            if (downloadName.startsWith("/")) {
                downloadName = downloadName.substring(1);
            }
            // BitmapDecoder turns the body into a Bitmap, BitmapFileSaver posts it to this
            // loader's handler and stores it under savePath plus the original fileName, and
            // ImageDownloadErrorConsumer logs any Throwable.
            requestClient.downloadFile(downloadName)
                    .v(g.a.v.a.c)
                    .j(new BitmapDecoder(AvatarLoader.this))
                    .t(
                            new BitmapFileSaver(AvatarLoader.this, fileName),
                            new ImageDownloadErrorConsumer(AvatarLoader.this),
                            g.a.s.b.a.c,
                            g.a.s.b.a.d
                    );
        }
    }

    public void load(String fileName) {
        loadImage(fileName);
    }

    /**
     * Created along with the loader, so handleMessage runs on that thread's looper; a message with
     * a null obj leaves the view unchanged.
     */
    public Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ( msg.obj != null ) {
                imageView.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };
}
