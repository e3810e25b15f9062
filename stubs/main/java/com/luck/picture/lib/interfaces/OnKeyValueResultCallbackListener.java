// Replacement for com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener (PictureSelector, not served)
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
