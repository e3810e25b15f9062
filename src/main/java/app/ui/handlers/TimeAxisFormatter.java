package app.ui.handlers;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.infinovo.androidmixp3share.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeAxisFormatter extends e.g.a.a.f.g_2 {

    public final CgmFragment host;
    public final SimpleDateFormat dateFormat;
    public final XAxis axis;

    public TimeAxisFormatter(CgmFragment host, SimpleDateFormat dateFormat, XAxis axis) {
        this.host = host;
        this.dateFormat = dateFormat;
        this.axis = axis;
    }

    /**
     * Called when a value from an axis is to be formatted
     * before being drawn. A dashed limit line is added where the label is midnight.
     *
     * @param time float representing an axis label
     * @return the formatted time label
     */
    @Override
    public String b(float time) {
        // Axis values are hundreds of seconds after lastRefreshTime, e.g. 36.0 gives 3600 s, one
        // hour later; the cast drops fractions of a second.
        long timeInSeconds = (long) (time * 100);
        Date startDate = new Date(host.lastRefreshTime + TimeUnit.SECONDS.toMillis(timeInSeconds));
        // Matches only when the format yields exactly "00:00"; a limit line is added on every such
        // call.
        if (dateFormat.format(startDate).equals("00:00")) {
            LimitLine todayLine = new LimitLine(time, "");
            todayLine.i = host.getResources().getColor(R.color.alert_content_color);
            todayLine.b(5, 3, 0);
            this.axis.b(todayLine);
        }
        return dateFormat.format(new Date(host.lastRefreshTime + TimeUnit.SECONDS.toMillis(timeInSeconds)));
    }
}
