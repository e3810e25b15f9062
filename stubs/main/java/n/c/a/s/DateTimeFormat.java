// Stands for org.joda.time.format.DateTimeFormat (Joda-Time 2.10.9) under its shrunk package
package n.c.a.s;

import org.joda.time.format.DateTimeFormatter;

public final class DateTimeFormat {
    private DateTimeFormat() {
    }

    public static DateTimeFormatter forPattern(String pattern) {
        return org.joda.time.format.DateTimeFormat.forPattern(pattern);
    }
}
