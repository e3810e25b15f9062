// Replacement for com.luck.picture.lib.interfaces.OnResultCallbackListener (PictureSelector, not served)
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
