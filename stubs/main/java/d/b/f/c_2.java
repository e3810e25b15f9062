// Stand-in for androidx.appcompat.view.ContextThemeWrapper (R8 name d.b.f.c_2).
package d.b.f;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class c_2 extends ContextThemeWrapper {
    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
