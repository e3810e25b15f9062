// Stands for com.google.zxing.integration.android.IntentIntegrator (zxing-android-embedded 4.3.0): the options the
// code sets as fields (b fragment, c extras, d capture activity, e request code) go to the real integrator in a()
package e.h.d.p.a;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.util.HashMap;
import java.util.Map;

public class a {
    public final Activity activity;
    /** supportFragment */
    public Fragment b;
    /** moreExtras */
    public final Map<String, Object> c = new HashMap<>();
    /** captureActivity */
    public Class<?> d;
    /** requestCode */
    public int e = IntentIntegrator.REQUEST_CODE;

    public a(Activity activity) {
        this.activity = activity;
    }

    /** initiateScan() */
    public final void a() {
        IntentIntegrator integrator = b != null ? IntentIntegrator.forSupportFragment(b) : new IntentIntegrator(activity);
        for (Map.Entry<String, Object> extra : c.entrySet()) {
            integrator.addExtra(extra.getKey(), extra.getValue());
        }
        if (d != null) {
            integrator.setCaptureActivity(d);
        }
        integrator.setRequestCode(e);
        integrator.initiateScan();
    }

    /** parseActivityResult(int, Intent) */
    public static b_2 b(int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode, intent);
        return new b_2(result);
    }
}
