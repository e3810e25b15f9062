// Replacement part of PictureSelector (not served): a headless fragment that starts the system image-pick intent,
// hands the picked image to the crop engine and reports the result
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.util.ArrayList;

public class PictureSelectorFragment extends Fragment {
    public static final String TAG = "PictureSelectorFragment";
    public static final int REQUEST_PICK = 0x5101;
    public static final int REQUEST_CROP = 0x5102;

    PictureSelectionModel model;
    OnResultCallbackListener<LocalMedia> listener;
    private Uri source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Uses the system chooser, where the PictureSelector library opens its own in-app
            // album screen.
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (listener != null) listener.onCancel();
            finish();
            return;
        }
        if (requestCode == REQUEST_PICK) {
            source = data.getData();
            if (source == null) {
                if (listener != null) listener.onCancel();
                finish();
            } else if (model.cropEngine != null) {
                File out = new File(requireContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                ArrayList<String> list = new ArrayList<>();
                list.add(source.toString());
                model.cropEngine.onStartCrop(this, source, Uri.fromFile(out), list, REQUEST_CROP);
            } else {
                deliver(source, null);
            }
        } else if (requestCode == REQUEST_CROP) {
            deliver(source, UCrop.getOutput(data));
        }
    }

    private void deliver(Uri picked, Uri cropped) {
        LocalMedia media = new LocalMedia();
        media.setPath(picked.toString());
        if (cropped != null) {
            media.setCutPath("file".equals(cropped.getScheme()) ? cropped.getPath() : cropped.toString());
        }
        if (model.sandboxFileEngine != null && cropped == null) {
            model.sandboxFileEngine.onUriToFileAsyncTransform(requireContext(), media.getPath(), "image/jpeg",
                    (srcPath, sandboxPath) -> media.setSandboxPath(sandboxPath));
        }
        // The result always holds one image, while the library can return several selected items.
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        if (listener != null) listener.onResult(result);
        finish();
    }

    private void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
