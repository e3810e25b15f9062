/*
 * Shows the stored patient profile. onCreateView inflates the layout and binds each required
 * child, throwing if any is absent. onViewCreated loads the saved details from preferences, fills
 * the views or shows the not-logged-in notice, and attaches click handlers to five rows and the
 * save button. populate writes each field and derives BMI and a healthy weight range from weight
 * and height. It shows the save button only while the displayed details differ from savedDetails,
 * the baseline read once per view. The save methods and a all send edited details back through
 * populate.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.MyDetailsBinding;
import app.ui.handlers.CgmServiceViewModel;
import app.ui.handlers.DiabetesTypeClickListener;
import app.ui.handlers.EmergencyNumberClickListener;
import app.ui.handlers.GenderPickerListener;
import app.ui.handlers.HeightDialogClickListener;
import app.ui.handlers.LogoutClickListener;
import app.ui.handlers.WeightInputListener;
import app.export.excel.PrefsHelper;

import com.google.gson.Gson;
import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

public class MyDetailsFragment extends Fragment {

    /**
     * Built in onCreateView and used by every later method, so none of them may run before the
     * view exists.
     */
    public MyDetailsBinding binding;
    public CgmServiceViewModel viewModel;
    /**
     * Details as read from preferences when the view was created. populate compares against this,
     * and nothing in this class changes it afterwards.
     */
    public LoginRequestResponse savedDetails;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root gets no layout params from container. The root must
        // be a LinearLayout for the cast further down.
        View view = getLayoutInflater().inflate(R.layout.my_details_fragment_layout, null, false);
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception below names that view.
        int i = R.id.bmi_value;
        TextView bmiValue = (TextView) view.findViewById(R.id.bmi_value);
        if (bmiValue != null) {
            i = R.id.diabetes_type;
            LinearLayout diabetesType = (LinearLayout) view.findViewById(R.id.diabetes_type);
            if (diabetesType != null) {
                i = R.id.diabetes_type_value;
                TextView diabetesTypeValue = (TextView) view.findViewById(R.id.diabetes_type_value);
                if (diabetesTypeValue != null) {
                    i = R.id.edit_details;
                    LinearLayout editDetails = (LinearLayout) view.findViewById(R.id.edit_details);
                    if (editDetails != null) {
                        i = R.id.emergency_number;
                        LinearLayout emergencyNumber = (LinearLayout) view.findViewById(R.id.emergency_number);
                        if (emergencyNumber != null) {
                            i = R.id.emergency_number_value;
                            TextView emergencyNumberValue = (TextView) view.findViewById(R.id.emergency_number_value);
                            if (emergencyNumberValue != null) {
                                i = R.id.gender;
                                LinearLayout gender = (LinearLayout) view.findViewById(R.id.gender);
                                if (gender != null) {
                                    i = R.id.gender_value;
                                    TextView genderValue = (TextView) view.findViewById(R.id.gender_value);
                                    if (genderValue != null) {
                                        i = R.id.healthy_weight;
                                        TextView healthyWeight = (TextView) view.findViewById(R.id.healthy_weight);
                                        if (healthyWeight != null) {
                                            i = R.id.heart;
                                            ImageView heart = (ImageView) view.findViewById(R.id.heart);
                                            if (heart != null) {
                                                i = R.id.height;
                                                LinearLayout height = (LinearLayout) view.findViewById(R.id.height);
                                                if (height != null) {
                                                    i = R.id.height_value;
                                                    TextView heightValue = (TextView) view.findViewById(R.id.height_value);
                                                    if (heightValue != null) {
                                                        i = R.id.not_logged_in;
                                                        TextView notLoggedIn = (TextView) view.findViewById(R.id.not_logged_in);
                                                        if (notLoggedIn != null) {
                                                            i = R.id.save_patient_data;
                                                            Button savePatientData = (Button) view.findViewById(R.id.save_patient_data);
                                                            if (savePatientData != null) {
                                                                i = R.id.settings;
                                                                LinearLayout settings = (LinearLayout) view.findViewById(R.id.settings);
                                                                if (settings != null) {
                                                                    i = R.id.title;
                                                                    TextView title = (TextView) view.findViewById(R.id.title);
                                                                    if (title != null) {
                                                                        i = R.id.weight;
                                                                        LinearLayout weight = (LinearLayout) view.findViewById(R.id.weight);
                                                                        if (weight != null) {
                                                                            i = R.id.weight_value;
                                                                            TextView weightValue = (TextView) view.findViewById(R.id.weight_value);
                                                                            if (weightValue != null) {
                                                                                LinearLayout root = (LinearLayout) view;
                                                                                binding = new MyDetailsBinding(root, bmiValue, diabetesType, diabetesTypeValue, editDetails, emergencyNumber, emergencyNumberValue, gender, genderValue, healthyWeight, heart, height, heightValue, notLoggedIn, savePatientData, settings, title, weight, weightValue);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the saved id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = h_2.L(this.getActivity()).a(CgmServiceViewModel.class);

        // savedDetails is the baseline for populate's comparison.
        savedDetails = PrefsHelper.getPatientDetails(getContext());
        // The details shown and handed to the handlers come from a second read.
        LoginRequestResponse loginRequestResponse = PrefsHelper.getPatientDetails(getContext());
        // Null means nothing is stored. The handlers below are still attached and receive null.
        if (loginRequestResponse != null) {
            populate(loginRequestResponse);
        } else {
            binding.notLoggedIn.setVisibility(View.VISIBLE);
        }
        // Each handler gets this fragment and the same details object.
        binding.weight.setOnClickListener(new WeightInputListener(this, loginRequestResponse));
        binding.height.setOnClickListener(new HeightDialogClickListener(this, loginRequestResponse));
        binding.emergencyNumber.setOnClickListener(new EmergencyNumberClickListener(this, loginRequestResponse));
        binding.gender.setOnClickListener(new GenderPickerListener(this, loginRequestResponse));
        binding.diabetesType.setOnClickListener(new DiabetesTypeClickListener(this, loginRequestResponse));
        binding.savePatientData.setOnClickListener(new LogoutClickListener(this, loginRequestResponse));

    }

    public final void populate(LoginRequestResponse loginRequestResponse) {
        binding.title.setText(loginRequestResponse.email);
        // A weight of 0 or null shows as blank, while the height is blank only when null.
        binding.weightValue.setText(loginRequestResponse.weight != null && loginRequestResponse.weight != 0 ? loginRequestResponse.weight + "kg" : "");
        binding.heightValue.setText(loginRequestResponse.height != null ? loginRequestResponse.height + "cm" : "");
        binding.genderValue.setText(loginRequestResponse.gender);
        String[] diabTypes = getResources().getStringArray(R.array.diabetes_type);
        // diabetesType is 1-based: 1 shows the first string of the array, and a value outside 1 to
        // the array's length throws ArrayIndexOutOfBoundsException.
        if (loginRequestResponse.diabetesType != null)
            binding.diabetesTypeValue.setText(diabTypes[loginRequestResponse.diabetesType - 1]);
        binding.emergencyNumberValue.setText(loginRequestResponse.emergencyNumber);
        // A height of 0 passes this check. Dividing by 0.0 then gives Infinity, or NaN if weight
        // is also 0, and that text is displayed.
        if (loginRequestResponse.weight != null && loginRequestResponse.height != null && loginRequestResponse.weight >= 0 && loginRequestResponse.height >= 0) {
            // BMI is weight in kg over height in metres squared: 70 kg at 175 cm gives 70 / 3.0625
            // ≈ 22.857, shown as "22.9".
            double bmi = loginRequestResponse.weight / Math.pow(loginRequestResponse.height / 100d, 2);
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            binding.bmiValue.setText(new StringBuilder().append("BMI\n").append(String.format("%.1f", bmi)).toString());
            // The healthy range is BMI 18.5 to 25 at this height: 175 cm gives 3.0625 * 18.5 ≈
            // 56.7 kg up to 3.0625 * 25 ≈ 76.6 kg.
            double wmin = (Math.pow(loginRequestResponse.height / 100d, 2)) * 18.5;
            double wmax = (Math.pow(loginRequestResponse.height / 100d, 2)) * 25;
            binding.healthyWeight.setText(String.format(getString(R.string.helty_weight_label), wmin, wmax));
        } else {
            binding.bmiValue.setText(R.string.insufficient_data);
            binding.healthyWeight.setText("");
        }

        // The comparison is on serialised JSON, so details with equal field values count as
        // unchanged. A null savedDetails serialises as "null", which no non-null details match, so
        // the button shows.
        String json = new Gson().toJson(loginRequestResponse);
        String logged = new Gson().toJson(savedDetails);

        if (json.equals(logged)) {
            binding.savePatientData.setVisibility(View.GONE);
        } else {
            binding.savePatientData.setVisibility(View.VISIBLE);
        }

    }

    // an edited profile: shown, and the save button appears while it differs from the saved one
    public void saveProfile(LoginRequestResponse details) {
        populate(details);
    }

    /**
     * Like the other forwarding methods below, this only redraws through saveProfile. savedDetails
     * is not updated, so the save button stays visible until the details match the stored ones
     * again.
     */
    public void saveDetails(LoginRequestResponse details) {
        saveProfile(details);
    }

    public void saveEmergencyNumber(LoginRequestResponse details) {
        saveProfile(details);
    }

    public void saveUserDetails(LoginRequestResponse details) {
        saveProfile(details);
    }

    /**
     * Same forwarding as the methods above.
     */
    public void a(LoginRequestResponse details) {
        saveProfile(details);
    }
}
