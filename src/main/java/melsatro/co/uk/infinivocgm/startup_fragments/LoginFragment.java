/*
 * Shows the login screen for signed-out users and sends each of its buttons to a listener class
 * that receives this fragment. bindLayout inflates the themed layout, requires each of its eleven
 * views and stores them in a FormViewHolder. Every later lifecycle callback reads that binding, so
 * each one depends on onCreateView having succeeded. onActivityCreated fetches a MainViewModel,
 * shows any auth error passed in the arguments, and attaches the login, signup and forgot-password
 * listeners. onViewCreated attaches the skip listener, and onDestroy disposes disposables.
 */
package melsatro.co.uk.infinivocgm.startup_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.FormViewHolder;
import app.ui.startup.listeners.ForgotPasswordClickListener;
import app.ui.startup.listeners.LoginClickListener;
import app.ui.startup.listeners.SignupClickListener;
import app.ui.startup.listeners.SkipLoginClickListener;

import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

import io.reactivex.disposables.CompositeDisposable;

/**
 * a login screen for unauthenticated users which allows for login, signup, password reset or skipping the login
 */
public class LoginFragment extends Fragment {
    public static final int staticValue = 0;

    /**
     * Disposed in onDestroy. Under RxJava rules, a disposed CompositeDisposable disposes anything
     * added to it afterwards at once, unlike clear().
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set only by bindLayout, so it stays null until onCreateView succeeds.
     */
    public FormViewHolder binding;

    public static final int DEFAULT_STATE = 0;

    public MainViewModel viewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater);
    }


    private View bindLayout(LayoutInflater inflater) {
        // The inflater clone applies StartupStyle to the views. The container passed to
        // onCreateView is not used, and the root is cast to ScrollView below, so the layout root
        // must be one.
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StartupStyle)).inflate(R.layout.login_fragment_layout, null, false);
        // i follows the lookup in progress, so the exception names the first absent ID. For
        // example, it reports skip_login if only the skip button is missing.
        int i = R.id.forgot_password;

        TextView forgotPasswordLabel = view.findViewById(R.id.forgot_password);
        if (forgotPasswordLabel != null) {
            i = R.id.login_button;
            AppCompatButton loginButton = (AppCompatButton) view.findViewById(R.id.login_button);
            if (loginButton != null) {
                i = R.id.login_email;
                EditText loginEmailLabel = (EditText) view.findViewById(R.id.login_email);
                if (loginEmailLabel != null) {
                    i = R.id.login_error;
                    TextView errorLabel = (TextView) view.findViewById(R.id.login_error);
                    if (errorLabel != null) {
                        i = R.id.login_group;
                        ConstraintLayout loginGroupLayout = (ConstraintLayout) view.findViewById(R.id.login_group);
                        if (loginGroupLayout != null) {
                            i = R.id.login_password;
                            EditText loginPasswordLabel = (EditText) view.findViewById(R.id.login_password);
                            if (loginPasswordLabel != null) {
                                i = R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                                if (progressBar != null) {
                                    i = R.id.second_login_image;
                                    AppCompatImageView secondLoginImageView = (AppCompatImageView) view.findViewById(R.id.second_login_image);
                                    if (secondLoginImageView != null) {
                                        i = R.id.signup_now_label;
                                        TextView signupNowLabel = (TextView) view.findViewById(R.id.signup_now_label);
                                        if (signupNowLabel != null) {
                                            i = R.id.skip_login;
                                            Button cancelButton = (Button) view.findViewById(R.id.skip_login);
                                            if (cancelButton != null) {
                                                i = R.id.top_image;
                                                AppCompatImageView topImageView = (AppCompatImageView) view.findViewById(R.id.top_image);
                                                if (topImageView != null) {
                                                    // All eleven views were found; the holder takes them
                                                    // in this fixed constructor order, with the root
                                                    // cast to ScrollView.
                                                    this.binding = new FormViewHolder(
                                                            (ScrollView) view/* rootView */,
                                                            forgotPasswordLabel,
                                                            loginButton,
                                                            loginEmailLabel,
                                                            errorLabel,
                                                            loginGroupLayout,
                                                            loginPasswordLabel,
                                                            progressBar,
                                                            secondLoginImageView,
                                                            signupNowLabel,
                                                            cancelButton,
                                                            topImageView
                                                    );
                                                    return view;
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
        // Thrown at the first missing view instead of returning a half-filled binding.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = h_2.L(getActivity()).a(MainViewModel.class);

        // get a user-facing message about why an unauthenticated user was forced back to the login screen
        String authErrorMessage = getArguments().getString("key_auth_error", "");
        // The lookup above needs getArguments() to be non-null, so the fragment must be given an
        // arguments bundle even when there is no error. An absent key gives an empty message, and
        // an empty message hides the binding's emailLabel.
        binding.emailLabel.setText(authErrorMessage);
        binding.emailLabel.setVisibility(authErrorMessage.isEmpty() ? View.GONE : View.VISIBLE);

        // Wired here rather than in onViewCreated, but these listeners still rely on the binding
        // built in onCreateView.
        binding.submitButton.setOnClickListener(new LoginClickListener(this));
        binding.errorText.setOnClickListener(new SignupClickListener(this));
        binding.titleText.setOnClickListener(new ForgotPasswordClickListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In the fragment lifecycle this runs before onActivityCreated, so the skip button is
        // wired before the other buttons; it too needs the binding from onCreateView.
        binding.cancelButton.setOnClickListener(new SkipLoginClickListener(this));
    }

}
