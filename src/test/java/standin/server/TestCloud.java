// Test support (not a test): starts the stand-in cloud on the port the app's SERVER_BASE_URL_NAME names (8080), waiting
// while another test run on the same machine still holds it, and waits on the main looper for the app's answers.
package standin.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

public final class TestCloud {
    private TestCloud() {
    }

    public static InfinovoCloudServer start() {
        // This allows three minutes of retries, 200 ms apart, which is about 900 attempts.
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                return InfinovoCloudServer.start(8080);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                pause(200);
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s (network and Rx io threads are real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        // This runs even on timeout. waitFor does not report failure, so callers must check the
        // condition themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception ends the wait.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
