// Stands for com.google.zxing.integration.android.IntentResult (zxing-android-embedded 4.3.0): a_4 = contents
package e.h.d.p.a;

import com.google.zxing.integration.android.IntentResult;

public final class b_2 {
    public final IntentResult result;
    /** contents */
    public final String a_4;

    public b_2(IntentResult result) {
        this.result = result;
        this.a_4 = result == null ? null : result.getContents();
    }
}
