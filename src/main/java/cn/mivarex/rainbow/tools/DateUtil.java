/*
 * Decides whether an expiry string still lies in the future, accepting either a date alone or a
 * date with a time.
 */
package cn.mivarex.rainbow.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 有效期是否未过：日期（yyyy-MM-dd，当天有效）或时间（yyyy-MM-dd HH:mm:ss）还没到时返回true
     */
    public static boolean getTime(String time) {
        if (time == null) {
            return false;
        }
        time = time.trim();
        try {
            Date end;
            // Strings longer than 10 chars are parsed as date and time. A plain date is moved to
            // the start of the next day, so it stays valid through its whole last day. Null or
            // unparseable input gives false.
            if (time.length() > 10) {
                end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
                c.add(Calendar.DAY_OF_MONTH, 1);
                end = c.getTime();
            }
            return new Date().before(end);
        } catch (ParseException e) {
            return false;
        }
    }
}
