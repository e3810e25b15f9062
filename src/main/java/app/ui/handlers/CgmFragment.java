/*
 * Drives the glucose home screen: it binds a fixed set of views, then in onResume subscribes to
 * streams from MainViewModel, the CGM service and the Room database that fill a CombinedChart, the
 * latest reading, the trend arrow, the remaining sensor time and a status row. Status lives in the
 * alertFlags array, where streams and timerHandler set or clear single slots and showFlaggedStatus
 * draws only the lowest set slot through showSensorState. statusMode and landscape then decide
 * which toolbar views applyChartVisibility and updateSensorStatus show. mainViewModel must be set
 * in onActivityCreated, and notifier and patientSettings in onViewCreated, before onResume runs,
 * since onResume and its subscribers use all three. Subscriptions go into disposables, whose d()
 * is called in onPause and in the destroy callbacks, so onResume builds them again on every
 * resume.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import melsatro.co.uk.infinivocgm.models.uiModels.HomeChartUiModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import app.alarm.AlarmNotifier;
import app.ble.cgm.CalibrationCodeChecker;
import app.chart.ChartMarkerView;
import app.chart.LimitLineRenderer;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CgmSessionDao;
import app.export.excel.AppExecutors;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.ui.binding.HomeBinding;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.infinovo.androidmixp3share.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class CgmFragment extends Fragment {
    // the fragment, as the chart's axis formatter holds it (it reads the user's unit)
    public static class ChartConfig {
        public final CgmFragment fragment;

        public ChartConfig(CgmFragment fragment) {
            this.fragment = fragment;
        }
    }
    public static final String TAG = CgmFragment.class.getSimpleName();

    /**
     * Background states for the homeCgmStatus view; setStatusBackground maps Normal, Abnormal and
     * Warning to their own drawables and CgmStatusNone to the neutral one.
     */
    public enum CgmStatus2 {
        CgmStatusNone,
        CgmStatusNormal,
        CgmStatusAbnormal,
        CgmStatusWarning
    }

    /**
     * Every subscription made in onResume, plus the one from removeSensor, is added here with
     * c(...); onPause, onDestroyView and onDestroy each call d() on it.
     */
    public g.a.p.b_2 disposables = new g.a.p.b_2();
    /**
     * Receives the latest reading from the chart consumer only when that reading is neither
     * abnormal nor zero; its own subscription in onResume maps it with ReadingColorMapper and
     * hands it to ChartTextConsumer.
     */
    public g.a.w.b_2<BgReading> latestReadingSubject = new g.a.w.b_2<>();

    public MainViewModel mainViewModel;

    /**
     * Chart window lengths; four hours is 14,400,000 ms. These exact values are stored under
     * home_chart_time_filter, and onResume compares the stored value against them to decide which
     * filter button to click.
     */
    public static final long fourHoursMillis = TimeUnit.HOURS.toMillis(4);
    public static final long eightHoursMillis = TimeUnit.HOURS.toMillis(8);
    public static final long twelveHoursMillis = TimeUnit.HOURS.toMillis(12);
    public static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);

    /**
     * Start-of-window time that drives all six chart queries in the onResume chart stream; it is
     * built from the time four hours before construction. The filter buttons and
     * onConfigurationChanged push new values, and in landscape they push 0 instead of a start
     * time.
     */
    public g.a.w.a<Long> timeFilterSubject = g.a.w.a.y(System.currentTimeMillis() - fourHoursMillis);

    /**
     * Set when the sensor-change dialog is shown and cleared by the next session emission that
     * meets the alert condition, so that dialog appears on alternate qualifying emissions.
     */
    public boolean sensorAlertShown = false;

    /**
     * Orientation as tracked by onConfigurationChanged and the full-screen button; it decides
     * whether the filter buttons emit 0 and whether status updates draw the chart-only layout or
     * the portrait status layout.
     */
    public boolean landscape = false;

    public EventEntryDialog infoDialog;

    /**
     * Both the task and the timer are cancelled and set to null by timerHandler on any message
     * whose what is above 60.
     */
    public TimerTask refreshTask;
    public Timer refreshTimer;
    public long lastRefreshTime;

    public int statusMode = 0;//0--normal;1--connecting;2--abnormal;3--serift update
    /**
     * STATUS_NORMAL is also passed as the mode argument of applyChartVisibility, where the value 0
     * selects the landscape chart-only layout rather than the portrait one.
     */
    private static final int STATUS_NORMAL = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_ABNORMAL = 2;
    private static final int STATUS_ABNORMAL_RECOVER = 3;

    //Dialogs
    public AlertMessageDialog linkLostDialog = null;
    public CgmStatusDialog pendingDialog;
    /**
     * Created fresh, non-cancellable, each time the status button is tapped with slot 4 or 5 as
     * the lowest set flag; its confirm action calls removeSensor.
     */
    public SessionStopDialog sensorStopDialog = null;
    /**
     * Created once, non-cancellable, on the first tap of the status button while slot 7 is the
     * lowest set flag, then reused by later taps.
     */
    public RecoveryDialog pairingDialog = null;
    /**
     * Only dismissed and cleared by the destroy callbacks in this class, through dismissDialog.
     */
    public androidx.appcompat.app.AlertDialog alertDialog;

    public HomeBinding binding;

    /**
     * First source of the chart stream in onResume, combined there with the per-window queries and
     * the history status.
     */
    public final g.a.w.a<CGMService.SensorStatus> sensorStatusSubject = new g.a.w.a<>();
    /**
     * One slot per status, 1 meaning active. As set in this class: 0 no sensor, 1 Bluetooth off, 2
     * no recent reading, 4 sensor stopped, 5 session ended, 7 recovery pending. showFlaggedStatus
     * and the status button act on the lowest active slot only, so the index order is the display
     * priority; with slots 1 and 7 both set, the Bluetooth state is shown.
     */
    public long[] alertFlags = new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    //传感器状态集合
    public String[] statusLabels = new String[]{"L01", "B01", "S03", "R01", "R02", "S01",
            "C01", "T01", "R03"};
    /**
     * Created in onViewCreated; showSensorState uses it to post notifications for Bluetooth off,
     * system update, pairing error and low battery states.
     */
    public AlarmNotifier notifier;

    /**
     * Cleared whenever showSensorState runs and set again by updateSensorStatus in portrait normal
     * mode; applyChartVisibility reads it to show or hide the reading time.
     */
    public boolean showSensorIcon = true;

    /**
     * Read once in onViewCreated; updateAlarmLabels, called from onResume and from the chart
     * stream, reads its alarm switches, so it must be set before those run.
     */
    public PatientSettings patientSettings;
    /**
     * Loaded synchronously in onCreateView, then replaced by the open-session stream when exactly
     * one session is open and set to null otherwise; CalibrationCodeChecker.isFault reads it in
     * the status button, updateSensorStatus and showSensorState.
     */
    public CgmSessionModel cgmSession;
    public CGMService.SensorStatus sensorStatus;
    /**
     * Latch so that showSensorState inserts the stopped-sensor record at most once per fragment
     * instance.
     */
    public boolean sensorStopRecorded;
    /**
     * Latch so that recordSessionEnd inserts the session-end record at most once per fragment
     * instance.
     */
    public boolean transmitterStopRecorded;
    public boolean historyHintShown = false;//receive message history if has shown hint

    /**
     * Set by the sensor-status stream to true only when the history status equals 1.
     */
    public boolean historyReady = false;
    /**
     * While true, the chart stream shows the history loading row and returns before any status
     * change is drawn.
     */
    public boolean restartPending = false;

    /**
     * Shared by all four filter buttons: it clears every selection, selects the tapped one, emits
     * the window start and saves the window length. Tapping the 8-hour button in portrait at 12:00
     * emits the millis for 04:00 and stores 28,800,000; in landscape it emits 0 but still stores
     * the length, so the portrait window is remembered.
     */
    public View.OnClickListener timeFilterClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            binding.timeFilter1.setSelected(false);
            binding.timeFilter2.setSelected(false);
            binding.timeFilter3.setSelected(false);
            binding.timeFilter4.setSelected(false);
            v.setSelected(true);
            // Only the four filter ids are handled; any other view id leaves the subject and the
            // stored value unchanged, though the selection states were already reset above.
            switch (v.getId()) {
                case R.id.time_filter_1:
                    timeFilterSubject.onNext(landscape ? 0 : System.currentTimeMillis() - fourHoursMillis);
                    AppPrefs.putLong(getContext(), "home_chart_time_filter", fourHoursMillis);
                    break;
                case R.id.time_filter_2:
                    timeFilterSubject.onNext(landscape ? 0 : System.currentTimeMillis() - eightHoursMillis);
                    AppPrefs.putLong(getContext(), "home_chart_time_filter", eightHoursMillis);
                    break;
                case R.id.time_filter_3:
                    timeFilterSubject.onNext(landscape ? 0 : System.currentTimeMillis() - twelveHoursMillis);
                    AppPrefs.putLong(getContext(), "home_chart_time_filter", twelveHoursMillis);
                    break;
                case R.id.time_filter_4:
                    timeFilterSubject.onNext(landscape ? 0 : System.currentTimeMillis() - oneDayMillis);
                    AppPrefs.putLong(getContext(), "home_chart_time_filter", oneDayMillis);
                    break;
            }
        }
    };

    /**
     * Both branches select the 4-hour button and store the 4-hour length, so every rotation drops
     * the previously saved filter. Landscape passes 0 (STATUS_NORMAL) to applyChartVisibility for
     * the chart-only layout and emits 0 as the start.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            applyChartVisibility(STATUS_NORMAL);

            //Update time filter UI
            binding.timeFilter1.setSelected(true);
            binding.timeFilter2.setSelected(false);
            binding.timeFilter3.setSelected(false);
            binding.timeFilter4.setSelected(false);

            timeFilterSubject.onNext(0L);
            AppPrefs.putLong(getContext(), "home_chart_time_filter", fourHoursMillis);

            binding.fullScreenEvent.setImageDrawable(getResources().
                    getDrawable(R.drawable.verticalscreen));

        } else {

            //Always show 4 hours when user activate portrait mode
            landscape = false;
            // Mode 1 selects the portrait status layout; showFlaggedStatus(-1024) then redraws the
            // lowest active flag without forcing the title, button and code views visible.
            applyChartVisibility(1);
            showFlaggedStatus(-1024);

            //Update time filter UI
            binding.timeFilter1.setSelected(true);
            binding.timeFilter2.setSelected(false);
            binding.timeFilter3.setSelected(false);
            binding.timeFilter4.setSelected(false);

            timeFilterSubject.onNext(System.currentTimeMillis() - fourHoursMillis);
            AppPrefs.putLong(getContext(), "home_chart_time_filter", fourHoursMillis);

            binding.fullScreenEvent.setImageDrawable(getResources().
                    getDrawable(R.drawable.landscape));
        }

        // Skipped when the chart has no line data yet, which is the case until the first chart
        // emission has called setData.
        if (binding.homeScreenChart.getLineData() != null)
            binding.homeScreenChart.t(binding.homeScreenChart.getLineData().c);

    }

    /**
     * Inflates the layout and looks up every required view inside the labeled block missingId; the
     * first null result breaks out with id still holding that view's id, and the code after the
     * block turns it into a resource name and throws. Only when all lookups succeed are the
     * HomeBinding built and the open session loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = getLayoutInflater().inflate(R.layout.home_fragment_layout, null, false);

        //Every view of the layout is required
        int id;
        missingId:
        {
            id = R.id.add_event;
            ImageView addEvent = rootView.findViewById(id);
            if (addEvent == null) {
                break missingId;
            }
            id = R.id.bg_trend_arrow;
            ImageView bgTrendArrow = rootView.findViewById(id);
            if (bgTrendArrow == null) {
                break missingId;
            }
            id = R.id.cgm_back_layout;
            Group cgmBackLayout = rootView.findViewById(id);
            if (cgmBackLayout == null) {
                break missingId;
            }
            id = R.id.days_remaining_text;
            TextView daysRemainingText = rootView.findViewById(id);
            if (daysRemainingText == null) {
                break missingId;
            }
            id = R.id.full_screen_event;
            ImageView fullScreenEvent = rootView.findViewById(id);
            if (fullScreenEvent == null) {
                break missingId;
            }
            id = R.id.high_close_all_content;
            TextView highCloseAllContent = rootView.findViewById(id);
            if (highCloseAllContent == null) {
                break missingId;
            }
            id = R.id.high_jingyin;
            ImageView highJingyin = rootView.findViewById(id);
            if (highJingyin == null) {
                break missingId;
            }
            id = R.id.high_vibrate_close_icon;
            ImageView highVibrateCloseIcon = rootView.findViewById(id);
            if (highVibrateCloseIcon == null) {
                break missingId;
            }
            id = R.id.high_zant_all;
            ImageView highZantAll = rootView.findViewById(id);
            if (highZantAll == null) {
                break missingId;
            }
            id = R.id.high_zant_layout;
            ConstraintLayout highZantLayout = rootView.findViewById(id);
            if (highZantLayout == null) {
                break missingId;
            }
            id = R.id.home_battery_indicator;
            ProgressBar homeBatteryIndicator = rootView.findViewById(id);
            if (homeBatteryIndicator == null) {
                break missingId;
            }
            id = R.id.home_cgm_button;
            TextView homeCgmButton = rootView.findViewById(id);
            if (homeCgmButton == null) {
                break missingId;
            }
            id = R.id.home_cgm_status;
            View homeCgmStatus = rootView.findViewById(id);
            if (homeCgmStatus == null) {
                break missingId;
            }
            id = R.id.home_chart_y_label;
            TextView homeChartYLabel = rootView.findViewById(id);
            if (homeChartYLabel == null) {
                break missingId;
            }
            id = R.id.home_in_range_count;
            TextView homeInRangeCount = rootView.findViewById(id);
            if (homeInRangeCount == null) {
                break missingId;
            }
            id = R.id.home_screen_chart;
            CombinedChart homeScreenChart = rootView.findViewById(id);
            if (homeScreenChart == null) {
                break missingId;
            }
            id = R.id.home_time;
            TextView homeTime = rootView.findViewById(id);
            if (homeTime == null) {
                break missingId;
            }
            id = R.id.home_top_view;
            View homeTopView = rootView.findViewById(id);
            if (homeTopView == null) {
                break missingId;
            }
            id = R.id.jinyin_zant_layout;
            ConstraintLayout jinyinZantLayout = rootView.findViewById(id);
            if (jinyinZantLayout == null) {
                break missingId;
            }
            id = R.id.link_abnormal_button;
            AppCompatButton linkAbnormalButton = rootView.findViewById(id);
            if (linkAbnormalButton == null) {
                break missingId;
            }
            id = R.id.link_lost_detail;
            TextView linkLostDetail = rootView.findViewById(id);
            if (linkLostDetail == null) {
                break missingId;
            }
            id = R.id.link_lost_icon;
            ImageView linkLostIcon = rootView.findViewById(id);
            if (linkLostIcon == null) {
                break missingId;
            }
            id = R.id.link_lost_title;
            TextView linkLostTitle = rootView.findViewById(id);
            if (linkLostTitle == null) {
                break missingId;
            }
            id = R.id.low_close_all_content;
            TextView lowCloseAllContent = rootView.findViewById(id);
            if (lowCloseAllContent == null) {
                break missingId;
            }
            id = R.id.low_jingyin;
            ImageView lowJingyin = rootView.findViewById(id);
            if (lowJingyin == null) {
                break missingId;
            }
            id = R.id.low_vibrate_close_icon;
            ImageView lowVibrateCloseIcon = rootView.findViewById(id);
            if (lowVibrateCloseIcon == null) {
                break missingId;
            }
            id = R.id.low_zant_all;
            ImageView lowZantAll = rootView.findViewById(id);
            if (lowZantAll == null) {
                break missingId;
            }
            id = R.id.low_zant_layout;
            ConstraintLayout lowZantLayout = rootView.findViewById(id);
            if (lowZantLayout == null) {
                break missingId;
            }
            id = R.id.time_filter_1;
            AppCompatButton timeFilter1 = rootView.findViewById(id);
            if (timeFilter1 == null) {
                break missingId;
            }
            id = R.id.time_filter_2;
            AppCompatButton timeFilter2 = rootView.findViewById(id);
            if (timeFilter2 == null) {
                break missingId;
            }
            id = R.id.time_filter_3;
            AppCompatButton timeFilter3 = rootView.findViewById(id);
            if (timeFilter3 == null) {
                break missingId;
            }
            id = R.id.time_filter_4;
            AppCompatButton timeFilter4 = rootView.findViewById(id);
            if (timeFilter4 == null) {
                break missingId;
            }
            id = R.id.time_filter_bar;
            LinearLayout timeFilterBar = rootView.findViewById(id);
            if (timeFilterBar == null) {
                break missingId;
            }
            id = R.id.toolbar_latest_reading;
            TextView toolbarLatestReading = rootView.findViewById(id);
            if (toolbarLatestReading == null) {
                break missingId;
            }
            id = R.id.toolbar_latest_reading_time;
            TextView toolbarLatestReadingTime = rootView.findViewById(id);
            if (toolbarLatestReadingTime == null) {
                break missingId;
            }
            id = R.id.toolbar_units_of_measure;
            TextView toolbarUnitsOfMeasure = rootView.findViewById(id);
            if (toolbarUnitsOfMeasure == null) {
                break missingId;
            }
            id = R.id.trend_not_available_tv;
            TextView trendNotAvailableTv = rootView.findViewById(id);
            if (trendNotAvailableTv == null) {
                break missingId;
            }
            id = R.id.tv_home_code;
            TextView tvHomeCode = rootView.findViewById(id);
            if (tvHomeCode == null) {
                break missingId;
            }
            id = R.id.zant;
            ImageView zant = rootView.findViewById(id);
            if (zant == null) {
                break missingId;
            }
            id = R.id.zant_content;
            TextView zantContent = rootView.findViewById(id);
            if (zantContent == null) {
                break missingId;
            }
            binding = new HomeBinding((ConstraintLayout) rootView,
                    addEvent, bgTrendArrow, cgmBackLayout, daysRemainingText, fullScreenEvent,
                    highCloseAllContent, highJingyin, highVibrateCloseIcon, highZantAll, highZantLayout,
                    homeBatteryIndicator, homeCgmButton, homeCgmStatus, homeChartYLabel, homeInRangeCount,
                    homeScreenChart, homeTime, homeTopView, jinyinZantLayout, linkAbnormalButton,
                    linkLostDetail, linkLostIcon, linkLostTitle, lowCloseAllContent, lowJingyin,
                    lowVibrateCloseIcon, lowZantAll, lowZantLayout, timeFilter1, timeFilter2,
                    timeFilter3, timeFilter4, timeFilterBar, toolbarLatestReading,
                    toolbarLatestReadingTime, toolbarUnitsOfMeasure, trendNotAvailableTv, tvHomeCode,
                    zant, zantContent);

            // This read runs on the calling thread and gives cgmSession a value for the mentor
            // code and patient id in prefs before the session stream in onResume replaces it.
            CgmSessionDao cgmSessionDao = InfinovoDb.getInstance(getActivity()).cgmSessionDao();
            String mentorCode = AppPrefs.getMentorCode(getActivity());
            long patientId = AppPrefs.getPatientId(getActivity());
            cgmSession = ((CgmSessionDao) cgmSessionDao).getOpenSession(mentorCode, patientId);

            return binding.rootView;
        }
        // Reached only through a break, so id names the first view the layout lacks, and the
        // thrown message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Restores the date label, alarm labels and time filter, then sets up eight subscriptions and
     * the status button listeners; because onPause calls d() on disposables, all of them are built
     * again on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // In portrait the stored filter is overwritten with four hours before it is read back
        // below, so only landscape restores a different saved window.
        if (!landscape) {
            AppPrefs.putLong(getContext(), "home_chart_time_filter", fourHoursMillis);
        }
        SimpleDateFormat dateStr = new SimpleDateFormat("MM-dd-yyyy");
        Date date = new Date();
        binding.homeTime.setText(dateStr.format(date));
        // Reset so the slot 7 "system update wait" notification in showSensorState can be posted
        // once more after each resume.
        historyHintShown = false;

        //Restore the saved time filter
        updateAlarmLabels();
        // Any stored value other than the three shorter windows, including one day, falls through
        // to timeFilter4.
        long filterFlag = AppPrefs.getLong(getContext(), "home_chart_time_filter", fourHoursMillis);
        AppCompatButton button;
        if (filterFlag == fourHoursMillis) {
            button = binding.timeFilter1;
        } else if (filterFlag == eightHoursMillis) {
            button = binding.timeFilter2;
        } else if (filterFlag == twelveHoursMillis) {
            button = binding.timeFilter3;
        } else {
            button = binding.timeFilter4;
        }
        // performClick runs timeFilterClickListener, which emits the new window start on
        // timeFilterSubject and stores the window length again.
        button.performClick();

        g.a.p.b_2 disposableContainer = disposables;
        CgmSessionDao cgmSessionDao = InfinovoDb.getInstance(getContext()).cgmSessionDao();
        String mentorCode = AppPrefs.getMentorCode(getContext());
        long patientId = AppPrefs.getPatientId(getContext());
        // Pairs the open-session list with the latest history status; the consumer below reads the
        // list as pair.first and the status, cast to int, as pair.second.
        g.a.g_2 compose = g.a.g_2.c(((CgmSessionDao) cgmSessionDao).observeOpenSessions(mentorCode, patientId),
                mainViewModel.getHistorySubject, new g.a.r.c_2() {
                    @Override
                    public Object apply(Object sessions, Object historyStatus) {
                        return new Pair<>((List) sessions, (Integer) historyStatus);
                    }
                });
        g.a.l_2 scheduler = g.a.v.a.c;

        //Combine the open session with the history status and show the remaining sensor time
        g.a.r.e_2 consumer = value -> {

            Pair pair = (Pair) value;

            // Only exactly one open session updates cgmSession and the remaining-time views; zero
            // or several sessions set cgmSession to null and leave the text as it was.
            if (((List) pair.first).size() == 1) {
                CgmSessionModel session = (CgmSessionModel) ((List) pair.first).get(0);
                cgmSession = ((List<CgmSessionModel>) pair.first).get(0);

                // getStartTime is treated as seconds, since it is added to second counts below; a
                // start of 0 counts as starting now, so an unstarted session appears to have its
                // full duration left.
                long sessionStartDate = session.getStartTime();
                if(session.getStartTime() == 0){
                    sessionStartDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                }
                // The session end here is start plus 7 minutes of warm-up plus 14 days, all in
                // seconds: a start of 1,000,000 s ends at 1,000,000 + 420 + 1,209,600 = 2,210,020
                // s.
                long warmUpTime = sessionStartDate + TimeUnit.MINUTES.toSeconds(7);
                long SensorSessionTime = warmUpTime + TimeUnit.DAYS.toSeconds(14);
                long nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                // hour and time both end up as the whole hours left until that end, truncated, or
                // 0 once the end has passed; 14 days minus 1 h 30 min gives 334.
                int hour = 0;
                int time = 0;
                if (Integer.parseInt(String.valueOf(TimeUnit.SECONDS.toHours(SensorSessionTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())))) > 0) {
                    hour = Integer.parseInt(String.valueOf(TimeUnit.SECONDS.toHours(SensorSessionTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))));
                }
                if (Integer.parseInt(String.valueOf(TimeUnit.SECONDS.toHours(SensorSessionTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())))) > 0) {
                    time = Integer.parseInt(String.valueOf(TimeUnit.SECONDS.toHours(SensorSessionTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))));
                }
                String warn = "";
                // The alert condition holds when now is within three days of
                // GlucoseUnits.getSessionEndMillis and the preference for the bucket containing
                // hour is on (each defaults to true), or when the end computed above has passed
                // and sensor_duto_alertbol is still false. Because && binds tighter than ||, the
                // ended case does not need the three-day test.
                if ((GlucoseUnits.getSessionEndMillis(sessionStartDate) - TimeUnit.DAYS.toMillis(3) - System.currentTimeMillis()) <= 0 && (
                        48 < hour && hour <= 72 && AppPrefs.getBoolean(getContext(), "sensor_48_72_alertbol", true) ||
                        24 < hour && hour <= 48 && AppPrefs.getBoolean(getContext(), "sensor_24_48_alertbol", true) ||
                        20 < hour && hour <= 24 && AppPrefs.getBoolean(getContext(), "sensor_24_20_alertbol", true) ||
                        16 < hour && hour <= 20 && AppPrefs.getBoolean(getContext(), "sensor_20_16_alertbol", true) ||
                        12 < hour && hour <= 16 && AppPrefs.getBoolean(getContext(), "sensor_16_12_alertbol", true) ||
                        8 < hour && hour <= 12 && AppPrefs.getBoolean(getContext(), "sensor_12_8_alertbol", true) ||
                        4 < hour && hour <= 8 && AppPrefs.getBoolean(getContext(), "sensor_8_4_alertbol", true) ||
                        0 < hour && hour <= 4 && AppPrefs.getBoolean(getContext(), "sensor_4_0_alertbol", true) ||
                        hour <= 0 && AppPrefs.getBoolean(getContext(), "sensor_0_Low_alertbol", true))
                        || SensorSessionTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) <= 0
                        && !AppPrefs.getBoolean(getContext(), "sensor_duto_alertbol", false)) {
                    if (!sensorAlertShown) {
                        sensorAlertShown = true;
                        // Message choice: 48 to 72 hours reads as 3 days, 24 to 47 as 2 days,
                        // anything else as hour + 1 hours, so hour 5 reads as 6 hours.
                        if (48 <= hour && hour <= 72) {
                            warn = String.format(getString(R.string.sensor_du_to_days_alert), 3);
                        } else if (24 <= hour && hour <= 48) {
                            warn = String.format(getString(R.string.sensor_du_to_days_alert), 2);
                        } else {
                            warn = String.format(getString(R.string.sensor_du_to_hours_alert), hour + 1);
                        }
                        // An ended session replaces the message and sets sensor_duto_alertbol,
                        // which stops the second clause of the condition from matching on later
                        // emissions.
                        if (SensorSessionTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) <= 0) {
                            warn = getResources().getString(R.string.sensor_session_ended);
                            AppPrefs.putBoolean(getContext(), "sensor_duto_alertbol", true);
                        }
                        d.b.c.h_2.a builder = new d.b.c.h_2.a(getContext(), R.style.AlertDialogTheme);
                        String title = getResources().getString(R.string.sensor_change_alert);
                        builder.setTitle(title);
                        builder.setMessage(warn);
                        // The OK listener receives time, the whole hours left as computed above.
                        builder.e(R.string.ok, new SensorAlertClickListener(this, time));
                        builder.i();
                    } else {
                        sensorAlertShown = false;
                    }
                }


                // The remaining-time text is computed in millis from getSessionEndMillis,
                // separately from the seconds-based end used for the alert.
                long sensorDateString = GlucoseUnits.getSessionEndMillis(sessionStartDate);
                long currentDateString = System.currentTimeMillis();
                long remainingTime = sensorDateString - currentDateString;
                // days is whole days left and hours the leftover whole hours: 3 days 5 hours 20
                // minutes gives days 3 and hours 5.
                int days = (int) TimeUnit.MILLISECONDS.toDays(remainingTime);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(remainingTime - TimeUnit.DAYS.toMillis(days));
                // At or past the end, slot 5 is raised; the status row is redrawn only while the
                // history status is not 1, and recordSessionEnd writes its record at most once per
                // fragment.
                if (remainingTime <= 0) {
                    alertFlags[5] = 1;

                    if ((int) pair.second != 1) {
                        showFlaggedStatus(0);
                    }
                    binding.daysRemainingText.setText(getString(R.string.home_remaining_end_hours));
                    recordSessionEnd(GlucoseUnits.getSessionEndMillis(sessionStartDate));
                } else {
                    // Partial units round up for display: days 0 with hours 5 shows 6 hours and
                    // days 3 shows 4 days, while 14 or more days is shown as is, so 14 days 2
                    // hours shows 14.
                    if (days == 0) {
                        //Show remaining hours
                        String strHour = getResources().getQuantityString(R.plurals.hours, hours + 1);
                        binding.daysRemainingText.setText(getString(R.string.remaining_hours, hours + 1, strHour));
                    } else if (days < 14) {
                        //Show remaining days
                        binding.daysRemainingText.setText(getString(R.string.home_remaining_days, days + 1));
                    } else {
                        //Show remaining days
                        binding.daysRemainingText.setText(getString(R.string.home_remaining_days, days));
                    }
                }
            } else {
                cgmSession = null;
            }
            // Logged on every emission, including when cgmSession has just been set to null.
            Log.i(TAG, String.format("getLastActiveSession cgmSessionId=%s, isFault=%s", cgmSession == null ? null : cgmSession.getId(), CalibrationCodeChecker.isFault(cgmSession)));
        };
        g.a.r.e_2 errorConsumer = g.a.s.b.a.e_4;
        g.a.r.a emptyAction = g.a.s.b.a.c;
        g.a.r.e_2 subscribeNoop = g.a.s.b.a.d;
        // The session subscription is added to the same container as the others, so it is also
        // torn down by onPause.
        disposableContainer.c(compose
                .v(scheduler)
                .o(g.a.o.a.a.a())
                .t(consumer, errorConsumer, emptyAction, subscribeNoop));

        /** Show sensor status **/
        disposables.c(g.a.g_2.c(mainViewModel.getHistorySubject, mainViewModel.serviceReadySubject
                                .j(CGMService::observeSensorStatus)
                , new g.a.r.c_2() {
                    @Override
                    public Object apply(Object first, Object second) {
                        // The history status must be exactly 1 to count as ready; the pair is
                        // reduced to the sensor status for StatusConsumer, and this local
                        // sensorStatus does not assign the field of the same name.
                        historyReady = ((int) first) == 1;
                        CGMService.SensorStatus sensorStatus = (CGMService.SensorStatus) second;
                        return sensorStatus;
                    }
                })
                .o(g.a.o.a.a.a())

                .t(new StatusConsumer(this), errorConsumer, emptyAction, subscribeNoop));


        binding.linkLostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarting communication is tried only when the default adapter reports
                // Bluetooth enabled; otherwise the user gets a short toast.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled())
                    mainViewModel.restartComms();
                else
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.snackbar_ble_off),
                            Toast.LENGTH_SHORT).show();
            }
        });

        // A faulted session is handled first and always removes the sensor. Otherwise only the
        // lowest set flag acts: 0, 1, 6 and 8 remove the sensor, 7 opens the reused recovery
        // dialog, 4 and 5 open a stop dialog whose confirm removes the sensor, 2 shows the
        // link-lost dialog, and 3 matches no case. The break after the switch stops the loop at
        // that first set flag.
        binding.linkAbnormalButton.setOnClickListener(v -> {
            if (CalibrationCodeChecker.isFault(cgmSession)) {
                removeSensor();
                return;
            }
            for (int i = 0; i < alertFlags.length; i++) {
                if (alertFlags[i] == 1) {

                    switch (i) {
                        case 0:
                        case 1:
                        case 6:
                        case 8:
                            removeSensor();
                            break;
                        case 7:
                            statusMode = STATUS_ABNORMAL_RECOVER;
                            if (pairingDialog == null) {
                                pairingDialog = new RecoveryDialog(getContext());
                                pairingDialog.setCancelable(false);
                            }
                            pairingDialog.show();
                            break;
                        case 4:
                        case 5:
                            sensorStopDialog = new SessionStopDialog(getContext(), i,
                                    () -> removeSensor());
                            sensorStopDialog.setCancelable(false);
                            sensorStopDialog.show();
                            break;

                        case 2:
                            statusMode = STATUS_CONNECTING;
                            // Any earlier link-lost dialog is dismissed before the reference is
                            // replaced, so at most one stays on screen.
                            dismissDialog(linkLostDialog);

                            String content = getResources().getString(R.string.transmitter_link_lost_alert_content);

                            linkLostDialog = new AlertMessageDialog(getContext(),
                                    getResources().getString(R.string.help_webview_fragment), content);

                            linkLostDialog.setCancelable(false);
                            linkLostDialog.show();
                            return;
                        default:
                            break;
                    }
                    break;
                }

            }

        });

        // Combines the BgReading that SensorQueueFunction yields from serviceReadySubject with the
        // history status and passes ElapsedTimeConsumer the age of that reading in millis; a
        // reading taken 90 seconds ago gives 90,000.
        disposables.c(g.a.g_2.c(mainViewModel.serviceReadySubject
                .j(SensorQueueFunction.INSTANCE), mainViewModel.getHistorySubject, new g.a.r.c_2() {
            @Override
            public Object apply(Object first, Object second) {
                return System.currentTimeMillis() - ((BgReading) first).time; // ElapsedTimeConsumer's elapsed millis
            }
        })
                .o(g.a.o.a.a.a())
                .t(new ElapsedTimeConsumer(this), errorConsumer, emptyAction, subscribeNoop));


        disposables.c(mainViewModel.getTrend()
                .v(scheduler)
                .o(g.a.o.a.a.a())
                .t(new g.a.r.e_2() {
                    @Override
                    public void accept(Object o) {
                        Pair<Integer, Boolean> trend = (Pair<Integer, Boolean>) o;
                        // An unavailable trend hides the arrow by alpha 0 rather than by
                        // visibility, so its layout space is kept.
                        if (!trend.second) {
                            binding.bgTrendArrow.setImageDrawable(getResources().getDrawable(R.drawable.trend_arrow_empty));
                            binding.bgTrendArrow.setAlpha(0f);
                        } else {
                            binding.trendNotAvailableTv.setVisibility(View.GONE);
                            binding.bgTrendArrow.setAlpha(1f);
                            int rotateAngle;
                            // Steps below 3 in magnitude use the single arrow turned 45° per step,
                            // counter-clockwise for positive steps: 1 gives -45 and -2 gives 90.
                            // Larger steps use the double arrow at 90° per whole group of three by
                            // integer division, so 3 and 4 both give -90 and -3 gives 90.
                            if (Math.abs(trend.first) < 3) {
                                binding.bgTrendArrow.setImageDrawable(getResources().getDrawable(R.drawable.trend_arrow_single));
                                rotateAngle = -45 * (trend.first);
                            } else {
                                binding.bgTrendArrow.setImageDrawable(getResources().getDrawable(R.drawable.trend_arrow_double));
                                rotateAngle = -90 * (trend.first / 3);
                            }

                            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.bgTrendArrow, "rotation", rotateAngle);
                            // The 5 ms duration makes the rotation change almost at once.
                            animator.setDuration(5).start();
                        }
                    }
                }, errorConsumer, emptyAction, subscribeNoop));


        // Watches Bluetooth state from the service: off raises slot 1 and redraws the status row,
        // on only clears slot 1, so the row changes on the next status redraw.
        disposables.c(mainViewModel.serviceReadySubject
                .w(CGMService::isBluetoothOn)
                .r(true)
                .o(g.a.o.a.a.a())
                .t(new g.a.r.e_2() {
                    @Override
                    public void accept(Object o) {
                        Boolean signal = (Boolean) o;
                        if (!signal) {
                            alertFlags[1] = 1;
                            showFlaggedStatus(0);
                        } else {
                            alertFlags[1] = 0;
                        }
                    }
                }, errorConsumer, emptyAction, subscribeNoop));

        // Joins the sensor status, six queries rebuilt from timeFilterSubject for readings,
        // calibrations, carbs, insulin, events and sports, and the history status;
        // HomeChartBuilder turns them into a HomeChartUiModel. Each filter change reruns all six
        // queries.
        disposables.c(g.a.g_2.b(sensorStatusSubject,
                timeFilterSubject.w(new CalibrationReadingsQuery(this)),
                timeFilterSubject.w(new ChartCalibrationsQuery(this)),
                timeFilterSubject.w(new ChartCarbsQuery(this)),
                timeFilterSubject.w(new ChartInsulinQuery(this)),
                timeFilterSubject.w(new ChartEventsQuery(this)),
                timeFilterSubject.w(new ChartSportsQuery(this)),
                mainViewModel.getHistorySubject,
                new HomeChartBuilder(this))
                .v(g.a.v.a.b)
                .o(g.a.o.a.a.a())
                .t(new g.a.r.e_2() {
                    @Override
                    public void accept(Object syncValue) {
                        HomeChartUiModel model = (HomeChartUiModel) syncValue;
                        // Alarm labels are refreshed on every chart update, so the snooze banner
                        // follows the stored snooze end time.
                        updateAlarmLabels();
                        // With no sensor only slot 0 is raised and drawn; the chart data and the
                        // other slots are left untouched in that case.
                        if (sensorStatus == CGMService.SensorStatus.NO_SENSOR) {
                            alertFlags[0] = 1;
                            showFlaggedStatus(1);
                        } else {
                            if (restartPending) {
                                showHistoryLoading();
                            }

                            GlucoseUnits.ThresholdFormatter formatter = new GlucoseUnits.ThresholdFormatter(getContext(), model.latestReading.value);

                            // An abnormal or zero reading blanks the value to --, except while a
                            // restart is pending or while lastAlertId is still -100 and
                            // isNoRecentReading is true; then the previous text stays.
                            if (model.latestReading.isAbnormal || model.latestReading.value == 0) {
                                if (!restartPending &&
                                        (!(lastAlertId == -100 && isNoRecentReading()))) {
                                    binding.toolbarLatestReading.setText("--");
                                }
                            } else {
                                // Only a normal, non-zero reading is pushed to
                                // latestReadingSubject and updates the unit label.
                                binding.toolbarLatestReading.setText(formatter.formatValue(false));

                                latestReadingSubject.onNext(model.latestReading);

                                binding.toolbarUnitsOfMeasure.setText(formatter.getUnitLabel());
                            }

                            // While the history fetch flag is set, the zoom reset below is
                            // skipped, so the current zoom and scroll survive the update.
                            boolean getHistoryIng = AppPrefs.getBoolean(getContext(), "get_history_data_ing", false);
                            if (!getHistoryIng) {
                                //Reset the chart zoom so the whole range fits the screen
                                CombinedChart chart = binding.homeScreenChart;
                                // Resets the viewport matrix: scale X and Y (Matrix value indices
                                // 0 and 4) become 1 and translation X and Y (indices 2 and 5)
                                // become 0, then the matrix is handed back to the viewport handler
                                // and the chart is redrawn.
                                Matrix fitMatrix = chart.A2;
                                e.g.a.a.m.j_2 viewPortHandler = chart.L1;
                                viewPortHandler.g = 1.0F;
                                viewPortHandler.e = 1.0F;
                                fitMatrix.set(viewPortHandler.a);
                                float[] values = viewPortHandler.o;
                                for (int i = 0; i < 9; i++) {
                                    values[i] = 0.0F;
                                }
                                fitMatrix.getValues(values);
                                values[2] = 0.0F;
                                values[5] = 0.0F;
                                values[0] = 1.0F;
                                values[4] = 1.0F;
                                fitMatrix.setValues(values);
                                chart.L1.n(fitMatrix, chart, false);
                                chart.f();
                                chart.postInvalidate();
                            }

                            binding.homeScreenChart.getXAxis().g(model.combinedData.c + 10);

                            model.combinedData.l(false);

                            // The left-axis formatter gets a ChartConfig holding this fragment,
                            // and it is set before setData so the new data is drawn with it.
                            binding.homeScreenChart.getAxisLeft().g = new IntegerAxisFormatter(new ChartConfig(CgmFragment.this));

                            binding.homeScreenChart.setData(model.combinedData);


                            // The stored filter length caps the visible x range at 40 units per
                            // hour: four hours gives 160 and one day 960. The default here is one
                            // day, unlike the four-hour default read in onResume.
                            long timeMilliSec = AppPrefs.getLong(getContext(), "home_chart_time_filter", oneDayMillis);
                            long timeHours = TimeUnit.MILLISECONDS.toHours(timeMilliSec);

                            binding.homeScreenChart.t(model.combinedData.j.c);
                            binding.homeScreenChart.setVisibleXRangeMaximum(timeHours * 40L);

                            // Slot 0 is cleared because a sensor is present on this path.
                            alertFlags[0] = 0;
                            // Two recovery checks: readings accepted by usesRecentCheck are judged
                            // by recent history, the rest by their own signal flags. Each path
                            // either clears slot 7 and returns, or sets slot 7; a set slot falls
                            // through to showFlaggedStatus(1) unless a restart is pending or
                            // lastAlertId is -100 with no recent reading.
                            if (CalibrationCodeChecker.usesRecentCheck(model.latestReading)) {
                                if (CalibrationCodeChecker.isRecoveryPending(model.latestReading)) {
                                    alertFlags[7] = 1;
                                    if (restartPending ||
                                            (lastAlertId == -100 && isNoRecentReading())) {
                                        return;
                                    }

                                } else {
                                    // Takes the last 11 readings, or all of them when there are
                                    // fewer, and none for a null list: with 25 readings this
                                    // copies indices 14 to 24.
                                    List<BgReading> calibrationLast10List = new ArrayList();
                                    if (model.bgReadingList == null || model.bgReadingList.size() < 11) {
                                        if (model.bgReadingList != null) {
                                            calibrationLast10List.addAll(model.bgReadingList);
                                        }
                                    } else {
                                        calibrationLast10List.addAll(
                                                model.bgReadingList.subList(
                                                        model.bgReadingList.size() - 11,
                                                        model.bgReadingList.size()));
                                    }

                                    // No recovery among those readings resets recovery_status and
                                    // statusMode; updateSensorStatus runs only if no slot in
                                    // alertFlags is set and no suppression applies, and the method
                                    // returns either way without calling showFlaggedStatus.
                                    if (!CalibrationCodeChecker.hasRecoveryInRecent(calibrationLast10List)) {
                                        alertFlags[7] = 0;
                                        AppPrefs.putInt(MyApplication.appContext,
                                                "recovery_status", 0);
                                        statusMode = STATUS_NORMAL;
                                        boolean isNormal = true;
                                        for (int i = 0; i < alertFlags.length; i++) {
                                            if (alertFlags[i] == 1) {
                                                isNormal = false;
                                                break;
                                            }
                                        }
                                        if (isNormal) {
                                            if (restartPending ||
                                                    (lastAlertId == -100 && isNoRecentReading())) {
                                                return;
                                            }
                                            updateSensorStatus(CgmFragment.this);
                                        }
                                        return;
                                    } else {
                                        alertFlags[7] = 1;
                                        if (restartPending ||
                                                (lastAlertId == -100 && isNoRecentReading())) {
                                            return;
                                        }
                                    }
                                }
                            } else {

                                // On this path a reading counts as faulty only if hasSignalError
                                // is true and R01, R02 or an uncleared R03 is reported.
                                // recovery_status records the cause with R01 taking precedence
                                // over R02 and R02 over R03: a reading with both R01 and R02
                                // stores 1.
                                boolean signalPrivResult = true;
                                BgReading refinedReading = model.latestReading;
                                boolean signalLcStatus = CalibrationCodeChecker.hasSignalError(refinedReading);
                                boolean signalP1Status = CalibrationCodeChecker.isR01Error(refinedReading);
                                boolean signalP2Status = CalibrationCodeChecker.isR02Error(refinedReading);
                                if (signalLcStatus) {
                                    boolean C03Status = CalibrationCodeChecker.isErrorCleared(refinedReading);
                                    boolean signalEStatus = CalibrationCodeChecker.isR03Error(refinedReading);
                                    if (C03Status || !(signalEStatus)) {
                                        //Not error
                                    } else {
                                        signalPrivResult = false;
                                    }

                                    if (signalP1Status || signalP2Status || !signalPrivResult) {
                                        if (signalP1Status) {
                                            AppPrefs.putInt(MyApplication.appContext, "recovery_status", 1);
                                        } else if (signalP2Status) {
                                            AppPrefs.putInt(MyApplication.appContext, "recovery_status", 2);
                                        } else {
                                            AppPrefs.putInt(MyApplication.appContext, "recovery_status", 3);
                                        }
                                        signalPrivResult = false;
                                    } else {
                                        signalPrivResult = true;
                                    }
                                } else {
                                    signalPrivResult = true;
                                }

                                // A fault-free reading clears slot 7 and recovery_status, then
                                // follows the same normal-status steps as the recent-history path.
                                if (signalPrivResult) {
                                    alertFlags[7] = 0;
                                    AppPrefs.putInt(MyApplication.appContext,
                                            "recovery_status", 0);
                                    statusMode = STATUS_NORMAL;
                                    boolean isNormal = true;
                                    for (int i = 0; i < alertFlags.length; i++) {
                                        if (alertFlags[i] == 1) {
                                            isNormal = false;
                                            break;
                                        }
                                    }
                                    if (isNormal) {
                                        if (restartPending ||
                                                (lastAlertId == -100 && isNoRecentReading())) {
                                            return;
                                        }
                                        updateSensorStatus(CgmFragment.this);
                                    }
                                    return;
                                } else {
                                    alertFlags[7] = 1;
                                    if (restartPending ||
                                            (lastAlertId == -100 && isNoRecentReading())) {
                                        return;
                                    }
                                }
                            }
                            // Reached only with slot 7 set or after the no-sensor check failed to
                            // return; 1 is not -1024, so the title, button and code views are made
                            // visible before the lowest slot is drawn.
                            showFlaggedStatus(1);
                        }
                    }
                }, errorConsumer, emptyAction, subscribeNoop));

        // Colors the reading text: each reading pushed by the chart consumer is mapped by
        // ReadingColorMapper and applied by ChartTextConsumer.
        disposables.c(latestReadingSubject
                .w(ReadingColorMapper.INSTANCE)
                .v(g.a.o.a.a.a())
                .o(g.a.o.a.a.a())
                .t(new ChartTextConsumer(this), errorConsumer, emptyAction, subscribeNoop));

        // Service state mapped by ServiceStateMapper; DialogDismissAction receives each value, and
        // DialogDismissConsumer sits where the other subscriptions pass errorConsumer.
        disposables.c(mainViewModel.serviceReadySubject
                .w(ServiceStateMapper.INSTANCE)
                .v(scheduler)
                .o(g.a.o.a.a.a())
                .t(new DialogDismissAction(this), new DialogDismissConsumer(this), emptyAction, subscribeNoop));
    }

    /**
     * Clears the background first; a faulted session always ends with the abnormal layout and
     * background. Otherwise the status row is hidden when statusMode is normal, and landscape or a
     * non-normal mode returns early, leaving the background at none; only portrait in normal mode
     * shows the reading views and the normal background.
     */
    public static void updateSensorStatus(CgmFragment fragment) {
        CgmStatus2 status = CgmStatus2.CgmStatusNormal; //default normal

        fragment.setStatusBackground(CgmStatus2.CgmStatusNone);

        boolean bgLowCalib = CalibrationCodeChecker.isFault(fragment.cgmSession);
        if (bgLowCalib) {
            status = CgmStatus2.CgmStatusAbnormal;
            fragment.statusMode = STATUS_ABNORMAL; //abnormal
            fragment.binding.linkLostTitle.setVisibility(View.VISIBLE);
            fragment.binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            fragment.binding.linkLostIcon.setVisibility(View.GONE);
            fragment.binding.linkLostDetail.setVisibility(View.GONE);
            fragment.binding.linkLostTitle.setText(R.string.string_button_sure_replace);
            fragment.binding.linkAbnormalButton.setText(fragment.getResources().getString(R.string.new_session_title));
            fragment.binding.tvHomeCode.setVisibility(View.GONE);
            // In landscape the fault only switches to the chart-only layout, so the status text
            // set above is not on screen.
            if (fragment.landscape) {
                fragment.applyChartVisibility(STATUS_NORMAL);
            } else {
                fragment.binding.toolbarLatestReading.setVisibility(View.INVISIBLE);
                fragment.binding.toolbarUnitsOfMeasure.setVisibility(View.INVISIBLE);
                fragment.binding.bgTrendArrow.setVisibility(View.INVISIBLE);
                fragment.binding.trendNotAvailableTv.setVisibility(View.INVISIBLE);
                fragment.binding.toolbarLatestReadingTime.setVisibility(View.INVISIBLE);
            }
        } else {

            // A non-normal statusMode keeps whatever status row showSensorState drew last.
            if (fragment.statusMode == STATUS_NORMAL) {
                fragment.binding.linkLostTitle.setVisibility(View.GONE);
                fragment.binding.linkLostIcon.setVisibility(View.GONE);
                fragment.binding.linkAbnormalButton.setVisibility(View.GONE);
                fragment.binding.tvHomeCode.setVisibility(View.GONE);
            }
            if (fragment.landscape) {
                fragment.applyChartVisibility(STATUS_NORMAL);
                return;
            }

            if (fragment.statusMode != STATUS_NORMAL) {
                return;
            }
            fragment.binding.toolbarLatestReading.setVisibility(View.VISIBLE);
            fragment.binding.toolbarUnitsOfMeasure.setVisibility(View.VISIBLE);
            fragment.binding.bgTrendArrow.setVisibility(View.VISIBLE);
            fragment.showSensorIcon = true;
            fragment.binding.toolbarLatestReadingTime.setVisibility(View.VISIBLE);
        }

        //Adjust background color
        fragment.setStatusBackground(status);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because onResume, which runs later, subscribes to several of its subjects and
        // calls its methods.
        mainViewModel = d.h.b.h_2.L(getActivity()).a(MainViewModel.class);
    }

    /**
     * Configures listeners, the axis label, limit lines, axis ranges, renderer, marker and
     * formatters once per view; the threshold values are read from the patient settings at this
     * point and are not reread elsewhere in this class.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        notifier = new AlarmNotifier(getContext(), false);

        //Set time filter listener
        binding.timeFilter1.setOnClickListener(timeFilterClickListener);
        binding.timeFilter2.setOnClickListener(timeFilterClickListener);
        binding.timeFilter3.setOnClickListener(timeFilterClickListener);
        binding.timeFilter4.setOnClickListener(timeFilterClickListener);

        /*
        Get current units from prefs and display appropriate
        */
        binding.homeChartYLabel.setText(getContext().getString(AppPrefs.getPatientSettings
                (getContext()).unitsOfMeasure == 0 ? R.string.mmol_L : R.string.mg_dL));
        PatientSettings settings = AppPrefs.getPatientSettings(getContext());
        // unitsOfMeasure 0 keeps the stored thresholds as they are and labels the axis mmol/L; any
        // other value multiplies them by 18 and labels it mg/dL, so a high threshold of 10.0 is
        // drawn at 180.
        float high = (float) (AppPrefs.getPatientSettings(getContext()).unitsOfMeasure != 0
                ? settings.highThreshold * 18.0 : settings.highThreshold);

        //Show low threshold in chart
        float low = (float) (AppPrefs.getPatientSettings(getContext()).unitsOfMeasure != 0
                ? settings.lowThreshold * 18.0 : settings.lowThreshold);
        YAxis axisLeft = binding.homeScreenChart.getAxisLeft();
        LimitLine line1 = new LimitLine(high, "");
        line1.i = getResources().getColor(R.color.limitLineHigh);
        line1.b(5f, 3f, 0f);

        axisLeft.b(line1);
        LimitLine line2 = new LimitLine(low, "");
        line2.i = getResources().getColor(R.color.limitLineLow);
        line2.b(5f, 3f, 0f);

        axisLeft.b(line2);

        //Set zero line
        LimitLine line5 = new LimitLine(0f, "");
        // A solid line at 0 in the white_2 color, width 1, beside the dashed threshold lines.
        line5.i = getResources().getColor(R.color.white_2);
        line5.c(1f);
        axisLeft.b(line5);

        high = (float) (AppPrefs.getPatientSettings(getActivity()).unitsOfMeasure != 0
                ? settings.highThresholdAlarm * 18.0 : settings.highThresholdAlarm);
        // Alarm lines are drawn only when the matching all-switch is 1, at the alarm thresholds
        // converted the same way, with the label text 12 placed at the right top.
        boolean highSwitch = settings.highalarmAllSwitchStatus == 1;
        if (highSwitch) {
            LimitLine line3 = new LimitLine(high, "12");

            line3.c(1f);
            line3.b(5f, 3f, 0f);
            line3.m = LimitLine.LimitLabelPosition.RIGHT_TOP;
            line3.a(0f);
            line3.i = getResources().getColor(R.color.color_high_alarm_limit);
            line3.f = getResources().getColor(R.color.white_2);
            axisLeft.b(line3);
        }

        low = (float) (AppPrefs.getPatientSettings(getActivity()).unitsOfMeasure != 0
                ? settings.lowThresholdAlarm * 18.0 : settings.lowThresholdAlarm);


        boolean lowSwitch = settings.lowalarmAllSwitchStatus == 1;
        if (lowSwitch) {
            LimitLine line4 = new LimitLine(low, "12");

            line4.c(1f);
            line4.b(5f, 3f, 0f);
            line4.m = LimitLine.LimitLabelPosition.RIGHT_TOP;
            line4.i = getResources().getColor(R.color.color_low_alarm_limit);
            line4.a(0f);

            line4.f = getResources().getColor(R.color.white_2);
            axisLeft.b(line4);
        }

        axisLeft.w = true;

        //Show the fixed units
        axisLeft.s = false;

        // The fixed left-axis range matches across units: -11 × 18 = -198 and 22.4 × 18 = 403.2,
        // so the chart keeps the same shape in either unit.
        float leftMax;
        float leftMin;
        if (settings.unitsOfMeasure == 0) {
            //Fixed units required for this view
            leftMin = (float) (-11.0);
            axisLeft.h(leftMin);

            leftMax = 22.4F;
            axisLeft.g(leftMax);

        } else {
            leftMin = (float) (-198.0);
            axisLeft.h(leftMin);
            leftMax = 403.19998F;
            axisLeft.g(leftMax);
        }


        //Set label renderer for left axis
        binding.homeScreenChart.setRendererLeftYAxis(new LimitLineRenderer(
                binding.homeScreenChart.getViewPortHandler(),
                binding.homeScreenChart.s(YAxis.AxisDependency.LEFT),
                binding.homeScreenChart.a(YAxis.AxisDependency.LEFT)));


        YAxis rightAxis = binding.homeScreenChart.getAxisRight();
        rightAxis.a = false;

        // Bubbles are drawn after lines, so they sit on top of the reading line.
        binding.homeScreenChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BUBBLE
        });

        //Disable scaling
        binding.homeScreenChart.setScaleYEnabled(false);
        // With both scale directions off, the chart cannot be pinch-zoomed, and its zoom only
        // changes through the reset in the chart stream.
        binding.homeScreenChart.setScaleXEnabled(false);

        binding.homeScreenChart.getDescription().g = ("");
        binding.homeScreenChart.getLegend().a = (false);
        binding.homeScreenChart.setNoDataText(getResources().getString(R.string.chart_no_avaible_data));

        ChartMarkerView markerView =
                new ChartMarkerView(getContext(), R.layout.custom_marker_view);
        markerView.setChartView(binding.homeScreenChart);
        binding.homeScreenChart.setMarker(markerView);

        // The time axis uses HH:mm labels through TimeAxisFormatter, which also holds this
        // fragment and the axis.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
        XAxis topAxis = binding.homeScreenChart.getXAxis();
        topAxis.H = (XAxis.XAxisPosition.BOTTOM);
        topAxis.s = (false);

        //Display time axis and bottom
        topAxis.g = new TimeAxisFormatter(this, timeFormatter, topAxis);


        // Read here so updateAlarmLabels, first called from onResume, finds it set.
        patientSettings = AppPrefs.getPatientSettings(getContext());
        binding.addEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog = new EventEntryDialog(getActivity(), null);
                infoDialog.show();
            }
        });

        // A missing alarm all-switch is defaulted to 1 and saved back, so later reads see a value.
        if (patientSettings.alarmAllSwitchStatus == null) {
            patientSettings.alarmAllSwitchStatus = 1;
            AppPrefs.savePatientSettings(getContext(), patientSettings);
        }

        binding.highZantLayout.setOnClickListener(new ShowDialogClickListener(this));
        binding.fullScreenEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotation is refused while the history fetch flag is set. The handler only
                // requests an orientation; the layout switch happens in onConfigurationChanged,
                // which is also where landscape becomes true.
                boolean getHistoryIng = AppPrefs.getBoolean(getContext(), "get_history_data_ing", false);
                if (getHistoryIng) {
                    Toast.makeText(getContext(), R.string.get_history_data_statue, Toast.LENGTH_SHORT).show();
                } else {
                    if (landscape) {
                        landscape = false;
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        });
    }

    /**
     * Returns true whenever the activity reports first entry or a self-close, regardless of
     * readings, and otherwise when the newest reading for the stored transmitter since session
     * start is missing or older than 6 minutes: a reading 5 minutes old gives false and one 7
     * minutes old gives true. The session start is stored in seconds and converted to millis, and
     * the host activity must be a SingleActivity.
     */
    public final boolean isNoRecentReading() {
        String transmitterId = AppPrefs.getString(getActivity(), "transmitter_id_key", "");
        long start = TimeUnit.SECONDS.toMillis(AppPrefs.getLong(getActivity(),
                "session_start_time", 0L));
        List<BgReading> bgReadingList = ((BgReadingDaoImpl) InfinovoDb.getInstance(getActivity())
                .bgReadingDao()).getLatestReadingsLimited(1, transmitterId, start);

        boolean noReading = false;

        if (((SingleActivity) getActivity()).isFirstIn() || ((SingleActivity) getActivity()).isCloseBySelf()) {
            //if close reminder by self or firstIn current interface will not show.
            noReading = true;
        } else if (bgReadingList.size() == 1 &&
                bgReadingList.get(0).time + TimeUnit.MINUTES.toMillis(6)
                        > System.currentTimeMillis()) {
            //Last reading time is less than 6 minutes ago
            noReading = false;
        } else {
            noReading = true;
        }

        return noReading;


    }

    /**
     * Safe to call with null or an already hidden dialog; only a showing dialog is dismissed.
     */
    public final void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * On success the current activity is finished and a new SingleActivity is started with
     * targetFlag 1; the removal itself is added to disposables, so a pause also ends it.
     */
    public final void removeSensor() {
        MainViewModel.IRemoveSensorCallback callback = new MainViewModel.IRemoveSensorCallback() {
            @Override
            public void onRemoveSensorSuccess() {
                requireActivity().finish();
                requireActivity().startActivity(new Intent(getContext(), SingleActivity.class)
                        .putExtra("targetFlag", 1));
            }
        };
        disposables.c(mainViewModel.removeSensor(callback));
    }


    /**
     * Inserts one transmitter record with status "1", the given end time formatted and raw, and
     * the last RSSI; the latch is set even when the insert was skipped, so later calls do nothing.
     */
    public final void recordSessionEnd(long time) {
        if (!transmitterStopRecorded) {
            TransmitterInfoModel model = new TransmitterInfoModel();
            model.setTsnStatus("1");
            model.setStopTime(model.format.format(time));
            model.setStopTimestamp(time + "");
            model.setStartSoc(CGMService.lastRssi);
            TransmitterInfoModel.insertTransmitterInfo(model);
        }
        transmitterStopRecorded = true;
    }

    /**
     * Only a SingleActivity host records anything; a TransmitterExceptionTask is queued on the
     * shared executor only when the type differs from the activity's previous one, so B01 reported
     * twice queues one task, and the new type is stored either way.
     */
    public final void recordAbnormalType(String abnormalType) {
        if (getActivity() != null && getActivity() instanceof
                SingleActivity) {

            SingleActivity singleActivity = (SingleActivity) getActivity();
            if (!singleActivity.getPreAbnormalType()
                    .equals(abnormalType)) {
                //Record the abnormal type when it changes
                AppExecutors.executor.execute(new TransmitterExceptionTask(abnormalType));
            }
            ((SingleActivity) getActivity()).setPreAbnormalType(abnormalType);
        }
    }

    /**
     * Shows the history loading title with the code statusLabels[2] on a normal background, hiding
     * the action button.
     */
    public final void showHistoryLoading() {
        binding.linkLostTitle.setVisibility(View.VISIBLE);
        binding.linkAbnormalButton.setVisibility(View.GONE);
        binding.linkLostTitle.setText(getResources().getString(R.string.system_get_history));
        binding.linkLostDetail.setVisibility(View.GONE);
        binding.tvHomeCode.setVisibility(View.VISIBLE);
        binding.tvHomeCode.setText(statusLabels[2]);

        setStatusBackground(CgmStatus2.CgmStatusNormal);
    }

    public final void showFlaggedStatus(int error) {
        // -1024 redraws without forcing the title, button and code views visible; any other value
        // forces them visible first.
        if (error != -1024) {
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.tvHomeCode.setVisibility(View.VISIBLE);
        }
        // Only the lowest set slot is drawn; with no slot set nothing changes, including the views
        // just made visible.
        for (int index = 0; index < alertFlags.length; index++) {
            if (alertFlags[index] == 1) {
                showSensorState(index);
                return;
            }
        }
    }

    /**
     * Draws one status slot: resets the icon flag and background, fills the title, button and code
     * for the slot, and in most branches records the abnormal type or posts a notification. The
     * fault check comes after slots 0, 1 and 2, so any higher slot on a faulted session gets the
     * fault layout and returns early; slot 3 matches no branch and only gets the shared tail.
     */
    public final void showSensorState(int index) {
        showSensorIcon = false;
        setStatusBackground(CgmStatus2.CgmStatusNone);
        if (index == 0) {
            statusMode = STATUS_ABNORMAL;
            binding.linkLostTitle.setVisibility(View.INVISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.linkLostDetail.setVisibility(View.GONE);
            binding.linkAbnormalButton.setText(getResources().getString(R.string.add_new_transmitter));
            binding.tvHomeCode.setVisibility(View.INVISIBLE);

        } else if (index == 1) {
            statusMode = STATUS_ABNORMAL;
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkLostTitle.setText(getResources().getString(R.string.ble_off_link_lost));
            binding.linkAbnormalButton.setVisibility(View.GONE);
            binding.linkLostDetail.setVisibility(View.GONE);
            // The Bluetooth-off notification is posted each time this slot is drawn.
            notifier.showNotification(getString(R.string.ble_off_link_lost), "");
            binding.tvHomeCode.setVisibility(View.VISIBLE);
            binding.tvHomeCode.setText(statusLabels[1]);
            recordAbnormalType(statusLabels[1]);
            setStatusBackground(CgmStatus2.CgmStatusWarning);
        } else if (index == 2) {
            statusMode = STATUS_CONNECTING;
            binding.linkLostTitle.setVisibility(View.VISIBLE);

            // The help button for the connecting state appears only once timerHandler has stored
            // more1Minutes as true.
            if (AppPrefs.getBoolean(getActivity(), "more1Minutes", false)) {
                binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            } else {
                binding.linkAbnormalButton.setVisibility(View.GONE);
            }
            binding.linkLostDetail.setVisibility(View.GONE);
            binding.linkLostTitle.setText(getResources().getString(R.string.connecting_wait));
            binding.linkAbnormalButton.setText(getResources().getString(R.string.help_webview_fragment));
            binding.tvHomeCode.setVisibility(View.VISIBLE);
            binding.tvHomeCode.setText(statusLabels[0]);
        } else if (CalibrationCodeChecker.isFault(cgmSession)) {
            statusMode = STATUS_ABNORMAL;
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.linkLostIcon.setVisibility(View.GONE);
            binding.linkLostDetail.setVisibility(View.GONE);
            binding.linkLostTitle.setText(R.string.string_button_sure_replace);
            binding.linkAbnormalButton.setText(getResources().getString(R.string.new_session_title));
            binding.tvHomeCode.setVisibility(View.GONE);
            if (landscape) {
                applyChartVisibility(STATUS_NORMAL);
            } else {
                binding.toolbarLatestReading.setVisibility(View.INVISIBLE);
                binding.toolbarUnitsOfMeasure.setVisibility(View.INVISIBLE);
                binding.bgTrendArrow.setVisibility(View.INVISIBLE);
                binding.trendNotAvailableTv.setVisibility(View.INVISIBLE);
                binding.toolbarLatestReadingTime.setVisibility(View.INVISIBLE);
            }
            setStatusBackground(CgmStatus2.CgmStatusAbnormal);
            return;
        } else if (index == 4) {

            statusMode = STATUS_ABNORMAL;
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.linkLostIcon.setVisibility(View.GONE);
            binding.linkLostDetail.setVisibility(View.GONE);

            binding.linkLostTitle.setText(getResources().getString(R.string.sensor_stopped_alert));
            binding.daysRemainingText.setVisibility(View.GONE);
            binding.linkAbnormalButton.setText(getResources().getString(R.string.help_webview_fragment));
            binding.tvHomeCode.setVisibility(View.VISIBLE);
            binding.tvHomeCode.setText(statusLabels[5]);
            recordAbnormalType(statusLabels[5]);

            // The stopped-sensor record uses status "2" and the current time, written once per
            // fragment through sensorStopRecorded.
            if (!sensorStopRecorded) {
                TransmitterInfoModel model = new TransmitterInfoModel();
                model.setTsnStatus("2");
                String curTime = model.format.format(System.currentTimeMillis());
                model.setStopTime(curTime);
                model.setStopTimestamp(System.currentTimeMillis() + "");
                model.setStartSoc(CGMService.lastRssi);
                TransmitterInfoModel.insertTransmitterInfo(model);
            }
            sensorStopRecorded = true;
        } else if (index == 5) {

            statusMode = STATUS_ABNORMAL;
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.linkLostIcon.setVisibility(View.GONE);
            binding.linkLostDetail.setVisibility(View.GONE);

            binding.linkLostTitle.setText(getResources().getString(R.string.sensor_session_ended));
            binding.linkAbnormalButton.setText(getResources().getString(R.string.help_webview_fragment));
            binding.tvHomeCode.setVisibility(View.VISIBLE);
            // The code shown for an ended session is statusLabels[7].
            binding.tvHomeCode.setText(statusLabels[7]);

        } else if (index == 7) {
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.linkLostTitle.setText(getResources().getString(R.string.system_update_wait));
            binding.linkLostDetail.setVisibility(View.GONE);
            binding.linkAbnormalButton.setText(getResources().getString(R.string.help_webview_fragment));

            boolean getHistoryIng = AppPrefs.getBoolean(getContext(), "get_history_data_ing", false);
            boolean hasGetLast10 = AppPrefs.getBoolean(getContext(), "hasGetLast10", false);
            // The update-wait notification is posted at most once per resume, and only when no
            // history fetch is running or the last-10 fetch has finished.
            if ((!getHistoryIng ||
                    hasGetLast10) && !historyHintShown) {
                notifier.showNotification(getResources().getString(R.string.system_update_wait), "");
                historyHintShown = true;
            }
            statusMode = STATUS_ABNORMAL_RECOVER;
            binding.tvHomeCode.setVisibility(View.VISIBLE);
            //Show abnormal message
            int statusError = AppPrefs.getInt(getContext(), "recovery_status", 0);
            if (statusError == 1) {
                binding.tvHomeCode.setText(statusLabels[3]);
                recordAbnormalType(statusLabels[3]);
            } else if (statusError == 2) {
                binding.tvHomeCode.setText(statusLabels[4]);
                recordAbnormalType(statusLabels[4]);
            } else if (statusError == 3) {
                binding.tvHomeCode.setText(statusLabels[8]);
                recordAbnormalType(statusLabels[8]);
            }
            setStatusBackground(CgmStatus2.CgmStatusAbnormal);
        } else if (index == 8) {
            statusMode = STATUS_ABNORMAL;
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.linkLostDetail.setVisibility(View.GONE);
            binding.linkLostTitle.setText(getResources().getString(R.string.system_error_pair_sensor));
            binding.linkAbnormalButton.setText(getResources().getString(R.string.new_session_title));
            notifier.showNotification(getResources().getString(R.string.system_error_pair_sensor), "");
            binding.tvHomeCode.setVisibility(View.VISIBLE);
        } else if (index == 6) {
            statusMode = STATUS_ABNORMAL;
            binding.linkLostTitle.setVisibility(View.VISIBLE);
            binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            binding.linkLostDetail.setVisibility(View.GONE);
            binding.linkLostTitle.setText(getResources().getString(R.string.battery_low_pair_sensor));
            binding.linkAbnormalButton.setText(getResources().getString(R.string.new_session_title));
            notifier.showNotification(getString(R.string.battery_low_pair_sensor), "");
            binding.tvHomeCode.setVisibility(View.VISIBLE);
            binding.tvHomeCode.setText(statusLabels[6]);
            recordAbnormalType(statusLabels[6]);

        }

        // Shared tail for every branch except the fault one: landscape keeps the chart-only
        // layout, portrait hides the reading views.
        if (landscape) {
            applyChartVisibility(STATUS_NORMAL);
        } else {
            binding.toolbarLatestReading.setVisibility(View.INVISIBLE);
            binding.toolbarUnitsOfMeasure.setVisibility(View.INVISIBLE);
            binding.bgTrendArrow.setVisibility(View.INVISIBLE);
            binding.trendNotAvailableTv.setVisibility(View.INVISIBLE);
            binding.toolbarLatestReadingTime.setVisibility(View.INVISIBLE);
        }
    }

    public final void applyChartVisibility(int mode) {
        // Mode 0 is the landscape chart-only layout: every status and reading view is hidden and
        // only the filter bar shows.
        if (mode == 0) {
            binding.toolbarLatestReading.setVisibility(View.GONE);
            binding.toolbarUnitsOfMeasure.setVisibility(View.GONE);
            binding.bgTrendArrow.setVisibility(View.GONE);
            binding.trendNotAvailableTv.setVisibility(View.GONE);
            binding.toolbarLatestReadingTime.setVisibility(View.GONE);

            binding.cgmBackLayout.setVisibility(View.GONE);
            binding.linkLostTitle.setVisibility(View.GONE);
            binding.linkAbnormalButton.setVisibility(View.GONE);
            binding.linkLostIcon.setVisibility(View.GONE);
            binding.daysRemainingText.setVisibility(View.GONE);
            binding.homeInRangeCount.setVisibility(View.GONE);
            binding.highZantLayout.setVisibility(View.GONE);
            binding.homeTopView.setVisibility(View.GONE);

            binding.timeFilterBar.setVisibility(View.VISIBLE);
            binding.tvHomeCode.setVisibility(View.GONE);

        } else {
            // Any other mode is portrait: normal status shows the reading views and the normal
            // background, anything else shows the status row instead; both hide the filter bar.
            if (statusMode == STATUS_NORMAL) {
                binding.toolbarLatestReading.setVisibility(View.VISIBLE);
                binding.toolbarUnitsOfMeasure.setVisibility(View.VISIBLE);
                binding.bgTrendArrow.setVisibility(View.VISIBLE);
                if (showSensorIcon) {
                    binding.toolbarLatestReadingTime.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbarLatestReadingTime.setVisibility(View.INVISIBLE);
                }
                setStatusBackground(CgmStatus2.CgmStatusNormal);
            } else {
                binding.toolbarLatestReading.setVisibility(View.INVISIBLE);
                binding.toolbarUnitsOfMeasure.setVisibility(View.INVISIBLE);
                binding.bgTrendArrow.setVisibility(View.INVISIBLE);
                binding.trendNotAvailableTv.setVisibility(View.INVISIBLE);
                binding.linkLostTitle.setVisibility(View.VISIBLE);
                binding.tvHomeCode.setVisibility(View.VISIBLE);
                binding.linkAbnormalButton.setVisibility(View.VISIBLE);
            }

            binding.daysRemainingText.setVisibility(View.VISIBLE);
            binding.cgmBackLayout.setVisibility(View.VISIBLE);
            binding.homeInRangeCount.setVisibility(View.INVISIBLE);
            binding.highZantLayout.setVisibility(View.VISIBLE);
            binding.homeTopView.setVisibility(View.VISIBLE);
            binding.timeFilterBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the snooze banner and the high and low alarm-off markers from prefs and
     * patientSettings; for the markers this method only ever sets views VISIBLE and never hides
     * them.
     */
    public final void updateAlarmLabels() {
        long startSnoozeTime = AppPrefs.getLong(getContext(), "alarm_snooze_mills_second", 0);

        int snoozeTime = AppPrefs.getInt(getContext(), "last_alrm_miuts", 0);
        int alarmType = AppPrefs.getInt(getContext(), "alarm_type", 0);
        // The snooze banner shows only while the stored snooze end is in the future, 0 meaning
        // none; the minutes value is only used in the banner text, and tapping it runs
        // CancelAlarmListener for the stored alarm type.
        if (startSnoozeTime == 0 || startSnoozeTime - System.currentTimeMillis() <= 0) {
            binding.zant.setVisibility(View.GONE);
            binding.zantContent.setVisibility(View.GONE);
        } else {
            binding.zant.setVisibility(View.VISIBLE);
            binding.zantContent.setVisibility(View.VISIBLE);
            binding.zantContent.setOnClickListener(new CancelAlarmListener(this, alarmType));
            binding.zantContent.setText(getResources().getString(R.string.alram_suspend, snoozeTime));
        }

        int highAlarmAllSwitch = patientSettings.highalarmAllSwitchStatus;

        if (highAlarmAllSwitch == 0) {
            //If have current alarm in high/low alarm remove cancel veil
            if (alarmType != 0 && alarmType == 2) {
                // A snooze for alarm type 2 is hidden when high alarms are switched off.
                binding.zant.setVisibility(View.GONE);
                binding.zantContent.setVisibility(View.GONE);
            }
            binding.highCloseAllContent.setVisibility(View.VISIBLE);
            binding.highZantAll.setVisibility(View.VISIBLE);
            binding.highCloseAllContent.setText(getResources().getString(R.string.high_alarm_lable_content));
        } else {

            if (patientSettings.highalarmsSoundEnabled == 0) {
                binding.highCloseAllContent.setVisibility(View.VISIBLE);
                binding.highCloseAllContent.setText(getResources().getString(R.string.high_alarm_lable_content));
                binding.highJingyin.setVisibility(View.VISIBLE);
            }
            if (patientSettings.highalarmsVibrateEnabled == 0) {
                binding.highCloseAllContent.setVisibility(View.VISIBLE);
                binding.highCloseAllContent.setText(getResources().getString(R.string.high_alarm_lable_content));
                binding.highVibrateCloseIcon.setVisibility(View.VISIBLE);
            }
        }

        int lowAlarmAllSwitch = patientSettings.lowalarmAllSwitchStatus;

        if (lowAlarmAllSwitch == 0) {
            //If have current alarm in high/low alarm remove cancel veil
            if (alarmType != 0 && alarmType == 1) {
                // A snooze for alarm type 1 is hidden when low alarms are switched off.
                binding.zant.setVisibility(View.GONE);
                binding.zantContent.setVisibility(View.GONE);
            }
            binding.lowCloseAllContent.setVisibility(View.VISIBLE);
            binding.lowZantAll.setVisibility(View.VISIBLE);
            binding.lowCloseAllContent.setText(getResources().getString(R.string.low_alarm_lable_content));
        } else {
            if (patientSettings.lowalarmsSoundEnabled == 0) {
                binding.lowCloseAllContent.setVisibility(View.VISIBLE);
                binding.lowCloseAllContent.setText(getResources().getString(R.string.low_alarm_lable_content));
                binding.lowJingyin.setVisibility(View.VISIBLE);
            }

            if (patientSettings.lowalarmsVibrateEnabled == 0) {
                binding.lowCloseAllContent.setVisibility(View.VISIBLE);
                binding.lowCloseAllContent.setText(getResources().getString(R.string.low_alarm_lable_content));
                binding.lowVibrateCloseIcon.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * CgmStatusNone and any other value fall to the neutral drawable.
     */
    public final void setStatusBackground(CgmStatus2 cgmStatus2) {
        switch (cgmStatus2) {
            case CgmStatusNormal:
                binding.homeCgmStatus.setBackgroundResource(R.drawable.shape_sensor_status_normal);
                break;
            case CgmStatusAbnormal:
                binding.homeCgmStatus.setBackgroundResource(R.drawable.shape_sensor_status_abnormal);
                break;
            case CgmStatusWarning:
                binding.homeCgmStatus.setBackgroundResource(R.drawable.shape_sensor_status_warning);
                break;
            default:
                binding.homeCgmStatus.setBackgroundResource(R.drawable.shape_sensor_status_none);
                break;
        }
    }

    /**
     * Same cleanup as onDestroyView, which runs first, so here the fields are usually already null
     * and the null checks make the repeat harmless.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.d();
        }
        // Message 100 makes timerHandler reset its minute count and cancel the refresh task and
        // timer.
        timerHandler.sendEmptyMessage(100);
        if (linkLostDialog != null) {
            if (linkLostDialog.isShowing()) {
                linkLostDialog.dismiss();
            }
            linkLostDialog = null;
        }
        if (pendingDialog != null) {
            if (pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
            pendingDialog = null;
        }
        if (sensorStopDialog != null) {
            if (sensorStopDialog.isShowing()) {
                sensorStopDialog.dismiss();
            }
            sensorStopDialog = null;
        }
        if (pairingDialog != null) {
            if (pairingDialog.isShowing()) {
                pairingDialog.dismiss();
            }
            pairingDialog = null;
        }
        dismissDialog(alertDialog);
        alertDialog = null;
    }

    /**
     * Ends the subscriptions, stops the refresh timer, then dismisses and releases each dialog,
     * since they outlive the view otherwise.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            disposables.d();
        }
        timerHandler.sendEmptyMessage(100);
        if (linkLostDialog != null) {
            if (linkLostDialog.isShowing()) {
                linkLostDialog.dismiss();
            }
            linkLostDialog = null;
        }
        if (pendingDialog != null) {
            if (pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
            pendingDialog = null;
        }
        if (sensorStopDialog != null) {
            if (sensorStopDialog.isShowing()) {
                sensorStopDialog.dismiss();
            }
            sensorStopDialog = null;
        }
        if (pairingDialog != null) {
            if (pairingDialog.isShowing()) {
                pairingDialog.dismiss();
            }
            pairingDialog = null;
        }
        dismissDialog(alertDialog);
        alertDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends every subscription from onResume; onResume builds them all again.
        disposables.d();
    }

    /**
     * Counted up by timerHandler for each message whose what is 60 or less and reset to 0 on all
     * others.
     */
    public int elapsedMinutes = 0;
    /**
     * While this holds -100, the chart stream skips status changes and keeps the last reading text
     * whenever isNoRecentReading is true.
     */
    public Integer lastAlertId = -100;
    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. A what of 60 or less counts a minute, 100 stops the refresh
     * timer, and any other value stops the timer and then chooses a status from sensorStatus.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 60) {
                elapsedMinutes++;
            } else if (msg.what == 100) {
                elapsedMinutes = 0;
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;
                }
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
            } else {
                elapsedMinutes = 0;
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;
                }
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }

                // A stopped sensor replaces slot 2 with slot 4, and a session due to end replaces
                // slots 2 and 4 with slot 5, so the stop or end state is drawn instead of the
                // connecting one.
                if (sensorStatus == CGMService.SensorStatus.STOPPED) {
                    alertFlags[2] = 0;
                    alertFlags[4] = 1;
                    showFlaggedStatus(1);
                } else if (sensorStatus == CGMService.SensorStatus.SENSOR_DUE_TO) {
                    alertFlags[2] = 0;

                    alertFlags[4] = 0;
                    alertFlags[5] = 1;
                    showFlaggedStatus(1);
                } else {
                    // Stored so the connecting state in showSensorState shows its help button from
                    // now on.
                    AppPrefs.putBoolean(getActivity(), "more1Minutes", true);
                    // Slot 2 is raised only when isNoRecentReading is true; the value 100 passed
                    // on is not -1024, so the status views are forced visible.
                    if (isNoRecentReading()) {
                        alertFlags[2] = 1;
                        showFlaggedStatus(100);
                    }
                }
            }

            super.handleMessage(msg);
        }
    };

}
