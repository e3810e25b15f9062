// Stands for org.joda.time.format.DateTimeFormatter (Joda-Time 2.10.9): print()
package n.c.a.s;

import org.joda.time.ReadableInstant;
import org.joda.time.format.DateTimeFormatter;

public final class b_2 {
    public final DateTimeFormatter formatter;

    public b_2(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /** print(ReadableInstant) */
    public String e(ReadableInstant instant) {
        return formatter.print(instant);
    }
}
