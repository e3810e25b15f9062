package common.util;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.db.dao.BgReadingDaoImpl;

import java.util.List;

/**
 * Small text, list and colour helpers of the chart and the screens.
 */
public class AppUtils {

    public static String concatNumber(String prefix, int number) {
        return prefix + number;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** The reading {@code n} places from the end (1 = the last). */
    public static BgReading getItemAt(List<BgReading> readings, int n) {
        return readings.get(readings.size() - n);
    }

    public static BgReadingDaoImpl getReadingDao(Context service) {
        return InfinovoDb.getDatabase(service).bgReadingDao();
    }

    public static boolean isTextEmpty(TextView view) {
        return TextUtils.isEmpty(view.getText().toString());
    }

    /** The colour of that resource, for the data set's points. */
    public static int resolveColor(Fragment fragment, int colorRes, Object dataSet, int circleColorRes) {
        return fragment.getResources().getColor(circleColorRes);
    }
}
