package app.device.util;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeZoneOffset {
    public static long offset(TimeUnit unit) {
        final Calendar cal = Calendar.getInstance();
        final TimeZone tz = cal.getTimeZone();
        final int ms = tz.getOffset(cal.getTimeInMillis());
        return unit.convert(ms, TimeUnit.MILLISECONDS);
    }
}
