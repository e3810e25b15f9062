// Stands for org.joda.time.format.DateTimeFormat (Joda-Time 2.10.9): forPattern()
package n.c.a.s;

import org.joda.time.format.DateTimeFormat;

public final class a {
    private a() {
    }

    /** forPattern(String) */
    public static b_2 a(String pattern) {
        return new b_2(DateTimeFormat.forPattern(pattern));
    }
}
