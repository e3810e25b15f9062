// Stand-in for androidx.appcompat.app.AlertDialog (half-restored R8 name d.b.c.AlertDialog); only its Builder is
// used under this name (the dialogs it makes are the real AlertDialog). Builder: a = create, b = setMessage(int),
// d = setNegativeButton(CharSequence, l), e = setPositiveButton(int, l), f = setTitle(int), g = setView(int),
// h = setView(View), i = show.
package d.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {
    protected AlertDialog() {
    }

    public static class Builder extends androidx.appcompat.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        public androidx.appcompat.app.AlertDialog a() {
            return create();
        }

        public Builder b(int messageId) {
            setMessage(messageId);
            return this;
        }

        public Builder d(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public Builder e(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        public Builder f(int titleId) {
            setTitle(titleId);
            return this;
        }

        public Builder g(int layoutResId) {
            setView(layoutResId);
            return this;
        }

        public Builder h(View view) {
            setView(view);
            return this;
        }

        public androidx.appcompat.app.AlertDialog i() {
            return show();
        }
    }
}
