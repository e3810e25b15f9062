/*
 * Drives a sensor warm-up screen. A once-a-second tick reads the session start and warm-up end
 * times from AppPrefs, fills the progress ring, the clock subtitle and the countdown, and, once
 * the end time passes, either clicks the go-home button or pushes the current service back into
 * serviceSubject. While resumed, it also follows the service's sensor status and Bluetooth state
 * and recolours the divider through updateCgmStatusIndicator. The navigation destination read in
 * onViewCreated decides between the startup flow and the embedded one. A Handler owns a
 * java.util.Timer that message codes restart, stop or end.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.MainHomeFragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.CircularProgressScreenBinding;
import app.ui.handlers.CgmServiceViewModel;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.sensor.setup.WarmupTimerTask;
import app.sensor.setup.ServiceFieldSelector;
import app.sensor.setup.TransmitterInfoInserter;
import app.sensor.setup.SensorStatusHandler;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class SensorWarmupFragment extends Fragment {
	public static final String TAG = SensorWarmupFragment.class.getSimpleName();
	public CgmServiceViewModel viewModel;
	public CircularProgressScreenBinding binding;
	/**
	 * Holds the subscriptions that live as long as the view: the transmitter-info stream and the
	 * one-second tick. onDestroyView clears them.
	 */
	public CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Holds only the sensor-status and Bluetooth subscriptions made in onResume. Clearing it in
	 * onPause stops them without touching the tick, and each resume subscribes afresh without
	 * duplicates.
	 */
	private final CompositeDisposable resumeDisposables = new CompositeDisposable();

	/**
	 * Set in onViewCreated from the current navigation destination. It equals
	 * R.id.sensor_warmup_startup when the screen runs in the startup flow.
	 */
	public int startDestinationId;
	/**
	 * Compared with sensorStatus when the handler gets 1001. A change, or no earlier value, resets
	 * elapsedTicks before the timer restarts.
	 */
	public CGMService.SensorStatus lastSensorStatus;
	public CGMService.SensorStatus sensorStatus;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity owner = getActivity();
		viewModel = h_2.L(owner).a(CgmServiceViewModel.class);
		// Each service emitted by serviceSubject is mapped through ServiceFieldSelector and passed
		// to TransmitterInfoInserter. The subscription sits in disposables, so it ends with the
		// view, not on pause.
		disposables.add(viewModel.serviceSubject
				.flatMap(ServiceFieldSelector.INSTANCE)
				.subscribe(TransmitterInfoInserter.INSTANCE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater layoutInflater;

		NavController navController = NavHostFragment.findNavController(this);
		NavDestination currDest = navController.getCurrentDestination();
		int dest = currDest.getId();

		// In the startup flow the layout is inflated with StartupStyle; elsewhere the fragment's
		// own inflater is used.
		if (dest == R.id.sensor_warmup_startup) {

			FragmentActivity activity = getActivity();
			ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.StartupStyle);
			layoutInflater = inflater.cloneInContext(contextThemeWrapper);
		} else {
			layoutInflater = getLayoutInflater();
		}

		// Inflated with no parent, so the root's layout params come from whoever attaches it.
		View result = layoutInflater.inflate(R.layout.sensor_warmup_fragment_layout, null, false);
		// id always holds the view being looked up, so if a lookup returns null the exception
		// below names exactly that first missing view.
		int id = R.id.cali_alert_text;
		TextView caliAlertText = result.findViewById(R.id.cali_alert_text);
		if (caliAlertText != null) {
			id = R.id.connection_status;
			TextView connectionStatus = result.findViewById(R.id.connection_status);
			if (connectionStatus != null) {
				id = R.id.go_to_homescreen;
				Button goToHomescreen = result.findViewById(R.id.go_to_homescreen);
				if (goToHomescreen != null) {
					id = R.id.home_cgm_status;
					View homeCgmStatus = result.findViewById(R.id.home_cgm_status);
					if (homeCgmStatus != null) {
						id = R.id.logo_image;
						ImageView logoImage = result.findViewById(R.id.logo_image);
						if (logoImage != null) {
							id = R.id.minutes_left_big;
							TextView minutesLeftBig = result.findViewById(R.id.minutes_left_big);
							if (minutesLeftBig != null) {
								id = R.id.transmitter_id_label;
								TextView transmitterIdLabel = result.findViewById(R.id.transmitter_id_label);
								if (transmitterIdLabel != null) {
									id = R.id.transmitter_id_title;
									TextView transmitterIdTitle = result.findViewById(R.id.transmitter_id_title);
									if (transmitterIdTitle != null) {
										id = R.id.warmup_progress;
										CircularProgressBar warmupProgress = result.findViewById(R.id.warmup_progress);
										if (warmupProgress != null) {
											// The layout root must be a ConstraintLayout, or this
											// cast throws ClassCastException.
											ConstraintLayout root = (ConstraintLayout) result;
											this.binding = new CircularProgressScreenBinding(root, caliAlertText, connectionStatus, goToHomescreen, homeCgmStatus, logoImage, minutesLeftBig, transmitterIdLabel, transmitterIdTitle, warmupProgress);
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

		String missingId = result.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public void onResume() {
		super.onResume();
		String factory_id = AppPrefs.getString2(getContext(), "factory_id", "");
		// A non-empty factory_id shows the "will start at" title; a missing or empty one shows the
		// calibrate-after title instead.
		if (factory_id != null && factory_id.length() != 0 && !factory_id.equals("")) {
			TextView titleView = binding.title;
			Resources resources = getResources();
			titleView.setText(resources.getString(R.string.will_start_at));
		} else {
			TextView titleView = binding.title;
			Resources resources = getResources();
			titleView.setText(resources.getString(R.string.please_cali_after));
		}


		boolean isStartUp = startDestinationId == R.id.sensor_warmup_startup;
		Log.i(TAG, "SensorWarmup onResume isStartUp=" + isStartUp);
		// flatMap keeps the status stream of every emitted service and delivers each status to
		// SensorStatusHandler on the main thread.
		resumeDisposables.add(viewModel.serviceSubject
				.flatMap(CGMService::observeSensorStatus)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SensorStatusHandler(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
		// switchMap drops the previous service's Bluetooth stream when a new service arrives.
		// Because of startWith(true), the first value seen is true, which leaves the indicator
		// alone.
		resumeDisposables.add(viewModel.serviceSubject
				.switchMap(CGMService::observeBluetoothEnabled)
				.startWith(true)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new io.reactivex.functions.Consumer() {
					@Override
					public void accept(Object o) {
						boolean bluetoothEnabled = (boolean) o;
						// Only a false value changes the indicator. True never resets it, so the
						// warning stays until another caller sets a new status.
						if (!bluetoothEnabled) {
							updateCgmStatusIndicator(CgmStatus2.CgmStatusWarning);
						}
					}
				}, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends only the onResume subscriptions. clear, unlike dispose, leaves the container usable
		// for the next onResume.
		resumeDisposables.clear();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		NavController navController = NavHostFragment.findNavController(this);
		NavDestination currDest = navController.getCurrentDestination();
		startDestinationId = currDest.getId();
		Button button;

		// INVISIBLE, not GONE, keeps the button's space in the layout outside the startup flow.
		if (startDestinationId == R.id.sensor_warmup_startup) {
			button = binding.button;
			button.setVisibility(View.VISIBLE);
		} else {
			button = binding.button;
			button.setVisibility(View.INVISIBLE);
		}


		Log.i(TAG, "onViewCreated isStartUp=" + (startDestinationId == R.id.sensor_warmup_startup));
		binding.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isBtnEnabled = binding.button.isEnabled();
				boolean isStartUp = startDestinationId == R.id.sensor_warmup_startup;
				Log.w(TAG, "goToHomeScreen isStartUp=" + isStartUp + ", isBtnEnabled=" + isBtnEnabled);
				// The handler checks isEnabled itself, so a performClick from the tick does
				// nothing while the button is disabled or outside the startup flow.
				if (isStartUp && isBtnEnabled) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isFromWarmup", true);
					// A navigate failure, such as the action not existing from the current
					// destination, is logged instead of crashing the click.
					try {
						NavHostFragment.findNavController(SensorWarmupFragment.this).navigate(R.id.sensor_warmup_to_home, bundle, null);
					} catch (Exception ex) {
						Log.w(TAG, "goToHomeScreen error=" + ex.getMessage());
						ex.printStackTrace();
					}
				}
			}
		});
		// Ticks every second on the computation scheduler. startWith(0L) gives an immediate first
		// tick, and observeOn moves every tick, that one included, to the main thread where the
		// views are touched.
		disposables.add(Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
				.startWith(0L).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new io.reactivex.functions.Consumer() {
					@Override
					public void accept(Object o) {
						long delta = (long) o;
						// Each tick marks warm-up as in progress; only the end-time branch below
						// clears the flag.
						AppPrefs.putBoolean2(SensorWarmupFragment.this.getContext(), "polarity_progress_ing", true);
						long sessionStart = AppPrefs.getLong2(SensorWarmupFragment.this.getContext(), "session_start_time", 0L);
						// Both times are epoch seconds: polarity_value is turned into a Date after
						// toMillis, and sessionStart is converted from seconds.
						long polarity_value = GlucoseUnits.getWarmupEndSeconds(SensorWarmupFragment.this.getContext());

						// The end, start and clock are all truncated to whole epoch minutes, so
						// the ring and the minute countdown work in minutes.
						long warmupObservableSeconds = TimeUnit.SECONDS.toMinutes(polarity_value);
						long time_my = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
						long time_my_second = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
						long startImestamp = TimeUnit.SECONDS.toMinutes(sessionStart);

						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

						// HH:mm in the default time zone, so the subtitle shows the clock time at
						// which warm-up ends.
						String dateString = sdf.format(new Date(TimeUnit.SECONDS.toMillis(polarity_value)));
						binding.subtitle.setText(dateString);
						binding.progressRing.setAnimateProgress(true);
						// Example: start 60000 s (minute 1000), end 63600 s (minute 1060), now
						// minute 1030. This gives maximum 60, progress 30 and timeLeft 30, shown
						// with the minutes string.
						binding.progressRing.setMaximum(warmupObservableSeconds - startImestamp);
						binding.progressRing.setProgress(time_my - startImestamp);
						long timeLeft = warmupObservableSeconds - time_my;

						// Past the end the minute difference goes negative, so it is clamped to 0.
						if (timeLeft < 0L) {
							timeLeft = 0L;
						}
						// In the last two minutes (timeLeft 0 or 1) the counter switches to
						// seconds: with end 63600 s and now 63555 s it shows 45. Once those
						// seconds reach zero, the current minute is at or past the end minute, so
						// timeLeft was clamped and the fallback shows 0.
						if (timeLeft < 2L) {
							long timeLeftSeconds = polarity_value - time_my_second;
							TextView counterView;
							String counterText;
							if (timeLeftSeconds > 0L) {
								counterView = binding.counter;
								counterText = String.format(getString(R.string.warmup_seconds_remaining), timeLeftSeconds);
							} else {
								counterView = binding.counter;
								counterText = String.format(getString(R.string.warmup_seconds_remaining), timeLeft);
							}
							counterView.setText(counterText);
						} else {
							TextView counterView = binding.counter;
							String counterText = String.format(getString(R.string.warmup_minutes_remaining), timeLeft);
							counterView.setText(counterText);
						}

						// Runs on every tick from the end time on, not once, until the
						// subscription is cleared. In the startup flow it clicks the button;
						// elsewhere it re-emits the current service so serviceSubject subscribers
						// run again.
						if (polarity_value - time_my_second <= 0L) {
							if (startDestinationId == R.id.sensor_warmup_startup) {
								binding.button.performClick();
							} else {
								viewModel.serviceSubject.onNext(viewModel.cgmService);
							}
							AppPrefs.putBoolean2(SensorWarmupFragment.this.getContext(), "polarity_progress_ing", false);
						}
					}
				}, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
		// The divider starts in the normal colour; the onResume subscriptions may change it later.
		updateCgmStatusIndicator(CgmStatus2.CgmStatusNormal);
	}

	/**
	 * Statuses for the status divider; updateCgmStatusIndicator maps each to a background
	 * drawable.
	 */
	public enum CgmStatus2 {

		CgmStatusNone,
		CgmStatusNormal,
		CgmStatusAbnormal,
		CgmStatusWarning
	}

	/**
	 * Changes only the divider's background. A null status throws NullPointerException from the
	 * switch; CgmStatusNone and any unmatched value use the none drawable.
	 */
	public final void updateCgmStatusIndicator(CgmStatus2 cgmStatus) {

		View divider;
		switch (cgmStatus) {
			case CgmStatusNormal:
				divider = binding.divider;
				divider.setBackgroundResource(R.drawable.shape_sensor_status_normal);
				break;
			case CgmStatusAbnormal:
				divider = binding.divider;
				divider.setBackgroundResource(R.drawable.shape_sensor_status_abnormal);
				break;
			case CgmStatusWarning:
				divider = binding.divider;
				divider.setBackgroundResource(R.drawable.shape_sensor_status_warning);
				break;
			case CgmStatusNone:
			default:
				divider = binding.divider;
				divider.setBackgroundResource(R.drawable.shape_sensor_status_none);

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the tick and transmitter subscriptions so no later callback touches the destroyed
		// view's binding.
		disposables.clear();
		// Code 100 asks the handler to cancel the Timer. The message is queued, so the cancel runs
		// on a later pass of the handler's looper.
		handler.sendEmptyMessage(100);
	}

	/**
	 * Counted up by messages with what <= 60. Reset to 0 on a status change at restart and when
	 * warm-up ends.
	 */
	public int elapsedTicks = 0;
	public TimerTask timerTask;
	/**
	 * A cancelled java.util.Timer cannot be scheduled again, so every restart builds a new Timer
	 * and TimerTask.
	 */
	public Timer timer;


	// what <= 60 counts a tick, 100 stops the timer, 1001 restarts it, anything else ends the warm-up
	public Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the looper of the thread that constructs
        // the fragment, so every branch below runs there rather than on the Timer's own thread.
        @Override
        public void handleMessage(Message msg) {

            if (msg.what <= 60) {
                elapsedTicks++;
            } else if (msg.what == 100) {
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

            } else if (msg.what == 1001) {
                // On a restart request the tick count is kept only if the sensor status matches
                // the last restart. Any running timer is cancelled first, so at most one is ever
                // scheduled.
                if (lastSensorStatus == null || lastSensorStatus != sensorStatus) {
                    elapsedTicks = 0;
                }
                lastSensorStatus = sensorStatus;
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // WarmupTimerTask runs on the Timer's background thread, first after one second
                // and then every second.
                timerTask = new WarmupTimerTask(SensorWarmupFragment.this);
                timer = new Timer();
				timer.schedule(timerTask, 1000L, 1000L);

            } else {
                // Any code other than 100, 1001 or those up to 60 ends the warm-up. The timer
                // stops first; if GlucoseUnits reports warm-up finished, nothing else runs, not
                // even the tick reset or super.handleMessage.
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (GlucoseUnits.isWarmupFinished()) {
                    return;
                }
                // The preference is written only while attached, since getActivity is null after
                // detach.
                if (getActivity() != null)
                    AppPrefs.putBoolean2(getActivity(), "more1Minutes", true);
                // The startup flow navigates home without arguments. Inside MainHomeFragment, the
                // parent's status becomes UNKNOWN and the service is re-emitted so subscribers
                // refresh.
                if (startDestinationId == R.id.sensor_warmup_startup) {
                    NavHostFragment.findNavController(SensorWarmupFragment.this)
                            .navigate(R.id.sensor_warmup_to_home, null, null);
                } else if (getParentFragment() instanceof MainHomeFragment) {
                    MainHomeFragment parentFragment = ((MainHomeFragment) getParentFragment());
                    parentFragment.sensorStatus = CGMService.SensorStatus.UNKNOWN;
                    viewModel.serviceSubject.onNext(viewModel.cgmService);
                }

                elapsedTicks = 0;
            }

            super.handleMessage(msg);
        }
	};
}
