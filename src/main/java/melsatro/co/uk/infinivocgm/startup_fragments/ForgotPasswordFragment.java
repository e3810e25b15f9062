/*
 * Lets a user ask for a password reset by email. A click on the send button checks the typed
 * address, shows the progress bar and sends the request through a RemoteApiGateway built in
 * onViewCreated. The result comes back on the main thread: success opens a dialog whose OK button
 * gets a listener wrapping this fragment, and failure shows a toast. The subscription is kept in
 * disposables, which onDestroy clears together with the gateway, so onViewCreated must have run
 * before onDestroy.
 */
package melsatro.co.uk.infinivocgm.startup_fragments;

import melsatro.co.uk.infinivocgm.models.auth.ResetPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.sync.ApiGateway;
import app.sync.RemoteApiGateway;

import app.ui.startup.listeners.ForgotPasswordDialogListener;

import com.infinovo.androidmixp3share.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ForgotPasswordFragment extends Fragment {
    // the fragment, as the reset request's result handler holds it
    public static class ResetCallback {
        public final ForgotPasswordFragment fragment;

        public ResetCallback(ForgotPasswordFragment fragment) {
            this.fragment = fragment;
        }

        // the result handler, as the dialog's OK button holds it
        public static class DialogAction {
            public final ResetCallback outerHolder;

            public DialogAction(ResetCallback outerHolder) {
                this.outerHolder = outerHolder;
            }
        }
    }

    /**
     * Holds the reset request's subscription. clear() in onDestroy disposes it so no result
     * handler runs against the destroyed fragment's views, and the container stays usable for
     * later adds.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public ApiGateway passwordResetRepository;

    public EditText emailInput;

    public Button sendCodeButton;

    public ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_password_fragment_layout, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        passwordResetRepository.clear();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailInput = view.findViewById(R.id.forgot_pass_email);
        sendCodeButton = view.findViewById(R.id.forgot_password_send_code_button);
        progressBar = view.findViewById(R.id.forgot_pass_p1);

        // A new gateway is built each time the view is created, from the fragment's context;
        // onDestroy clears it.
        passwordResetRepository = new RemoteApiGateway(getContext());

        sendCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Editable text = emailInput.getText();
                boolean emailValid = !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();

                if (emailValid == false) {
                    emailInput.setError(getString(R.string.invalid_email_address));
                    return;
                }

                // Shown before subscribing, and hidden again by both the success handler and the
                // error handler.
                progressBar.setVisibility(View.VISIBLE);

                // The request runs on the io scheduler and its handlers on the main thread, since
                // they touch views. The trailing empty action and empty consumer make completion
                // and subscription no-ops. The Disposable goes into disposables so onDestroy can
                // stop a pending request.
                disposables.add(
                        passwordResetRepository.resetPassword(new ResetPassword.ResetPasswordEmail(emailInput.getText().toString()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {

                                    @Override
                                    public void accept(Object response) {

                                        progressBar.setVisibility(View.GONE);

                                        AlertDialog.Builder alertBuilder;
                                        alertBuilder = new AlertDialog.Builder(getContext());
                                        alertBuilder.setMessage(R.string.set_success);
                                        // The OK listener gets this fragment wrapped first in
                                        // ResetCallback and then in DialogAction, and reaches the
                                        // fragment through that chain when the button is pressed.
                                        alertBuilder.setPositiveButton(R.string.ok, new ForgotPasswordDialogListener(new ResetCallback.DialogAction(new ResetCallback(ForgotPasswordFragment.this))));
                                        alertBuilder.show();
                                    }
                                }, new Consumer<Throwable>() {

                                    @Override
                                    public void accept(Throwable throwable) {
                                        // Failures are only logged and reported with a short
                                        // toast; the typed address stays in the field, so the user
                                        // can send again.
                                        throwable.printStackTrace();
                                        progressBar.setVisibility(View.GONE);
                                        Toast.makeText(
                                                getContext(),
                                                R.string.registration_error,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }

                                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }

        });
    }

}
