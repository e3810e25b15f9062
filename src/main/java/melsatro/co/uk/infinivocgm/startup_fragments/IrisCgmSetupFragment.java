/*
 * Collects a CGM device ID and PIN and stores them. onCreateView inflates the layout under the
 * StartupStyle theme, checks that every required view exists and packs them into a
 * MaterialButtonFormBinding, which onViewCreated then wires up. Two text watchers keep the save
 * button enabled only while the ID has 7 characters and the PIN has 4. A save writes both values
 * plus a done flag to preferences through PrefsHelper and then finishes the host activity.
 */
package melsatro.co.uk.infinivocgm.startup_fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.export.excel.PrefsHelper;
import app.ui.binding.MaterialButtonFormBinding;
import app.ui.startup.listeners.FocusKeyboardClickListener;

import com.google.android.material.button.MaterialButton;
import com.infinovo.androidmixp3share.R;

public class IrisCgmSetupFragment extends Fragment {

    public MaterialButtonFormBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with a ContextThemeWrapper applies StartupStyle to the inflated
        // views. With a null parent no container layout params are attached, and the layout root
        // must be a ScrollView for the casts below.
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StartupStyle)).inflate(R.layout.iris_cgm_setup_fragment_layout, null, false);
        // i tracks the ID being looked up, so when a lookup returns null the exception names the
        // first missing view. For example, if save_button is absent, i holds R.id.save_button and
        // the message gives that resource name.
        int i = R.id.cgm_id_group;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cgm_id_group);
        if (constraintLayout != null) {
            i = R.id.cgm_id_label;
            EditText editText = (EditText) view.findViewById(R.id.cgm_id_label);
            if (editText != null) {
                i = R.id.cgm_id_prefix;
                TextView textView = (TextView) view.findViewById(R.id.cgm_id_prefix);
                if (textView != null) {
                    i = R.id.cgm_pin_edit;
                    EditText editText2 = (EditText) view.findViewById(R.id.cgm_pin_edit);
                    if (editText2 != null) {
                        i = R.id.cgm_pin_label;
                        TextView textView2 = (TextView) view.findViewById(R.id.cgm_pin_label);
                        if (textView2 != null) {
                            i = R.id.logo_image;
                            ImageView imageView = (ImageView) view.findViewById(R.id.logo_image);
                            if (imageView != null) {
                                i = R.id.save_button;
                                MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.save_button);
                                if (materialButton != null) {
                                    i = R.id.transmitter_id_label;
                                    TextView textView3 = (TextView) view.findViewById(R.id.transmitter_id_label);
                                    if (textView3 != null) {
                                        i = R.id.transmitter_id_title;
                                        TextView textView4 = (TextView) view.findViewById(R.id.transmitter_id_title);
                                        if (textView4 != null) {
                                            i = R.id.transmitter_pin_help;
                                            TextView textView5 = (TextView) view.findViewById(R.id.transmitter_pin_help);
                                            if (textView5 != null) {
                                                // Reached only when all ten views were found; they
                                                // are passed to the holder in this fixed constructor
                                                // order.
                                                this.binding = new MaterialButtonFormBinding((ScrollView) view, constraintLayout, editText, textView, editText2, textView2, imageView, materialButton, textView3, textView4, textView5);
                                                return (ScrollView) view;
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
        // Reached as soon as any lookup fails, so a partly bound view is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.contentLayout.setOnClickListener(new FocusKeyboardClickListener(this));
        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Values are stored exactly as the filters left them. The iris_setup_done flag is
                // written after both values, and finishing the activity ends the setup flow.
                PrefsHelper.putString2(IrisCgmSetupFragment.this.getContext(), "iris_cgm_id", IrisCgmSetupFragment.this.binding.firstInput.getText().toString());
                PrefsHelper.putString2(IrisCgmSetupFragment.this.getContext(), "iris_cgm_pin", IrisCgmSetupFragment.this.binding.secondInput.getText().toString());
                PrefsHelper.putBoolean2(IrisCgmSetupFragment.this.getContext(), "iris_setup_done", true);
                IrisCgmSetupFragment.this.getActivity().finish();
            }
        });
        // Each watcher tests both fields, so the button state is correct whichever field changes
        // last. For example, ID "AB12CD3" (7 characters) with PIN "12" leaves the button disabled,
        // and typing the PIN on to "1234" enables it.
        this.binding.firstInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Here s is the ID and is compared with 7; the PIN length is read from
                // secondInput.
                binding.actionButton.setEnabled(IrisCgmSetupFragment.this.binding.secondInput.getText().length() == 4 && s.length() == 7);
            }
        });
        // AllCaps upper-cases the ID as it is entered and LengthFilter stops it at 7 characters,
        // so 7 is both the longest and the only ID length that enables saving.
        this.binding.firstInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter((int) 7)});
        this.binding.secondInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The PIN has no length filter, so typing a fifth digit disables the button again.
                binding.actionButton.setEnabled(s.length() == 4 && IrisCgmSetupFragment.this.binding.firstInput.getText().length() == 7);
            }
        });
    }
}
