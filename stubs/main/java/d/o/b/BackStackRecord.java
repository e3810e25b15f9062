// Stand-in for androidx.fragment.app.BackStackRecord (half-restored R8 name d.o.b.BackStackRecord), as d.o.b.a.
package d.o.b;

import androidx.fragment.app.FragmentManager;

public class BackStackRecord extends a {
    public BackStackRecord(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
