// Stand-in for androidx.fragment.app.FragmentTransaction (R8 name d.o.b.i0): holds the real transaction;
// h = replace(int, Fragment), d = commit, i = setCustomAnimations, g = doAddOp (op 2 = replace, else add).
package d.o.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class i0 {
    public final FragmentTransaction transaction;

    public i0(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public i0 h(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int d() {
        return transaction.commit();
    }

    public i0 i(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public void g(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }
}
