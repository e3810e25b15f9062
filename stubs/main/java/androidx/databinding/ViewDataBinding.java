// Replacement for androidx.databinding.ViewDataBinding (databinding runtime, not served): holds the root view;
// shrunk members b() executeBindings, d() hasPendingBindings, h() requestRebind, f(...) mapBindings
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    public final Object mBindingComponent;
    public final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent;
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** executeBindings() */
    public abstract void b();

    /** hasPendingBindings() */
    public abstract boolean d();

    /** requestRebind(): the bindings have no expressions, so they run at once */
    public void h() {
        b();
    }

    public void executePendingBindings() {
        if (d()) {
            b();
        }
    }

    /** mapBindings(): puts the root in bindings[0] and each view whose id is in ids at its index */
    public static void f(d.k.e_2 bindingComponent, View root, Object[] bindings, SparseIntArray ids, boolean isRoot) {
        if (isRoot) {
            bindings[0] = root;
        }
        collect(root, bindings, ids);
    }

    private static void collect(View view, Object[] bindings, SparseIntArray ids) {
        int index = ids.get(view.getId(), -1);
        if (view.getId() != View.NO_ID && index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, ids);
            }
        }
    }
}
