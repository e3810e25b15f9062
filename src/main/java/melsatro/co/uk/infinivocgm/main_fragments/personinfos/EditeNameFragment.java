/*
 * Lets the user edit one profile text field, chosen by the editFlag argument, and send it to the
 * server. onCreateView binds the layout's four required views into an EditTextFormBinding.
 * onViewCreated then reads nameStr and editFlag from the arguments, fills the input and title,
 * adds tap-to-clear on the input's right-hand drawable, and wires the top button to submit. For
 * editFlag 1 or 2 the text goes into a UserInfoModel as the first or last name and is passed to
 * viewModel.register. The result goes to NameUpdateObserver or ContactUpdateObserver, each of
 * which is given this fragment.
 */
package melsatro.co.uk.infinivocgm.main_fragments.personinfos;

import melsatro.co.uk.infinivocgm.models.UserInfoModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.EditTextFormBinding;
import app.personinfo.listeners.NameUpdateObserver;
import app.personinfo.listeners.ContactUpdateObserver;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.regist.request.RegistrationViewModel;
import app.export.excel.NetworkUtil;
import common.util.AppUtils;

import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

public class EditeNameFragment extends Fragment {
    /**
     * Set in onCreateView and read by every listener wired in onViewCreated, so the view must be
     * created before any of them runs.
     */
    public EditTextFormBinding binding;
    public RegistrationViewModel viewModel;
    /**
     * Built in onViewCreated and shown before each submit; onDestroy dismisses it so it does not
     * outlive the fragment.
     */
    public ProgressDialog progressDialog;
    public ApiService repository;
    public String name;
    public int editFlag = 0; //1 is firstName, 2 is last Name, 3 is note

    public EditeNameFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edite_name, container, false);
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names that exact view. For example, if top_next_btn is missing, id still equals
        // top_next_btn when the checks fall through.
        int id = R.id.edit_name_value;
        EditText inputField = view.findViewById(id);
        if (inputField != null) {
            id = R.id.edit_title_text;
            TextView hintText = view.findViewById(id);
            if (hintText != null) {
                id = R.id.top_next_btn;
                TextView errorText = view.findViewById(id);
                if (errorText != null) {
                    id = R.id.top_view_layout;
                    ConstraintLayout topContainer = view.findViewById(id);
                    if (topContainer != null) {
                        // The root is cast to ConstraintLayout, so the layout's root element must
                        // be one or this cast throws.
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        EditTextFormBinding binding = new EditTextFormBinding((ConstraintLayout) view, inputField,
                                hintText, errorText, topContainer);
                        this.binding = binding;
                        return rootView;
                    }
                }
            }
        }
        String missingViewName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = h_2.K(this)
                .a(RegistrationViewModel.class);
        ApiServiceProvider provider = (ApiServiceProvider) MyApplication.instance.appComponent;
        repository = provider.createApiService();
        progressDialog = new ProgressDialog(getContext(), R.style.AlertDialogTheme);
        // Not cancelable, so the user cannot dismiss it with back or an outside tap while a
        // request is in flight.
        progressDialog.setCancelable(false);
        // Without arguments, name stays null and editFlag stays 0. The input then shows empty text
        // and the title keeps its layout text.
        if (getArguments() != null) {
            name = getArguments().getString("nameStr");
            String patientID = getArguments().getString("patientID");
            editFlag = getArguments().getInt("editFlag");
        }
        binding.inputField.setText(name);
        if (editFlag == 1) {
            binding.hintText.setText(getString(R.string.first_name_txt));
        } else if (editFlag == 2) {
            binding.hintText.setText(getString(R.string.last_name_txt));
        } else if (editFlag == 3) {
            binding.hintText.setText(getString(R.string.note_txt));
        }
        binding.inputField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom in that order, so index
                // 2 is the right-hand drawable. If none is set, the touch is left to the EditText.
                final int DRAWABLE_RIGHT = 2;
                Drawable clearDrawable = binding.inputField.getCompoundDrawables()[DRAWABLE_RIGHT];
                if (clearDrawable == null) {
                    return false;
                }
                // Only the finger-up event is checked, so a press that is released counts as one
                // tap and the down and move events are ignored.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }



                // Left edge of the drawable on the right side of the EditText
                int drawableXLeft = binding.inputField.getWidth() - binding.inputField.getPaddingRight() - clearDrawable.getIntrinsicWidth();

                // Example: width 600, right padding 20 and drawable width 48 give a left edge of
                // 532, so a release at x = 540 clears the text and one at x = 500 does not.
                if (event.getX() > drawableXLeft) {
                    binding.inputField.setText("");
                }

                // Returns false even after clearing, so the EditText still handles the touch
                // itself for focus and cursor placement.
                return false;
            }
        });
        // errorText is bound to the top_next_btn view and acts as the submit button here.
        binding.errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored silently, with no message and no request.
                if (AppUtils.isTextEmpty(binding.inputField)) {
                    return;
                }
                if (editFlag == 1) {
                    // Network is checked first, so when it is missing the progress dialog is never
                    // shown, only a toast.
                    if (NetworkUtil.getInstance().isNetworkAvailable(getActivity())) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        // Only the first name is set on a fresh model; every other field is left
                        // as the constructor makes it.
                        UserInfoModel userInfoModel = new UserInfoModel();
                        userInfoModel.setFirstName(binding.inputField.getText().toString());
                        // Observing with the view lifecycle owner ties the observer to this
                        // fragment's view, so results that arrive after the view is destroyed are
                        // not delivered.
                        viewModel.register(userInfoModel).observe(getViewLifecycleOwner(),
                                new NameUpdateObserver(EditeNameFragment.this));
                    } else {
                        Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                } else if (editFlag == 2) {
                    if (NetworkUtil.getInstance().isNetworkAvailable(getActivity())) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        UserInfoModel userInfoModel = new UserInfoModel();
                        userInfoModel.setLastName(binding.inputField.getText().toString());
                        viewModel.register(userInfoModel).observe(getViewLifecycleOwner(),
                                new ContactUpdateObserver(EditeNameFragment.this));
                    } else {
                        Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here closes a dialog that may still be showing from a submit when the
        // fragment goes away.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
