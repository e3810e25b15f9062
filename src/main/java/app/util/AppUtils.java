/*
 * Gives the CGM service its database access objects through InfinovoDb.getDatabase, plus small
 * list and text helpers. Several methods return exactly what another one returns, so callers may
 * use either name.
 */
package app.util;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CgmSessionDao;

import java.util.List;

/**
 * Shortcuts of the CGM service to the app's database, and small list/text helpers.
 */
public class AppUtils {

    public static BgReadingDaoImpl bgReadingDao(Context service) {
        return InfinovoDb.getDatabase(service).bgReadingDao();
    }

    /**
     * Returns the same BgReading DAO as bgReadingDao, and getTransmitterDao does too.
     */
    public static BgReadingDaoImpl getDao(Context service) {
        return bgReadingDao(service);
    }

    public static BgReadingDaoImpl getTransmitterDao(Context service) {
        return bgReadingDao(service);
    }

    public static CgmSessionDao getSessionDao(Context service) {
        return InfinovoDb.getDatabase(service).cgmSessionDao();
    }

    public static CgmSessionDao sessionDao(Context service) {
        return getSessionDao(service);
    }

    /** The reading {@code n} places from the end (1 = the last). */
    public static BgReading fromEnd(List<BgReading> readings, int n) {
        // Counts back from the list size: with five readings and n = 1 this reads index 4, and n =
        // 5 reads index 0. An n of 0, or one above the size, gives an index outside the list,
        // which List.get rejects.
        return readings.get(readings.size() - n);
    }

    public static boolean isEmpty(TextView view) {
        // The shown text is turned into a String first, so a view that shows nothing counts as
        // empty.
        return TextUtils.isEmpty(view.getText().toString());
    }

    public static StringBuilder messageBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
