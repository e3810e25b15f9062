/*
 * Copies a picked media path into the app sandbox for the picture selector and reports back on the
 * callback with the original path as the key and the copy's path as the value.
 */
package melsatro.co.uk.infinivocgm;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public class SandboxUriToFileEngine implements UriToFileTransformEngine {

    public SandboxUriToFileEngine(QR2Activity activity) {

    }

    /**
     * The copy returns a value, so the callback fires before this method returns.
     */
    @Override
    public void onUriToFileAsyncTransform(Context context,
                                          String srcPath,
                                          String mineType,
                                          OnKeyValueResultCallbackListener call) {
        // copy the source into the app sandbox and report the new path
        call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context
                , srcPath
                , mineType));
    }
}
