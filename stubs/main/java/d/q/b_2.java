// Stand-in for androidx.lifecycle.AndroidViewModel (R8 name d.q.b_2), the base class of the app's view models.
package d.q;

import android.app.Application;

public class b_2 extends AndroidViewModel {
    public b_2(Application application) {
        super(application);
    }
}
