/*
 * Shows a status dialog for the CGM session: the constructor inflates the layout, checks that each
 * required view exists and binds them, and onCreate fills the fields from three sources. Shared
 * preferences give the transmitter and sensor IDs, a database stream of open sessions gives the
 * start date, last calibration and time remaining, and a reading query gives the latest sensor
 * current. Each subscription is added to one container that onStop disposes, so updates stop once
 * the dialog stops.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingListQueryAlt;
import app.export.excel.GlucoseUnits;
import app.export.excel.PrefsHelper;
import app.ui.binding.CgmStatusBinding;

import com.infinovo.androidmixp3share.R;

import g.a.o.a.a;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CgmStatusDialog extends Dialog {
    /**
     * Collects every subscription made in onCreate so a single call in onStop can end them all.
     */
    public g.a.p.b_2 disposables = new g.a.p.b_2();
    public final CgmStatusBinding binding;
    public final MainViewModel viewModel;

    public CgmStatusDialog(Context context) {
        super(context, R.style.InfinovoDialog);
        View inflate = getLayoutInflater().inflate(R.layout.cgm_status_dialog_layout, null, false);
        // i tracks the ID being looked up, so when a view is missing the exception names the first
        // ID that failed.
        int i = R.id.cgm_status_app_version;
        TextView textView = (TextView) inflate.findViewById(R.id.cgm_status_app_version);
        if (textView != null) {
            i = R.id.cgm_status_connection;
            TextView textView2 = (TextView) inflate.findViewById(R.id.cgm_status_connection);
            if (textView2 != null) {
                i = R.id.cgm_status_days_remaining;
                TextView textView3 = (TextView) inflate.findViewById(R.id.cgm_status_days_remaining);
                if (textView3 != null) {
                    i = R.id.cgm_status_last_calibration;
                    TextView textView4 = (TextView) inflate.findViewById(R.id.cgm_status_last_calibration);
                    if (textView4 != null) {
                        i = R.id.cgm_status_sensor_current;
                        TextView textView5 = (TextView) inflate.findViewById(R.id.cgm_status_sensor_current);
                        if (textView5 != null) {
                            i = R.id.cgm_status_sensor_id;
                            TextView textView6 = (TextView) inflate.findViewById(R.id.cgm_status_sensor_id);
                            if (textView6 != null) {
                                i = R.id.cgm_status_sensor_started;
                                TextView textView7 = (TextView) inflate.findViewById(R.id.cgm_status_sensor_started);
                                if (textView7 != null) {
                                    i = R.id.cgm_status_transmitter_id;
                                    TextView textView8 = (TextView) inflate.findViewById(R.id.cgm_status_transmitter_id);
                                    if (textView8 != null) {
                                        i = R.id.close_dialog_button;
                                        AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.close_dialog_button);
                                        if (appCompatButton != null) {
                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                            this.binding = new CgmStatusBinding(linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, appCompatButton);
                                            setContentView(linearLayout);
                                            // The context must be a SingleActivity, since the view
                                            // model is read from it; any other context fails the
                                            // cast.
                                            this.viewModel = ((SingleActivity) context).mainViewModel;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found; getResourceName turns the
        // stored ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding.closeDialogButton.setOnClickListener(new DismissClickListener2(this));
        // Maps the view model's service-ready stream through CGMService::getSensorStatusObservable
        // and passes each emitted value, observed through a.a(), to SensorStatusTextConsumer.
        this.disposables.c(this.viewModel.serviceReadySubject.w(CGMService::getSensorStatusObservable).o(a.a()).t(new SensorStatusTextConsumer(this), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
        // Missing preferences show as "-" for the transmitter and sensor IDs.
        String string = PrefsHelper.getPrefs(getContext()).getString("transmitter_id_key", "-");
        // The stored session start is in seconds, which is why it is converted to milliseconds
        // before it is bound to the reading query.
        long sessionStartTime = PrefsHelper.getLong2(getContext(), "session_start_time", 0L);
        this.binding.transmitterId.setText(string);
        this.binding.appVersion.setText("1.0.22(" + String.valueOf(40) + ")");
        this.binding.sensorId.setText(PrefsHelper.getPrefs(getContext()).getString("sensor_id__key", "-"));
        g.a.p.b_2 disposableContainer = this.disposables;
        g.a.l_2 scheduler = g.a.v.a.c;
        // Open sessions are looked up by the stored transmitter ID and session start; the query
        // runs on the scheduler above and results come back through a.a() before any view is set.
        disposableContainer.c(InfinovoDb.getDatabase(getContext()).cgmSessionDao().observeOpenSessions(PrefsHelper.getTransmitterId(getContext()), PrefsHelper.getSessionStartTime(getContext())).v(scheduler).o(a.a()).t(new g.a.r.e_2() {
            @Override
            public void accept(Object obj) {
                List sessions = (List) obj;
                // Views are filled only when exactly one open session matches; an empty list or
                // several matches leave the fields as they are.
                if (sessions.size() == 1) {
                    CgmSessionModel session = (CgmSessionModel) sessions.get(0);
                    long startTime = session.getStartTime();
                    // A start time of zero is replaced with the current time in seconds, so the
                    // start date shows today and the remaining time counts from now.
                    if (session.getStartTime() == 0) {
                        startTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    CgmStatusDialog.this.binding.sensorStarted.setText(sdf.format(new Date(startTime * 1000)));
                    TimeUnit.SECONDS.toHours(session.getExpectedCalibrationTime() - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                    // A calibration time of zero leaves the last-calibration text unchanged;
                    // otherwise it is shown as date and minutes.
                    if (((CgmSessionModel) sessions.get(0)).getCalibrationTime() != 0) {
                        CgmStatusDialog.this.binding.lastCalibration.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(Long.valueOf(TimeUnit.SECONDS.toMillis(((CgmSessionModel) sessions.get(0)).getCalibrationTime()))));
                    }
                    // Remaining time splits into whole days and leftover whole hours; for 3 days
                    // 5.5 hours left, days is 3 and hoursBetweenUsed is 5.
                    long sessionEnd = GlucoseUnits.getSessionEndMillis(startTime);
                    long endTime = sessionEnd - System.currentTimeMillis();
                    int days = (int) TimeUnit.MILLISECONDS.toDays(endTime);
                    int hoursBetweenUsed = (int) TimeUnit.MILLISECONDS.toHours(endTime - TimeUnit.DAYS.toMillis(days));
                    // A past or current end shows the ended message; under one day the hours are
                    // rounded up, so 2.5 hours left shows 3.
                    if (endTime <= 0) {
                        CgmStatusDialog.this.binding.daysRemaining.setText(CgmStatusDialog.this.getContext().getString(R.string.sensor_session_ended));
                    } else if (days == 0) {
                        CgmStatusDialog.this.binding.daysRemaining.setText(CgmStatusDialog.this.getContext().getString(R.string.remaining_hours, Integer.valueOf(hoursBetweenUsed + 1), CgmStatusDialog.this.getContext().getResources().getQuantityString(R.plurals.hours, hoursBetweenUsed + 1)));
                    } else if (days >= 14) {
                        CgmStatusDialog.this.binding.daysRemaining.setText(CgmStatusDialog.this.getContext().getString(R.string.home_remaining_days, Integer.valueOf(days)));
                    } else {
                        CgmStatusDialog.this.binding.daysRemaining.setText(CgmStatusDialog.this.getContext().getString(R.string.sensor_hours_days_remain, Integer.valueOf(days), CgmStatusDialog.this.getContext().getResources().getQuantityString(R.plurals.days, days), Integer.valueOf(hoursBetweenUsed), CgmStatusDialog.this.getContext().getResources().getQuantityString(R.plurals.hours, hoursBetweenUsed)));
                    }
                }
            }
        }, g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
        // Latest non-calibration reading of the current transmitter session
        BgReadingDaoImpl bgReadingDao = InfinovoDb.getDatabase(getContext()).bgReadingDao();
        long startTimeMillis = TimeUnit.SECONDS.toMillis(sessionStartTime);
        // The query has three bound arguments: transmitter ID, session start in milliseconds, and
        // a row limit.
        d.x.i_2 query = d.x.i_2.e("SELECT * from bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ? ORDER BY time DESC LIMIT ?", 3);
        // A null transmitter ID needs a different bind call than a string value, so the two cases
        // are split.
        if (string == null) {
            query.o(1);
        } else {
            query.q(1, string);
        }
        query.n(2, startTimeMillis);
        // A limit of 1 with time descending keeps just the newest matching reading.
        query.n(3, 1);
        this.disposables.c(d.x.l_2.a(bgReadingDao.database, false, new String[]{"bg_readings_table"}, new BgReadingListQueryAlt(bgReadingDao, query)).v(scheduler).o(a.a()).t(new g.a.r.e_2() {
            @Override
            public void accept(Object obj) {
                List latest = (List) obj;
                if (latest.size() > 0) {
                    // The newest reading's current is shown with two decimals in the device
                    // locale; an empty result leaves the text unchanged.
                    CgmStatusDialog.this.binding.sensorCurrent.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(((BgReading) latest.get(0)).readingCurrent)));
                }
            }
        }, g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing here ends the status, session and reading subscriptions so none of them writes
        // to views after the dialog stops.
        this.disposables.d();
    }
}
