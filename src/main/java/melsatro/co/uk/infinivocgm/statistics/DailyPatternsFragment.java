package melsatro.co.uk.infinivocgm.statistics;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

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
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class DailyPatternsFragment extends BaseSingleDayFragment {
  private DisposableContainerHolder unused;
}
