/*
 * Builds a small form in code: an e-mail field, a note field and a send button. Pressing send
 * checks the trimmed e-mail, then shows a confirmation dialog naming it. Only that dialog's OK
 * button calls sendInvitation, which packs the e-mail and note into a request and enqueues the
 * addViewer call with the stored access token and user id. The progress dialog made in onCreate is
 * shown while the request runs, and onDestroy dismisses it.
 */
package melsatro.co.uk.infinivocgm.main_fragments.followers;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.export.excel.UserPrefs;
import app.followers.AddObserverResponseCallback;
import app.followers.FinishClickListener;
import app.network.module.ApiServiceProvider;
import com.infinovo.androidmixp3share.R;
import melsatro.co.uk.infinivocgm.models.AddObserverRquestModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

// Invites an account, by its e-mail and with a note, to follow the patient's data.
public class AddObserverActivity extends AppCompatActivity {
    public EditText emailInput;
    public EditText noteInput;
    public AlertDialog dialog;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new FinishClickListener(this));
        root.addView(back);
        emailInput = new EditText(this);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setHint(R.string.email_hint);
        root.addView(emailInput);
        noteInput = new EditText(this);
        noteInput.setHint(R.string.note_txt);
        root.addView(noteInput);
        Button sendButton = new Button(this);
        sendButton.setText(R.string.ok);
        sendButton.setOnClickListener(v -> confirmInvitation());
        root.addView(sendButton);
        setContentView(root);
        // Created once here, so sendInvitation and onDestroy share the same instance.
        progressDialog = new ProgressDialog(this);
    }

    public void confirmInvitation() {
        String email = emailInput.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, R.string.invalid_email_address, Toast.LENGTH_SHORT).show();
            return;
        }
        // The null listeners leave the buttons unwired here; the negative one just closes the
        // dialog, and the positive one is replaced below.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.invitation_notice)
                .setMessage(email)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel_txt, null)
                .create();
        // show() must come first, because getButton returns the button only once the dialog has
        // been shown.
        dialog.show();
        // the dialog stays open until the server answers; AddObserverResponseCallback closes it on success
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> sendInvitation(email));
    }

    public void sendInvitation(String email) {
        AddObserverRquestModel model = new AddObserverRquestModel();
        model.setEmail(email);
        // The note is trimmed but not checked, so an empty note is sent as an empty string.
        model.setNote(noteInput.getText().toString().trim());
        UserPrefs prefs = UserPrefs.getInstance(this);
        progressDialog.show();
        ((ApiServiceProvider) MyApplication.instance.repository).createApiService()
                .addViewer(prefs.getAccessToken(), FollowersManageActivity.FROM, FollowersManageActivity.VERSION, prefs.getUserId(), model)
                .enqueue(new AddObserverResponseCallback(this));
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the progress window from outliving the activity when it closes
        // during a request.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
