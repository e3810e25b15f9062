/*
 * Receives the picture selector's result and uploads the first chosen file as a multipart part
 * named "file", sent with the stored access token and user id; showProgress is called before the
 * request, and AvatarUploadCallback receives the response.
 */
package app.personinfo.listeners;

import app.export.excel.UserPrefs;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import java.io.File;
import java.util.ArrayList;
import melsatro.co.uk.infinivocgm.main_fragments.personinfos.PersonInfoFragment;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// The picked (and cropped) avatar image is uploaded for the user; AvatarUploadCallback shows the result.
public class AvatarPickResultListener implements OnResultCallbackListener<LocalMedia> {
    public final PersonInfoFragment fragment;

    public AvatarPickResultListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Nothing is uploaded and no progress is shown when the pick is null or empty or the
        // fragment has no repository.
        if (result == null || result.isEmpty() || fragment.repository == null) {
            return;
        }
        // Only the first selected item is uploaded, and its file name becomes the part's file
        // name.
        File file = new File(result.get(0).getAvailablePath());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        UserPrefs prefs = UserPrefs.getInstance(fragment.getContext());
        fragment.showProgress();
        fragment.repository.uploadAvatar(prefs.getAccessToken(), "18", "1.0.22", prefs.getUserId(), part)
                .enqueue(new AvatarUploadCallback(fragment));
    }

    @Override
    public void onCancel() {
    }
}
