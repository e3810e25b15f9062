/*
 * Collects first name, last name and birthday for a new account and submits them through
 * RegistrationViewModel. onCreateView finds every required view and wraps them in a
 * SignInFormHolder, which onViewCreated then wires up. Tapping titleText builds a date picker
 * whose chosen date goes both to titleText and to UserPrefs. actionButton checks the network and
 * the three fields before calling register, and its observer turns the returned error code into a
 * toast. Only code 200 saves the fields and moves on to SingleActivity. binding must be set before
 * onViewCreated runs, and the one progressDialog is shared by the submit path and onDestroy.
 */
package melsatro.co.uk.infinivocgm.ui.registrationScreen;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.UserInfoModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.export.excel.GlucoseUnits;
import app.export.excel.NetworkUtil;
import app.export.excel.UserPrefs;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.regist.request.RegistrationViewModel;
import app.ui.binding.SignInFormHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

import e.c.a.d.c_2;
import e.c.a.f.e_2;

import java.util.Calendar;
import java.util.Date;

public class RegistUserInfoFragment extends Fragment {

    /**
     * Null until onCreateView returns; every listener set in onViewCreated reads views through it.
     */
    public SignInFormHolder binding;
    /**
     * Replaced on every tap of titleText, and the cancel and confirm listeners read this field, so
     * they act on the picker built most recently.
     */
    public e_2 datePicker;
    /**
     * Created once in onViewCreated and passed to each picker as builder.d, so the same Calendar
     * instance is reused every time the picker opens.
     */
    public Calendar calendar;
    public ApiService component;
    public RegistrationViewModel viewModel;
    /**
     * Shown when a submit starts, hidden when validation fails or a result arrives, and dismissed
     * in onDestroy.
     */
    public ProgressDialog progressDialog;

    public RegistUserInfoFragment() { }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_regist_user_info, container, false);
        // id is advanced before each lookup, so when a lookup fails and control drops out of the
        // nested checks, it still names the view that was not found.
        int id = R.id.btn_regist_user_info;
        AppCompatButton btnRegistUserInfo = (AppCompatButton) view.findViewById(id);
        if (btnRegistUserInfo != null) {
            id = R.id.complete_info_lab;
            TextView complete_infocompleteInfoLab = view.findViewById(R.id.complete_info_lab);
            if (complete_infocompleteInfoLab != null) {
                id = R.id.data_entry_lab;
                TextView dataEntryLab = view.findViewById(R.id.data_entry_lab);
                if (dataEntryLab != null) {
                    id = R.id.edit_born_date;
                    TextView editBornDate = view.findViewById(R.id.edit_born_date);
                    if (editBornDate != null) {
                        id = R.id.edit_layout_born_date;
                        TextInputLayout editLayoutBornDate = view.findViewById(R.id.edit_layout_born_date);
                        if (editLayoutBornDate != null) {
                            id = R.id.edt_first_name;
                            TextInputEditText edtFirstName = view.findViewById(R.id.edt_first_name);
                            if (edtFirstName != null) {
                                id = R.id.edt_last_name;
                                TextInputEditText edtLastName = view.findViewById(R.id.edt_last_name);
                                if (edtLastName != null) {
                                    id = R.id.edt_layout_first_name;
                                    TextInputLayout edtLayoutFirstName = view.findViewById(R.id.edt_layout_first_name);
                                    if (edtLayoutFirstName != null) {
                                        id = R.id.edt_layout_last_name;
                                        TextInputLayout edtLayoutLastName = view.findViewById(R.id.edt_layout_last_name);
                                        if (edtLayoutLastName != null) {
                                            id = R.id.regist_content_main_layout;
                                            ConstraintLayout registContentMainLayout = view.findViewById(R.id.regist_content_main_layout);
                                            if (registContentMainLayout != null) {
                                                id = R.id.top_back_image;
                                                ImageView topBackImage = view.findViewById(R.id.top_back_image);
                                                if (topBackImage != null) {
                                                    id = R.id.top_skip_btn;
                                                    TextView topSkipBtn = view.findViewById(R.id.top_skip_btn);
                                                    if (topSkipBtn != null) {
                                                        id = R.id.top_view_layout;
                                                        ConstraintLayout topViewLayout = view.findViewById(R.id.top_view_layout);
                                                        if (topViewLayout != null) {
                                                            // Reached only when all thirteen views exist; the
                                                            // root itself is cast to ConstraintLayout, so the
                                                            // layout's root must be one.
                                                            binding = new SignInFormHolder((ConstraintLayout)view, btnRegistUserInfo, complete_infocompleteInfoLab, dataEntryLab, editBornDate, editLayoutBornDate, edtFirstName, edtLastName, edtLayoutFirstName, edtLayoutLastName, registContentMainLayout, topBackImage, topSkipBtn, topViewLayout);
                                                            return (ConstraintLayout) view;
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
        // The id holds the first view the layout did not provide
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // For example, if edt_last_name were absent, id would still be R.id.edt_last_name, and the
        // message would carry that resource name.
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(
            View view, Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // Obtains the RegistrationViewModel for this fragment through h_2; the submit handler
        // calls register on this instance.
        viewModel = h_2.K(this).a(RegistrationViewModel.class);
        // The cast throws ClassCastException if the application component is not an
        // ApiServiceProvider.
        component = ((ApiServiceProvider) MyApplication.instance.component).createApiService();

        calendar = Calendar.getInstance();

        progressDialog = new ProgressDialog(getContext());
        // Cancelable, so back can close it while a request runs; onChanged still calls hide when
        // the result arrives.
        progressDialog.setCancelable(true);

        // Each tap builds a new picker from scratch and stores it in datePicker before calling d()
        // on it.
        binding.titleText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentActivity context = getActivity();
                        // Receives the chosen date; the same formatted string is written to
                        // titleText and to UserPrefs, so the birthday is stored even if the form
                        // is never submitted.
                        c_2 listener = new c_2() {
                            @Override
                            public void a(Date date, View v) {
                                binding.titleText.setText(
                                        GlucoseUnits.formatDate(date));
                                UserPrefs.getInstance(getContext())
                                        .setBirthday(
                                                GlucoseUnits.formatDate(date));
                            }
                        };
                        // Given the picker's custom layout view, it hooks the layout's own cancel
                        // and confirm labels. Both ids must exist in date_picker_view_layout, or
                        // findViewById returns null and setOnClickListener throws.
                        e.c.a.d.a customLister = new e.c.a.d.a() {
                            @Override
                            public void a(View v) {
                                TextView btnCancel =
                                        v.findViewById(
                                                R.id
                                                        .alert_cancel_lable);
                                TextView btnConfirm =
                                        v.findViewById(
                                                R.id
                                                        .alert_sure_lable);
                                btnCancel.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancel calls only a() on the picker.
                                                datePicker.a();
                                            }
                                        });
                                btnConfirm.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Confirm calls e() and then a(), where cancel calls
                                                // a() alone.
                                                datePicker.e();
                                                datePicker.a();
                                            }
                                        });
                            }
                        };

                        // Options are set field by field on this builder and then handed to the
                        // e_2 constructor.
                        e.c.a.c.a builder = new e.c.a.c.a(2);
                        builder.m = context;
                        builder.a = listener;
                        builder.c =
                                new boolean[] {
                                        true,
                                        true,
                                        true,
                                        false,
                                        false,
                                        false
                                };
                        builder.o = false;
                        builder.e = "";
                        builder.f = "";
                        builder.g = "";
                        builder.h = "";
                        builder.i = "";
                        builder.j = "";
                        builder.n = true;
                        builder.d = calendar;
                        builder.r = true;
                        builder.b = customLister;
                        // The custom layout whose cancel and confirm labels customLister wires up.
                        builder.k = R.layout.date_picker_view_layout;
                        datePicker = new e_2(builder);
                        // The window is reshaped before d() is called: no decor padding, full
                        // width, height sized to its content, placed at the bottom, with
                        // dialog_style animations.
                        Window window =
                                datePicker.B1.getWindow();
                        window.getDecorView()
                                .setPadding(
                                        0, 0, 0, 0);
                        // FLAG_FULLSCREEN hides the status bar while this window is in front.
                        window.setFlags(
                                WindowManager.LayoutParams
                                        .FLAG_FULLSCREEN,
                                WindowManager.LayoutParams
                                        .FLAG_FULLSCREEN);
                        window.setBackgroundDrawableResource(
                                android.R.color.transparent);
                        // Keeps the soft keyboard hidden when the window opens, and pans rather
                        // than resizes if the keyboard appears.
                        window.setSoftInputMode(
                                WindowManager.LayoutParams
                                        .SOFT_INPUT_STATE_HIDDEN
                                        | WindowManager.LayoutParams
                                        .SOFT_INPUT_ADJUST_PAN);
                        WindowManager.LayoutParams params =
                                window.getAttributes();
                        params.width =
                                WindowManager.LayoutParams
                                        .MATCH_PARENT;
                        params.height =
                                WindowManager.LayoutParams
                                        .WRAP_CONTENT;
                        params.gravity = Gravity.BOTTOM;
                        window.setAttributes(params);
                        window.setWindowAnimations(
                                R.style.dialog_style);
                        datePicker.d();
                    }
                });

        binding.actionButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The network check comes first; with no connection, only the
                        // internet_error toast appears and the dialog is never shown.
                        if (NetworkUtil
                                .getInstance()
                                .isNetworkAvailable(getActivity())) {
                            // Shown before the fields are checked, so the empty-field branch has
                            // to hide it again.
                            if (progressDialog != null)
                                progressDialog.show();

                            // Created before validation but filled only when all three fields
                            // pass.
                            UserInfoModel info =
                                    new UserInfoModel();

                            // The fields are compared with the empty string exactly, so a field
                            // holding only spaces counts as filled and is sent as it is.
                            if (binding.firstInput.getText()
                                    .toString()
                                    .equals("")
                                    || binding.secondInput.getText()
                                    .toString()
                                    .equals("")
                                    || binding.titleText.getText()
                                    .toString()
                                    .equals("")) {
                                Toast.makeText(
                                        getContext(),
                                        R.string.error_complete_info,
                                        Toast.LENGTH_SHORT)
                                        .show();
                                if (progressDialog != null)
                                    progressDialog.hide();
                            } else {
                                // Values are read from the views at submit time, so the birthday
                                // sent is whatever text titleText shows then.
                                info.setFirstName(
                                        binding.firstInput
                                                .getText()
                                                .toString());
                                info.setLastName(
                                        binding.secondInput
                                                .getText()
                                                .toString());
                                info.setBirthday(
                                        binding.titleText
                                                .getText()
                                                .toString());

                                // Observed with the view's lifecycle owner, so no result is
                                // delivered after the fragment's view is destroyed.
                                viewModel.register(info)
                                        .observe(
                                                getViewLifecycleOwner(),
                                                new Observer<
                                                        RegistrationResponseModel>() {
                                                    @Override
                                                    public void onChanged(RegistrationResponseModel result) {
                                                        // Hidden first, so every outcome below, a null
                                                        // result included, clears the dialog.
                                                        if (progressDialog != null)
                                                            progressDialog.hide();

                                                        // A null result gets the generic registration_error
                                                        // toast.
                                                        if (result == null) {
                                                            Toast.makeText(
                                                                    getContext(),
                                                                    getResources()
                                                                            .getString(
                                                                                    R.string.registration_error),
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                        } else {
                                                            // Only code 200 counts as success: the fields are
                                                            // copied to UserPrefs, then the host activity is
                                                            // finished and SingleActivity is started.
                                                            if (result.getErrorCode() == 200) {
                                                                Toast.makeText(
                                                                        getContext(),
                                                                        getResources()
                                                                                .getString(
                                                                                        R.string
                                                                                                .regist_success_alert),
                                                                        Toast.LENGTH_SHORT)
                                                                        .show();
                                                                UserPrefs.getInstance(
                                                                        getContext())
                                                                        .setFirstName(
                                                                                binding.firstInput
                                                                                        .getText()
                                                                                        .toString());
                                                                UserPrefs.getInstance(
                                                                        getContext())
                                                                        .setLastName(
                                                                                binding.secondInput
                                                                                        .getText()
                                                                                        .toString());
                                                                UserPrefs.getInstance(
                                                                        getContext())
                                                                        .setBirthday(
                                                                                binding.titleText
                                                                                        .getText()
                                                                                        .toString());
                                                                // finish() only schedules the end of the activity,
                                                                // so getActivity() still returns it for the Intent
                                                                // and startActivity that follow.
                                                                getActivity().finish();
                                                                Intent intent = new Intent(getActivity(), SingleActivity.class);
                                                                startActivity(intent);

                                                            } else if (result.getErrorCode() == 2) {
                                                                // Code 2 maps to account_existed, 17 to
                                                                // verification_code_error_expired and 4 to
                                                                // user_account_not_exist.
                                                                Toast.makeText(
                                                                        getContext(),
                                                                        getResources()
                                                                                .getString(
                                                                                        R.string
                                                                                                .account_existed),
                                                                        Toast.LENGTH_SHORT)
                                                                        .show();
                                                            } else if (result.getErrorCode() == 17) {
                                                                Toast.makeText(
                                                                        getContext(),
                                                                        getResources()
                                                                                .getString(
                                                                                        R.string
                                                                                                .verification_code_error_expired),
                                                                        Toast.LENGTH_SHORT)
                                                                        .show();
                                                            } else if (result.getErrorCode() == 4) {
                                                                Toast.makeText(
                                                                        getContext(),
                                                                        getResources()
                                                                                .getString(
                                                                                        R.string
                                                                                                .user_account_not_exist),
                                                                        Toast.LENGTH_SHORT)
                                                                        .show();
                                                            } else {
                                                                // Any other code is passed as a string argument to
                                                                // error_code_str; for example, a code of 5 becomes
                                                                // "5" substituted into that resource.
                                                                Toast.makeText(
                                                                        getContext(),
                                                                        String.format(
                                                                                getResources()
                                                                                        .getString(
                                                                                                R.string
                                                                                                        .error_code_str),
                                                                                result.getErrorCode()
                                                                                        + ""),
                                                                        Toast.LENGTH_SHORT)
                                                                        .show();
                                                            }
                                                        }
                                                    }
                                                });
                            }
                        } else {
                            Toast.makeText(
                                    getContext(),
                                    getString(
                                            R.string
                                                    .internet_error),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });

        // Leaves without registering or saving the names, though a birthday picked earlier is
        // already in UserPrefs.
        binding.footerText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent =
                                new Intent(
                                        getActivity(),
                                        SingleActivity.class);
                        getActivity()
                                .startActivity(newIntent);
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismiss removes the dialog window, unlike the hide calls in the submit path, so the
        // dialog does not outlive the fragment.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or it would not receive
        // the key events the listener below needs.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        // Set again on every resume; setOnKeyListener replaces the listener from the previous
        // resume on the same view.
        getView()
                .setOnKeyListener(
                        new View.OnKeyListener() {
                            @Override
                            public boolean onKey(
                                    View v, int keyCode, KeyEvent event) {
                                // Only the ACTION_DOWN of BACK is handled, so the matching
                                // ACTION_UP falls through to return false. Back leads to
                                // SingleActivity, just as footerText does.
                                if (event.getAction() == KeyEvent.ACTION_DOWN
                                        && keyCode
                                        == KeyEvent.KEYCODE_BACK) {
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(),
                                            SingleActivity.class);
                                    startActivity(intent);
                                    // Returning true consumes the key, so the default back
                                    // handling does not also run.
                                    return true;
                                }
                                return false;
                            }
                        });
    }
}
