// Stand-in for androidx.appcompat.widget.PopupMenu (R8 name d.b.g.s0); s0.a = PopupMenu.OnMenuItemClickListener.
package d.b.g;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class s0 extends PopupMenu {
    public s0(Context context, View anchor) {
        super(context, anchor);
    }

    public interface a extends PopupMenu.OnMenuItemClickListener {
    }
}
