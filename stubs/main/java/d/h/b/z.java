// Stand-in for androidx.core.app.ShareCompat.IntentBuilder (R8 name d.h.b.z): a = getIntent.
package d.h.b;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.ShareCompat;

public class z extends ShareCompat.IntentBuilder {
    public z(Context context) {
        super(context);
    }

    public Intent a() {
        return getIntent();
    }
}
