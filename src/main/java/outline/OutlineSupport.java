package outline;

/**
 * Share helpers of the statistics charts.
 */
public class OutlineSupport {

    /** {@code count} as a share of {@code total}, on a scale of {@code scale} (100 for percent). */
    public static double percentOf(int count, double total, double scale) {
        return total == 0 ? 0 : count / total * scale;
    }
}
