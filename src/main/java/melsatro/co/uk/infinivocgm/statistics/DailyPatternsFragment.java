/*
 * Draws one day's glucose readings as a single line chart. loadRange stores the day's start,
 * queries readings for the range, transmitter and session, and observes the live result. Each
 * emission rebuilds the chart through showReadings, so lastRequestMillis must be set before that
 * query is observed. configureChart turns off zooming and formats the x axis as HH:mm, and both
 * label views are hidden.
 */
package melsatro.co.uk.infinivocgm.statistics;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import d.x.RxRoom;

import app.chart.ChartMarkerView;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingListCopyTask;
import app.db.dao.BgReadingListTask;
import app.export.excel.AppPrefs;
import app.statistics.BaseSingleDayFragment;
import app.statistics.DailyPatternsAxisFormatter;
import app.statistics.GlucoseLineRenderer;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.infinovo.androidmixp3share.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import app.export.excel.GlucoseUnits;
import e.g.a.a.c.c_2;
import e.g.a.a.e.o_2;
import e.g.a.a.e.p_2;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class DailyPatternsFragment extends BaseSingleDayFragment {
  public LiveData<List<BgReading>> shownReadings; // the day shown: its observer goes when another day is loaded
  private DisposableContainerHolder unused;

  // start of the shown day: the x values are in units of 100 seconds after it
  public long lastRequestMillis;

  @Override
  public Chart createChart() {
    return new LineChart(getContext());
  }

  @Override
  public void configureChart(c_2 chart) {
    LineChart lineChart = (LineChart) chart;
    lineChart.setScaleEnabled(false);
    lineChart.setPinchZoom(false);
    lineChart.setDoubleTapToZoomEnabled(false);
    lineChart.setDrawGridBackground(false);
    lineChart.getXAxis().g = new DailyPatternsAxisFormatter(this, new SimpleDateFormat("HH:mm"));
  }

  // the readings of the day, as one line
  @Override
  public void loadRange(DateTime start, DateTime end) {
    // Must be set before the query is observed, because showReadings measures every x value from
    // this instant.
    lastRequestMillis = start.getMillis();
    String transmitterId = AppPrefs.getPrefs(getContext()).getString("transmitter_id_key", "");
    // The session start is stored in seconds and is converted to milliseconds when it is passed to
    // the query.
    long sessionStartTime = AppPrefs.getLong(getContext(), "session_start_time", 0L);
    BgReadingDaoImpl dao = InfinovoDb.getDatabase(getContext()).bgReadingDao();
    // The old observer has to be detached before the field is reassigned, otherwise the previous
    // day's updates would keep redrawing the chart.
    if (shownReadings != null) shownReadings.removeObservers(getViewLifecycleOwner());
    (shownReadings = dao.getLiveReadingsInRange(start.getMillis(), end.getMillis(), transmitterId, TimeUnit.SECONDS.toMillis(sessionStartTime)))
        .observe(getViewLifecycleOwner(), readings -> showReadings((List<BgReading>) readings));
  }

  public void showReadings(List<BgReading> readings) {
    // The flag is true only when unitsOfMeasure equals 1, and it chooses the display conversion
    // below.
    boolean mgdl = settings.unitsOfMeasure == 1;
    ArrayList<o_2> entries = new ArrayList<>();
    for (BgReading reading : readings) {
      // The millisecond difference is truncated to whole seconds and then divided by 100. For
      // example, a reading 2 h 30 min after the start gives 9,000,000 ms, then 9000 s, then x =
      // 90.0.
      entries.add(new o_2(((reading.time - lastRequestMillis) / 1000L) / 100.0f, (float) GlucoseUnits.convertForDisplay(reading.value, mgdl)));
    }
    com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(entries, "");
    set.p = entries;
    set.H0();
    // An empty list still gives a set with no entries, so the chart is redrawn blank instead of
    // keeping older points.
    chart.setData(new p_2(set));
    chart.invalidate();
  }

  @Override
  public void styleFirstLabel(TextView first) {
    first.setVisibility(View.GONE);
  }

  @Override
  public void styleSecondLabel(TextView second) {
    second.setVisibility(View.GONE);
  }
}
