package app.ui.handlers;

import android.content.Context;
import app.export.excel.AppPrefs;
import com.infinovo.androidmixp3share.R;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.util.MyApplication;

// The colour of the latest reading: red below the low limit, yellow above the high limit, the accent colour in range.
public final class ReadingColorMapper implements g.a.r.j_2 {
    public static final ReadingColorMapper INSTANCE = new ReadingColorMapper();

    @Override
    public Object apply(Object o) {
        BgReading reading = (BgReading) o;
        Context context = MyApplication.instance;
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        int colorRes = reading.value < settings.lowThreshold ? R.color.light_red_color
                : reading.value > settings.highThreshold ? R.color.light_yellow_color : R.color.colorAccent;
        return io.reactivex.Observable.just(context.getResources().getColor(colorRes)); // CgmFragment switch-maps to it
    }
}
