// Stand-in for androidx.appcompat.app.AlertDialog (R8 name d.b.c.h_2); only its Builder h_2.a is used under this
// name, with the members of d.b.c.AlertDialog.Builder.
package d.b.c;

import android.content.Context;

public class h_2 extends AlertDialog {
    protected h_2() {
    }

    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }

        public a(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
