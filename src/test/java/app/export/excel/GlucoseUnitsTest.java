package app.export.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The rules the screens, the sensor parser and the network setup take from GlucoseUnits, called as they call it. */
@RunWith(RobolectricTestRunner.class)
public class GlucoseUnitsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void roundingAndEmptyOrMissingValuesFollowTheCallersRules() {
        // ReadingParser: sensor values are kept to two decimals, half up
        assertEquals(5.56, GlucoseUnits.convert(5.555), 1e-9);
        // TimeInTargetObserver / AlarmCheckTask compare readings and thresholds at one decimal, half up
        assertEquals(3.9, GlucoseUnits.round(3.85), 1e-9);
        // 3.9F widened to a double is not exactly 3.9, but after rounding to one decimal both are
        // equal.
        assertEquals(GlucoseUnits.round(3.9F), GlucoseUnits.round(3.9), 1e-9);
        // AlarmCheckTask / LogbookAdapter: a mg/dL limit counts as the whole number shown (rounded up)
        assertEquals(71, GlucoseUnits.normalizeFloat(3.9F * 18));
        // EventEntryDialog / AbsPercentFormatter: at most one decimal, no trailing ".0"
        assertEquals("5", GlucoseUnits.formatValue(5.0));
        assertEquals("12.5", GlucoseUnits.formatValue(12.5));

        // ApiServiceProvider / RemoteApiGateway: the base URL setting, and no value for an unknown name
        assertEquals("http://127.0.0.1:8080/", GlucoseUnits.getString(context, "SERVER_BASE_URL_NAME"));
        // An unknown name gives null, so callers must handle a missing setting.
        assertNull(GlucoseUnits.getString(context, "NO_SUCH_SETTING"));
        // factory code and password checks of the sensor and registration screens: empty or missing input is refused
        assertFalse(GlucoseUnits.isNumeric(""));
        assertFalse(GlucoseUnits.isNumeric(null));
        assertFalse(GlucoseUnits.isValidPassword(null));
        // 8 characters without a digit and 7 with one are both refused.
        assertFalse(GlucoseUnits.isValidPassword("abcdefgh"));
        assertFalse(GlucoseUnits.isValidPassword("abc1234"));
        assertTrue(GlucoseUnits.isValidPassword("abcd1234"));
        // EventEntryDialog: a date it can't read becomes "now" instead of failing
        assertTrue(Math.abs(GlucoseUnits.parseDate("").getTime() - new Date().getTime()) < 5000);
    }
}
