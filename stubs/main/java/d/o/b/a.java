// Stand-in for androidx.fragment.app.BackStackRecord (R8 name d.o.b.a): new a(fm) = fm.beginTransaction().
package d.o.b;

import androidx.fragment.app.FragmentManager;

public class a extends i0 {
    public a(FragmentManager fragmentManager) {
        super(fragmentManager.beginTransaction());
    }
}
