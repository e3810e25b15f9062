// Stand-in for an R8-merged holder of androidx static helpers (shrunk name d.q.i0.a):
// l = CursorUtil.getColumnIndexOrThrow, e = Room.databaseBuilder,
// i = Navigation.findNavController(Activity, int), j = Navigation.findNavController(View).
package d.q.i0;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import androidx.room.util.CursorUtil;

import d.x.RoomDatabase;

public class a {
    public static int l(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    public static <T extends androidx.room.RoomDatabase> RoomDatabase.a<T> e(Context context, Class<T> klass, String name) {
        return new RoomDatabase.a<>(context, klass, name);
    }

    public static NavController i(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }

    public static NavController j(View view) {
        return Navigation.findNavController(view);
    }
}
