/*
 * Receives a downloaded Bitmap, hands it to the AvatarLoader's handler for display, and writes it
 * as a JPEG under the loader's savePath. The file mirrors the relative path the image was
 * requested with, so AvatarLoader.loadImage finds it there next time. savePath is read when the
 * download finishes, so it holds whatever the loader's last loadImage call set.
 */
package app.export.excel;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import g.a.r.e_2;

public class BitmapFileSaver implements e_2 {

    public final AvatarLoader imageLoader;
    public final String path;
    public BitmapFileSaver(AvatarLoader imageLoader,
                           String path){
        this.imageLoader = imageLoader;
        this.path = path;
    }
    @Override public void accept(Object t) {
        final Bitmap byteStream = (Bitmap) t;
        Message message = new Message();
        message.obj = byteStream;
        // The handler was created with the AvatarLoader, so the ImageView update runs on that
        // thread's looper rather than the thread calling accept.
        imageLoader.handler.sendMessage(message);

        saveFile(byteStream, path);
    }

    /**
     * 保存文件
     *
     *  filePathInput ： /shareImage/xxxx/xxxx.jpeg   |  shareImage/xxxx/xxxx.jpeg
     *
     */
    private void saveFile(Bitmap bm, String filePathInput) {
        String[] splits = filePathInput.split("/");
        // A path with any ".." segment is not saved at all.
        if (hasParentSegment(splits)) {
            return;
        }
        //xxxx.jpeg
        String fileName = splits[splits.length - 1];
        // For "/shareImage/ab/cd.jpeg", fileName is "cd.jpeg", and this drops its 7 characters
        // plus the slash, leaving "/shareImage/ab".
        String fileFolderPath = filePathInput.substring(0, filePathInput.length() - (fileName.length() + 1));

        //     /shareImage/xxxx/
        String fileFolderPathEdit = imageLoader.savePath + fileFolderPath;

        File dir = new File(fileFolderPathEdit);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileEditPath = fileFolderPathEdit + File.separator + fileName;
        File myCaptureFile = new File(fileEditPath);
        //创建文件

        try {
            // Any old file is replaced; IOExceptions are only printed, so callers never learn that
            // a save failed.
            if ( myCaptureFile.exists() ) {
                myCaptureFile.delete();
            }
            myCaptureFile.createNewFile();
            OutputStream bos = new FileOutputStream(myCaptureFile);
            if (bm != null) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean hasParentSegment(String[] segments) {
        for (String segment : segments) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

}
