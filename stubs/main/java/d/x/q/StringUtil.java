// Stand-in for androidx.room.util.StringUtil as half-restored by the decompiler; see c_2.
package d.x.q;

public class StringUtil extends c_2 {
    public static void appendPlaceholders(StringBuilder builder, int count) {
        a(builder, count);
    }
}
