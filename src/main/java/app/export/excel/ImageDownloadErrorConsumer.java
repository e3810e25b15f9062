/*
 * Logs a failed avatar download's Throwable under the tag "TAG" and does nothing else.
 */
package app.export.excel;

import android.util.Log;

import g.a.r.e_2;

public class ImageDownloadErrorConsumer implements e_2 {

    public ImageDownloadErrorConsumer(AvatarLoader loader){ }
    @Override public void accept(Object t) {
        Log.e("TAG", "图片下载->错误是:" + (Throwable) t);
    }

}
