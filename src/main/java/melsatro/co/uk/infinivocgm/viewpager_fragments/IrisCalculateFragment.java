/*
 * Shows an insulin dose calculator form and fills its current glucose field from the database.
 * onCreateView inflates the layout and gathers its views into binding, which onViewCreated and the
 * onResume callback both read, so it has to run first. onResume builds a query for the newest
 * non-calibration reading of the stored transmitter and session and hands the resulting stream to
 * ds. The callback writes that reading into the form and stamps lastReadingTime, and onPause calls
 * ds.d(). The button handler requires the reading to be under five minutes old, validates the
 * fields, then shows the dose clamped at zero and rounded to two decimals.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.db.dao.BgReadingDao;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingQuery;
import app.export.excel.PrefsHelper;
import app.ui.binding.MultiEditFormBinding;
import app.util.AppUtils;

import com.infinovo.androidmixp3share.R;

import d.b.f.c_2;

import g.a.p.b_2;
import g.a.r.e_2;
import g.a.s.b.a;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class IrisCalculateFragment extends Fragment {
    public static final int initialIndex = 0;
    public MultiEditFormBinding binding;
    /**
     * Receives the reading stream in onResume, and onPause calls its d(), so each resume hands it
     * a newly built stream.
     */
    public b_2 ds = new b_2();
    /**
     * Time of the newest reading shown. It is compared with System.currentTimeMillis, so it holds
     * epoch milliseconds. While it is still 0 because no reading arrived, the age check fails and
     * the button reports a stale reading instead of computing.
     */
    public long lastReadingTime = 0L;

    public IrisCalculateFragment() {
        super();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only under StartupSettingsFragment is the inflater recloned into a context built from
        // the activity and R.style.StartupStyle; otherwise the fragment's own inflater replaces
        // the one passed in.
        if (getParentFragment() instanceof StartupSettingsFragment) {
            FragmentActivity activity = this.getActivity();
            inflater = inflater.cloneInContext((Context)(new c_2((Context)activity, R.style.StartupStyle)));
        } else {
            inflater = this.getLayoutInflater();
        }

        // Inflated with a null parent and never attached; the root is later cast to ScrollView, so
        // the layout's root must be one.
        View rootView  = inflater.inflate(R.layout.fragment_iris_calculate, (ViewGroup)null, false);
        // rootViewId is moved to each id just before that id is looked up, so when a lookup fails
        // it still holds that id; a layout without current_reading_unit stops there, and the
        // exception names current_reading_unit.
        int rootViewId = R.id.calculation_results_lable;
        TextView calculationResultsLable;
        if ((calculationResultsLable = (TextView)rootView.findViewById(R.id.calculation_results_lable)) != null) {
            rootViewId = R.id.calculation_results_unit;
            TextView calculationResultsUnit;
            if ((calculationResultsUnit = (TextView)rootView.findViewById(R.id.calculation_results_unit)) != null) {
                rootViewId = R.id.calculation_results_value;
                EditText calculationResultsValue;
                if ((calculationResultsValue = (EditText)rootView.findViewById(R.id.calculation_results_value)) != null) {
                    rootViewId = R.id.carbohydrates_taken_lable;
                    TextView carbohydratesTakenLable;
                    if ((carbohydratesTakenLable = (TextView)rootView.findViewById(R.id.carbohydrates_taken_lable)) != null) {
                        rootViewId = R.id.carbohydrates_taken_unit;
                        TextView carbohydratesTakenUnit;
                        if ((carbohydratesTakenUnit = (TextView)rootView.findViewById(R.id.carbohydrates_taken_unit)) != null) {
                            rootViewId = R.id.carbohydrates_taken_value;
                            EditText carbohydratesTakenValue;
                            if ((carbohydratesTakenValue = (EditText)rootView.findViewById(R.id.carbohydrates_taken_value)) != null) {
                                rootViewId = R.id.current_reading_lable;
                                TextView currentReadingLable;
                                if ((currentReadingLable = (TextView)rootView.findViewById(R.id.current_reading_lable)) != null) {
                                    rootViewId = R.id.current_reading_unit;
                                    TextView currentReadingUnit;
                                    if ((currentReadingUnit = (TextView)rootView.findViewById(R.id.current_reading_unit)) != null) {
                                        rootViewId = R.id.current_reading_value;
                                        EditText currentReadingValue;
                                        if ((currentReadingValue = (EditText)rootView.findViewById(R.id.current_reading_value)) != null) {
                                            rootViewId = R.id.desired_blood_lable;
                                            TextView desiredBloodLable;
                                            if ((desiredBloodLable = (TextView)rootView.findViewById(R.id.desired_blood_lable)) != null) {
                                                rootViewId = R.id.desired_blood_unit;
                                                TextView desiredBloodUnit;
                                                if ((desiredBloodUnit = (TextView)rootView.findViewById(R.id.desired_blood_unit)) != null) {
                                                    rootViewId = R.id.desired_blood_value;
                                                    EditText desiredBloodValue;
                                                    if ((desiredBloodValue = (EditText)rootView.findViewById(R.id.desired_blood_value)) != null) {
                                                        rootViewId = R.id.insulin_calculate_button;
                                                        AppCompatButton insulinCalculateButton;
                                                        if ((insulinCalculateButton = (AppCompatButton)rootView.findViewById(R.id.insulin_calculate_button)) != null) {
                                                            rootViewId = R.id.insulin_carbohydrate_ratio_lable;
                                                            TextView insulinCarbohydrateRatioLable;
                                                            if ((insulinCarbohydrateRatioLable = (TextView)rootView.findViewById(R.id.insulin_carbohydrate_ratio_lable)) != null) {
                                                                rootViewId = R.id.insulin_carbohydrate_ratio_unit;
                                                                TextView insulinCarbohydrateRatioUnit;
                                                                if ((insulinCarbohydrateRatioUnit = (TextView)rootView.findViewById(R.id.insulin_carbohydrate_ratio_unit)) != null) {
                                                                    rootViewId = R.id.insulin_carbohydrate_ratio_value;
                                                                    EditText insulinCarbohydrateRatioValue;
                                                                    if ((insulinCarbohydrateRatioValue = (EditText)rootView.findViewById(R.id.insulin_carbohydrate_ratio_value)) != null) {
                                                                        rootViewId = R.id.insulin_sensitivity_factor_lable;
                                                                        TextView insulinSensitivityFactorLable;
                                                                        if ((insulinSensitivityFactorLable = (TextView)rootView.findViewById(R.id.insulin_sensitivity_factor_lable)) != null) {
                                                                            rootViewId = R.id.insulin_sensitivity_factor_unit;
                                                                            TextView insulinSensitivityFactorUnit;
                                                                            if ((insulinSensitivityFactorUnit = (TextView)rootView.findViewById(R.id.insulin_sensitivity_factor_unit)) != null) {
                                                                                rootViewId = R.id.insulin_sensitivity_factor_value;
                                                                                EditText insulinSensitivityFactorValue;
                                                                                if ((insulinSensitivityFactorValue = (EditText)rootView.findViewById(R.id.insulin_sensitivity_factor_value)) != null) {
                                                                                    rootViewId = R.id.insulina_attiva_lable;
                                                                                    TextView insulinaAttivaLable;
                                                                                    if ((insulinaAttivaLable = (TextView)rootView.findViewById(R.id.insulina_attiva_lable)) != null) {
                                                                                        rootViewId = R.id.insulina_attiva_unit;
                                                                                        TextView insulinaAttivaUnit;
                                                                                        if ((insulinaAttivaUnit = (TextView)rootView.findViewById(R.id.insulina_attiva_unit)) != null) {
                                                                                            rootViewId = R.id.insulina_attiva_value;
                                                                                            EditText insulinaAttivaValue;
                                                                                            if ((insulinaAttivaValue = (EditText)rootView.findViewById(R.id.insulina_attiva_value)) != null) {
                                                                                                // Reached only when all twenty-two views were found;
                                                                                                // the binding keeps them for onViewCreated and the
                                                                                                // reading callback.
                                                                                                this.binding = new MultiEditFormBinding((ScrollView)rootView, calculationResultsLable, calculationResultsUnit, calculationResultsValue, carbohydratesTakenLable, carbohydratesTakenUnit, carbohydratesTakenValue, currentReadingLable, currentReadingUnit, currentReadingValue, desiredBloodLable, desiredBloodUnit, desiredBloodValue, insulinCalculateButton, insulinCarbohydrateRatioLable, insulinCarbohydrateRatioUnit, insulinCarbohydrateRatioValue, insulinSensitivityFactorLable, insulinSensitivityFactorUnit, insulinSensitivityFactorValue, insulinaAttivaLable, insulinaAttivaUnit, insulinaAttivaValue);
                                                                                                return (View)rootView;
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
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/name of the id left in rootViewId.
        String resourceName = rootView.getResources().getResourceName(rootViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // A missing transmitter id defaults to "-", so the query then looks for rows stored under
        // that id rather than failing.
        String tx_id = PrefsHelper.getPrefs(getContext()).getString("transmitter_id_key", "-");
        // Session start is kept in seconds and converted to milliseconds before binding, e.g. 1200
        // becomes 1200000, so it can be compared with the startTime column.
        long session_start = PrefsHelper.getLong2(getContext(), "session_start_time", 0L);
        BgReadingDao dao = InfinovoDb.getDatabase(getContext()).bgReadingDao();
        long startTime = TimeUnit.SECONDS.toMillis(session_start);
        // The cast requires the DAO returned by getDatabase to be a BgReadingDaoImpl, whose
        // database field the stream below is built on.
        BgReadingDaoImpl daoImpl = (BgReadingDaoImpl) dao;

        // latest non-calibration reading of the current sensor session
        d.x.i_2 query = d.x.i_2.e("SELECT * from bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ?  ORDER BY time DESC LIMIT ?",
                3);
        // The three placeholders are bound by position: 1 is the transmitter id, 2 is the session
        // start in ms, and 3 is the LIMIT of 1. A null id goes through query.o instead of the
        // string binding.
        if (tx_id == null) {
            query.o(1);
        } else {
            query.q(1, tx_id);
        }
        query.n(2, startTime);
        // LIMIT 1 with ORDER BY time DESC leaves at most one row, the newest, which is why the
        // callback reads only index 0.
        query.n(3, 1);

        // The stream is built over bg_readings_table with this query and subscribed with t(...);
        // what t returns goes to ds, so onPause can reach it.
        ds.c(d.x.l_2.a(daoImpl.database, false, new String[]{"bg_readings_table"}, new BgReadingQuery(daoImpl, query))
                .v(g.a.v.a.c).o(g.a.o.a.a.a())
                .t(new e_2() {
                    @Override
                    public void accept(Object o) {
                        List gr = (List) o;
                        // An empty result leaves both the field and lastReadingTime as they were,
                        // so a value from an earlier resume can stay on screen.
                        if (gr!=null && gr.size()>0){
                            lastReadingTime = ((BgReading) gr.get(0)).time;
                            // The stored value is multiplied by 18 and rounded up to a whole
                            // number, e.g. 6.12 gives 110.16 and shows 111. This is the number the
                            // calculator later reads back as the current reading.
                            binding.currentReadingValue.setText("" + ((int) Math.ceil(((BgReading) gr.get(0)).value * 18.0)));
                        }
                    }
                }, a.e_4, a.c, a.d));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called each time the fragment leaves the foreground; onResume builds a new stream each
        // time it comes back.
        ds.d();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Safe to use binding here because onCreateView has already created it before
        // onViewCreated runs.
        this.binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean validated = true;

                Long currentTime = System.currentTimeMillis();
                Long elapsedTime = currentTime - lastReadingTime;

                // A reading older than five minutes (300000 ms) blocks the calculation. The checks
                // form an else-if chain, so only the first failing one shows a toast, in the order
                // age, reading, target, ISF, ICR, active insulin.
                if (elapsedTime > TimeUnit.MINUTES.toMillis(5)) {
                    validated = false;
                    Toast.makeText(getContext(), getResources().getString(R.string.exceeded_reading), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isEmpty(binding.currentReadingValue)) {
                    validated = false;
                    Toast.makeText(getContext(), getResources().getString(R.string.reading_unavailable), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isEmpty(binding.desiredBloodValue)) {
                    validated = false;
                    Toast.makeText(getContext(), getResources().getString(R.string.desired_blood_glucose_check), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isEmpty(binding.insulinSensitivityFactorValue) || Double.valueOf(binding.insulinSensitivityFactorValue.getText().toString()).doubleValue() == 0) {
                    validated = false;
                    Toast.makeText(getContext(), getResources().getString(R.string.insulin_sensitivity_factor_check), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isEmpty(binding.insulinCarbohydrateRatioValue) || Double.valueOf(binding.insulinCarbohydrateRatioValue.getText().toString()).doubleValue() == 0) {
                    validated = false;
                    Toast.makeText(getContext(), getResources().getString(R.string.insulin_carbohydrate_ratio_check), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isEmpty(binding.insulinaAttivaValue)) {
                    validated = false;
                    Toast.makeText(getContext(), getResources().getString(R.string.insulina_attiva_check), Toast.LENGTH_SHORT).show();
                }

                if (validated) {

                    // These empty-to-"0" fallbacks mirror the checks above, and every field except
                    // carbohydrates has already been proven non-empty.
                    double currentReading = Double.valueOf(AppUtils.isEmpty(binding.currentReadingValue) ? "0" : binding.currentReadingValue.getText().toString()).doubleValue();
                    double desiredBloodGlucose = Double.valueOf(AppUtils.isEmpty(binding.desiredBloodValue) ? "0" : binding.desiredBloodValue.getText().toString()).doubleValue();
                    double insulinSensitivityFactor = Double.valueOf(AppUtils.isEmpty(binding.insulinSensitivityFactorValue) ? "0" : binding.insulinSensitivityFactorValue.getText().toString()).doubleValue();
                    // Carbohydrates are never validated, so an empty field counts as 0. For
                    // example, current 180, target 120, ISF 30 and active 1 with no carbs give 60
                    // / 30 - 1 = 1.0.
                    double carbohydratesTaken = Double.valueOf(AppUtils.isEmpty(binding.carbohydratesTakenValue) ? "0" : binding.carbohydratesTakenValue.getText().toString()).doubleValue();
                    double insulinCarbohydrateRatio = Double.valueOf(AppUtils.isEmpty(binding.insulinCarbohydrateRatioValue) ? "0" : binding.insulinCarbohydrateRatioValue.getText().toString()).doubleValue();
                    double insulinaAttiva = Double.valueOf(AppUtils.isEmpty(binding.insulinaAttivaValue) ? "0" : binding.insulinaAttivaValue.getText().toString()).doubleValue();

                    // Worked example: 60 g carbs at ICR 10 gives 6, (180 - 120) / ISF 30 gives 2,
                    // and minus 1 active insulin leaves 7.0.
                    double calculationResults = 0.0;

                    /* carbs / ICR + (current - desired) / ISF - active insulin */
                    calculationResults = (double) (
                            (carbohydratesTaken / insulinCarbohydrateRatio) +
                                    ((currentReading - desiredBloodGlucose) / insulinSensitivityFactor) -
                                    (insulinaAttiva));

                    // A negative result, such as active insulin larger than the rest of the sum,
                    // is shown as 0 instead of a negative dose.
                    if (calculationResults < 0) {
                        calculationResults = 0;
                    }

                    // Locale.US forces a '.' decimal separator, so Double.valueOf can parse the
                    // formatted text on devices whose locale uses a comma.
                    DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
                    // "#.00" keeps exactly two decimals and drops a leading zero: 7 formats as
                    // "7.00", 0.456 as ".46", and 0 as ".00".
                    df.applyPattern("#.00");


                    // Parsing back to a double drops trailing zeros, so "7.00" shows as 7.0,
                    // "7.10" as 7.1, and ".00" as 0.0.
                    Double converted = Double.valueOf(df.format(calculationResults)).doubleValue();

                    String result = "" + converted;
                    binding.calculationResultsValue.setText(result);

                }
            }
        });
    }

}
