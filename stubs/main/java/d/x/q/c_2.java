// Stand-in for androidx.room.util.StringUtil under its shrunk name: a = appendPlaceholders.
package d.x.q;

import androidx.room.util.StringUtil;

public class c_2 {
    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
