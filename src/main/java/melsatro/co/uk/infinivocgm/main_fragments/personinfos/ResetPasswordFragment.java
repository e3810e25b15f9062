/*
 * Builds a password-change screen. onCreateView inflates the layout, looks up every required child
 * view and bundles them into a TripleInputHolder, throwing if any one is missing. onViewCreated
 * then wires three eye icons, each toggling the masking of one input, and a save button that
 * validates the inputs and posts the change through ApiService. The three boolean fields persist
 * each input's masking state between clicks. The request runs asynchronously, and its callback
 * re-enables the button, shows a toast chosen by the returned error code and, on code 13, stores
 * the new token and leaves the screen.
 */
package melsatro.co.uk.infinivocgm.main_fragments.personinfos;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.ResetPassWordModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.TripleInputHolder;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.export.excel.AppConstants;
import app.export.excel.AppPrefs;
import app.export.excel.DeviceInfo;
import app.export.excel.UserPrefs;

import com.google.android.material.textfield.TextInputEditText;
import com.infinovo.androidmixp3share.R;

import e.i.a.o_2;

import p.b_2;
import p.d_2;
import p.z;

public class ResetPasswordFragment extends Fragment {

    /**
     * Set once in onCreateView. Every listener in onViewCreated reads views through it, so it must
     * be assigned before onViewCreated runs.
     */
    public TripleInputHolder binding;

    /**
     * Created in onViewCreated from the application component and used only by the save listener
     * to send the reset request.
     */
    public ApiService apiService;

    /**
     * Each flag belongs to one eye icon's listener. A true value means the next click shows that
     * input as plain text and clears the flag; a false value means the next click masks it again
     * and sets the flag.
     */
    public boolean oldPasswordVisible = true;
    public boolean newPasswordVisible = true;
    public boolean confirmPasswordVisible = true;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated with attachToRoot false, so the fragment framework attaches the returned root
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // exception below names that exact view. For example, if pwd_eye_image2 is absent, the
        // chain stops at the third check and the message ends with that resource name.
        int missingId = R.id.btn_save_reset_password;
        AppCompatButton saveButton = (AppCompatButton) view.findViewById(R.id.btn_save_reset_password);
        if (saveButton != null) {
            missingId = R.id.pwd_eye_image;
            AppCompatImageView oldEyeIcon = (AppCompatImageView) view.findViewById(R.id.pwd_eye_image);
            if (oldEyeIcon != null) {
                missingId = R.id.pwd_eye_image2;
                AppCompatImageView newEyeIcon = (AppCompatImageView) view.findViewById(R.id.pwd_eye_image2);
                if (newEyeIcon != null) {
                    missingId = R.id.pwd_eye_image3;
                    AppCompatImageView confirmEyeIcon = (AppCompatImageView) view.findViewById(R.id.pwd_eye_image3);
                    if (confirmEyeIcon != null) {
                        missingId = R.id.reset_confirm_new_password;
                        TextInputEditText confirmPasswordInput = (TextInputEditText) view.findViewById(R.id.reset_confirm_new_password);
                        if (confirmPasswordInput != null) {
                            missingId = R.id.reset_new_confirm_password;
                            ConstraintLayout confirmPasswordLayout = (ConstraintLayout) view.findViewById(R.id.reset_new_confirm_password);
                            if (confirmPasswordLayout != null) {
                                missingId = R.id.reset_new_password;
                                TextInputEditText newPasswordInput = (TextInputEditText) view.findViewById(R.id.reset_new_password);
                                if (newPasswordInput != null) {
                                    missingId = R.id.reset_new_password_layout;
                                    ConstraintLayout newPasswordLayout = (ConstraintLayout) view.findViewById(R.id.reset_new_password_layout);
                                    if (newPasswordLayout != null) {
                                        missingId = R.id.reset_old_password;
                                        TextInputEditText oldPasswordInput = (TextInputEditText) view.findViewById(R.id.reset_old_password);
                                        if (oldPasswordInput != null) {
                                            missingId = R.id.reset_old_password_layout;
                                            ConstraintLayout oldPasswordLayout = (ConstraintLayout) view.findViewById(R.id.reset_old_password_layout);
                                            if (oldPasswordLayout != null) {
                                                missingId = R.id.reset_password_type_alert;
                                                TextView typeAlertText = (TextView) view.findViewById(R.id.reset_password_type_alert);
                                                if (typeAlertText != null) {
                                                    missingId = R.id.reset_title_txt;
                                                    TextView titleText = (TextView) view.findViewById(R.id.reset_title_txt);
                                                    if (titleText != null) {
                                                        missingId = R.id.reset_top_layout;
                                                        ConstraintLayout topLayout = (ConstraintLayout) view.findViewById(R.id.reset_top_layout);
                                                        if (topLayout != null) {
                                                            // The inflated root itself is cast to
                                                            // ConstraintLayout, so the layout's top element must
                                                            // be one or this cast fails.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            binding = new TripleInputHolder(root, saveButton,
                                                                    oldEyeIcon, newEyeIcon, confirmEyeIcon,
                                                                    confirmPasswordInput, confirmPasswordLayout,
                                                                    newPasswordInput, newPasswordLayout,
                                                                    oldPasswordInput, oldPasswordLayout,
                                                                    typeAlertText, titleText, topLayout);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns missingId into its
        // full package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh ApiService is created each time the view is created. The cast requires the
        // application component to implement ApiServiceProvider.
        apiService = ((ApiServiceProvider) MyApplication.instance.appComponent).createApiService();

        // The first icon controls thirdInput, the field later checked and sent as the old
        // password, and oldPasswordVisible tracks its state.
        binding.firstIcon.setOnClickListener(view1 -> {
            if (oldPasswordVisible) {
                binding.firstIcon.setImageResource(R.drawable.eye_close_icon);
                // HideReturnsTransformationMethod displays the characters unmasked, while
                // PasswordTransformationMethod in the other branch masks them again.
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod
                        .getInstance();
                binding.thirdInput.setTransformationMethod(method);

                oldPasswordVisible = false;
            } else {
                binding.firstIcon.setImageResource(R.drawable.eye_open_icon);
                PasswordTransformationMethod method = PasswordTransformationMethod
                        .getInstance();
                binding.thirdInput.setTransformationMethod(method);

                oldPasswordVisible = true;
            }
            // After the transformation changes, the cursor is moved to the end of the text. With
            // the text "secret", length is 6 and the selection becomes 6.
            int length = binding.thirdInput.getText().toString().length();
            binding.thirdInput.setSelection(length);
        });

        // Same toggle for secondInput, the field sent as the new password, tracked by
        // newPasswordVisible.
        binding.secondIcon.setOnClickListener(view12 -> {
            if (newPasswordVisible) {
                binding.secondIcon.setImageResource(R.drawable.eye_close_icon);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod
                        .getInstance();
                binding.secondInput.setTransformationMethod(method);

                newPasswordVisible = false;
            } else {
                binding.secondIcon.setImageResource(R.drawable.eye_open_icon);
                PasswordTransformationMethod method = PasswordTransformationMethod
                        .getInstance();
                binding.secondInput.setTransformationMethod(method);

                newPasswordVisible = true;
            }
            int length = binding.secondInput.getText().toString().length();
            binding.secondInput.setSelection(length);
        });


        // Same toggle for firstInput, the confirmation field that must match the new password,
        // tracked by confirmPasswordVisible.
        binding.thirdIcon.setOnClickListener(view13 -> {
            if (confirmPasswordVisible) {
                binding.thirdIcon.setImageResource(R.drawable.eye_close_icon);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod
                        .getInstance();
                binding.firstInput.setTransformationMethod(method);

                confirmPasswordVisible = false;
            } else {
                binding.thirdIcon.setImageResource(R.drawable.eye_open_icon);
                PasswordTransformationMethod method = PasswordTransformationMethod
                        .getInstance();
                binding.firstInput.setTransformationMethod(method);

                confirmPasswordVisible = true;
            }
            int length = binding.firstInput.getText().toString().length();
            binding.firstInput.setSelection(length);
        });

        // Checks run in a fixed order and only the first failure is reported: an empty old
        // password, then an empty new or confirm field, then DeviceInfo.isValidPassword on the new
        // password, then a mismatch between new and confirm.
        binding.actionButton.setOnClickListener(view14 -> {
            boolean check = true;

            // Only a zero-length value counts as empty here, so a value made of spaces passes this
            // check.
            if (binding.thirdInput.getText().toString().equals("")) {
                check = false;
                Toast.makeText(getContext(), getResources()
                        .getString(R.string.old_password_empty), Toast.LENGTH_SHORT).show();
            } else if (binding.secondInput.getText().toString().equals("") ||
                    binding.firstInput.getText().toString().equals("")) {
                check = false;
                Toast.makeText(getContext(), getResources()
                        .getString(R.string.new_password_empty), Toast.LENGTH_SHORT).show();
            } else if (!DeviceInfo.isValidPassword(binding.secondInput.getText()
                    .toString())) {
                check = false;
                // This branch reports through o_2.b with the string id instead of showing a Toast
                // directly.
                o_2.b(R.string.error_password);
            } else {
                String pwdString = binding.secondInput.getText().toString();
                // The comparison is exact and case-sensitive, so "Abc1" and "abc1" are treated as
                // inconsistent.
                if (!binding.firstInput.getText().toString().equals(pwdString)) {
                    check = false;
                    Toast.makeText(getContext(), getResources()
                            .getString(R.string.new_password_inconsistent), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            if (check) {
                // The button stays unclickable until a callback runs, so repeated taps cannot
                // queue duplicate requests. onResponse always re-enables it, while onFailure does
                // so only if the fragment is still added.
                binding.actionButton.setClickable(false);
                ResetPassWordModel resetPwd = new ResetPassWordModel();
                // The account email comes from stored preferences under "login_email". If none is
                // stored, the empty default is sent in the model.
                resetPwd.setEmail(AppPrefs
                        .getString(getContext(), "login_email", ""));
                resetPwd.setNewPassword(binding.secondInput.getText().toString());
                resetPwd.setOldPassword(binding.thirdInput.getText().toString());

                String accessToken = UserPrefs.getInstance(getContext()).getAccessToken();
                int mode = AppConstants.mode;
                // enqueue runs the call asynchronously, so the callbacks can fire after the user
                // has left this screen. That is why they test isAdded before using resources or
                // the activity.
                apiService.resetPassword(accessToken, "18", "1.0.22", resetPwd)
                        .enqueue(new d_2<RegistrationResponseModel>() {
                            @Override
                            public void onResponse(
                                    b_2<RegistrationResponseModel> call,
                                    z<RegistrationResponseModel> response
                            ) {
                                binding.actionButton.setClickable(true);

                                // A message appears only when response.a() is true and response.b
                                // is non-null. A null error code also ends here with no feedback.
                                if (response.a() && response.b != null) {
                                    if (response.b.getErrorCode() != null) {
                                        // Code 13: password changed; the response carries a new auth token.
                                        if (response.b.getErrorCode() == 13) {
                                            // The token is written before the isAdded check, so it
                                            // is saved even if the fragment has been detached by
                                            // the time the reply arrives.
                                            UserPrefs.getInstance(getContext())
                                                    .setAccessToken(
                                                            response.a_4.y1
                                                                    .a("X-Auth-Token"));
                                            if (!isAdded()) return;
                                            Toast.makeText(getContext(), getResources()
                                                    .getString(R.string.set_success),
                                                    Toast.LENGTH_SHORT).show();
                                            // On success the screen is closed by sending a back
                                            // press to the hosting activity.
                                            getActivity().onBackPressed();
                                        } else if (!isAdded()) {
                                            return;
                                        } else if (response.b.getErrorCode() == 19) {
                                            // Code 19 maps to the old-password error message.
                                            String msg = getResources()
                                                    .getString(R.string.old_password_error);

                                            Toast.makeText(getContext(), msg,
                                                    Toast.LENGTH_SHORT).show();
                                        } else if (response.b.getErrorCode() == 4) {
                                            // Code 4 maps to the account-not-exist message.
                                            String msg = getResources()
                                                    .getString(R.string.account_not_exist);

                                            Toast.makeText(getContext(), msg,
                                                    Toast.LENGTH_SHORT).show();
                                        } else {

                                         // Any other code is inserted into the error_code_str
                                         // format as text. Code 7, for example, is passed as the
                                         // string "7".
                                         String msg = String.format(getResources()
                                                 .getString(R.string.error_code_str),
                                                 "" + response.b.getErrorCode());
                                            Toast.makeText(getContext(), msg,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onFailure(b_2<RegistrationResponseModel> call,
                                                  Throwable t) {
                                // A failed call is reported only while the fragment is attached.
                                // The button is re-enabled only after that check passes.
                                if (!isAdded()) return;
                                Toast.makeText(getContext(),
                                        getResources()
                                                .getString(R.string.send_fail_reset_password),
                                        Toast.LENGTH_SHORT).show();
                                binding.actionButton.setClickable(true);
                            }
                        });

            }
        });

    }

    /**
     * Adds nothing beyond the base Fragment setup, since all view work happens in onCreateView and
     * onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
