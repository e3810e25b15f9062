/*
 * Builds the form in code and keeps its views in a Binding. The beta checkbox starts from the
 * stored beta_portal_agreed flag. While it is unchecked, the agreement dialog appears when the
 * view is created and on each sign-up attempt. register checks the fields, then runs registration
 * and login on an io thread and hands the result to RegisterResultConsumer or
 * RegisterErrorConsumer on the main thread. The subscription is kept in disposables, which
 * onDestroyView clears.
 */
package melsatro.co.uk.infinivocgm.startup_fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.export.excel.AppPrefs;
import app.sync.ApiGateway;
import app.sync.OfflineApiGateway;
import app.ui.startup.listeners.BetaAgreementConfirmListener;
import app.ui.startup.listeners.ExitAppDialogListener;
import app.ui.startup.listeners.RegisterErrorConsumer;
import app.ui.startup.listeners.RegisterResultConsumer;
import com.infinovo.androidmixp3share.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;

// Account sign-up: name, e-mail, mobile number and password, after the beta agreement is accepted.
// The account is registered, then logged in; RegisterResultConsumer stores it and opens the first-time-use pages.
public class SignupFragment extends Fragment {

    /**
     * Plain holder for the views made in onCreateView; the other methods reach them through
     * binding.
     */
    public static final class Binding {
        public EditText firstNameInput;
        public EditText lastNameInput;
        public EditText emailInput;
        public EditText mobileInput;
        public EditText passwordInput;
        public CheckBox betaCheckBox;
        public TextView errorText;
        public Button signupButton;
    }

    public Binding binding;
    public MainViewModel viewModel;
    /**
     * Final, and cleared rather than disposed in onDestroyView, so it can take new subscriptions
     * if the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        binding = new Binding();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        binding.firstNameInput = addInput(root, R.string.first_name_txt, InputType.TYPE_CLASS_TEXT);
        binding.lastNameInput = addInput(root, R.string.last_name_txt, InputType.TYPE_CLASS_TEXT);
        // A hint of 0 makes addInput set no hint, so the e-mail, mobile and password fields have
        // none.
        binding.emailInput = addInput(root, 0, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        binding.mobileInput = addInput(root, 0, InputType.TYPE_CLASS_PHONE);
        binding.passwordInput = addInput(root, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.betaCheckBox = new CheckBox(context);
        binding.betaCheckBox.setText(R.string.agree_notice);
        // An acceptance stored earlier under beta_portal_agreed starts the box checked, so
        // onViewCreated skips the dialog.
        binding.betaCheckBox.setChecked(AppPrefs.getBoolean2(context, "beta_portal_agreed", false));
        // A click that checks the box is undone at once and the agreement dialog is shown instead.
        // A click that unchecks the box leaves it unchecked.
        binding.betaCheckBox.setOnClickListener(v -> {
            if (binding.betaCheckBox.isChecked()) {
                binding.betaCheckBox.setChecked(false);
                showBetaAgreement();
            }
        });
        root.addView(binding.betaCheckBox);
        binding.errorText = new TextView(context);
        binding.errorText.setText(R.string.registration_error);
        // Hidden at first; register hides it again at the start of each attempt.
        binding.errorText.setVisibility(View.GONE);
        root.addView(binding.errorText);
        binding.signupButton = new Button(context);
        binding.signupButton.setText(android.R.string.ok);
        binding.signupButton.setOnClickListener(v -> register());
        root.addView(binding.signupButton);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, because requireActivity is passed as the
        // owner.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        if (!binding.betaCheckBox.isChecked()) {
            showBetaAgreement();
        }
    }

    public EditText addInput(LinearLayout root, int hintRes, int inputType) {
        EditText input = new EditText(root.getContext());
        // A hint of 0 is taken as "no hint", since 0 is never a valid resource id.
        if (hintRes != 0) {
            input.setHint(hintRes);
        }
        input.setInputType(inputType);
        root.addView(input);
        return input;
    }

    // the beta agreement must be accepted; declining it closes the app
    public void showBetaAgreement() {
        // setCancelable(false) blocks the back key and taps outside, so the two buttons are the
        // only way out.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.beta_agreement)
                .setMessage(R.string.beta_agreement_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new BetaAgreementConfirmListener(this))
                .setNegativeButton(R.string.cancel_txt, new ExitAppDialogListener(this))
                .show();
    }

    public void register() {
        binding.errorText.setVisibility(View.GONE);
        RegisterUserRequestModel request = new RegisterUserRequestModel();
        request.firstName = binding.firstNameInput.getText().toString().trim();
        request.lastName = binding.lastNameInput.getText().toString().trim();
        request.email = binding.emailInput.getText().toString().trim();
        request.mobileNumber = binding.mobileInput.getText().toString().trim();
        // The password is not trimmed, so any leading or trailing spaces are part of it.
        request.password = binding.passwordInput.getText().toString();
        // This is checked before the fields, so with the box unchecked the dialog appears even
        // when the form is empty.
        if (!binding.betaCheckBox.isChecked()) {
            showBetaAgreement();
            return;
        }
        // Only the e-mail and password are required; the names and mobile number may be empty.
        if (request.email.isEmpty() || request.password.isEmpty()) {
            Toast.makeText(getContext(), R.string.username_pwd_no_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(request.email).matches()) {
            Toast.makeText(getContext(), R.string.invalid_email_address, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new gateway is built for each attempt, on the application rather than the activity.
        ApiGateway gateway = new OfflineApiGateway(requireActivity().getApplication());
        // flatMap runs the login only after registration succeeds, with the same e-mail and
        // password. An error in either step goes to RegisterErrorConsumer, and no login is tried
        // after a failed registration.
        disposables.add(gateway.register(request)
                .flatMap(response -> gateway.login(new LoginRequestModel(request.getEmail(), request.getPassword())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterResultConsumer(this), new RegisterErrorConsumer(this)));
    }

    @Override
    public void onDestroyView() {
        // Clearing drops any pending registration or login, so its consumer never touches views
        // that are already gone.
        disposables.clear();
        super.onDestroyView();
    }
}
