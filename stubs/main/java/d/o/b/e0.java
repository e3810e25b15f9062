// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (R8 name d.o.b.e0):
// c = getCount, d = getItemPosition.
package d.o.b;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class e0 extends FragmentStatePagerAdapter {
    public e0(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract int c();

    public int d(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public int getItemPosition(Object object) {
        return d(object);
    }
}
