package app.export.excel;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import java.util.Date;

/**
 * Checks about the phone and the screens (location, resources, navigation) and the small numeric helpers of the trend.
 */
public class DeviceInfo {

    public static void adjustResources(Resources resources) {
        GlucoseUnits.updateResources(resources);
    }

    public static void configure(Resources resources) {
        GlucoseUnits.updateResources(resources);
    }

    public static boolean isLocationEnabled(Context context) {
        return GlucoseUnits.isLocationEnabled(context);
    }

    public static boolean isValidPassword(String password) {
        return GlucoseUnits.isValidPassword(password);
    }

    public static Date parseDate(String text) {
        return GlucoseUnits.parseDate(text);
    }

    public static int trendFactor(double second, double first) {
        return GlucoseUnits.rateLevel(second, first);
    }

    /** True while the QR pairing screen is in front: the main screen then does not move on by itself. */
    public static boolean shouldSkipNavigation() {
        Activity current = MyApplication.instance == null ? null : MyApplication.instance.currentActivity;
        return current != null && current.getClass().getSimpleName().startsWith("QR");
    }

    /** Least-squares line through the points: {slope, intercept}; the slope is 0 for a single point. */
    public static double[] linearFit(double[] x, double[] y) {
        int n = Math.min(x.length, y.length);
        double sumX = 0, sumY = 0, sumXY = 0, sumXX = 0;
        for (int i = 0; i < n; i++) {
            sumX += x[i];
            sumY += y[i];
            sumXY += x[i] * y[i];
            sumXX += x[i] * x[i];
        }
        double denominator = n * sumXX - sumX * sumX;
        double slope = (n == 0 || denominator == 0) ? 0 : (n * sumXY - sumX * sumY) / denominator;
        double intercept = n == 0 ? 0 : (sumY - slope * sumX) / n;
        return new double[]{slope, intercept};
    }
}
