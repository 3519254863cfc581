/*
 * Date helpers that format timestamps in the app's display locale and test whether a time falls on
 * the current local day.
 */
package app.util2;

import android.annotation.SuppressLint;

import app.locale.LocaleManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class DateUtils2 {
  static {
    new ThreadLocal() {
      @Override
      public final Object initialValue() {
        return new HashMap();
      }
    };
  }

  public static String formatDate(long objValue) {
    SimpleDateFormat sdf = createDateFormat("yyyy/MM/dd");
    Date date = new Date(objValue);
    return sdf.format(date);
  }

  /**
   * Today runs from local midnight for a span of 86400000 ms, with the start inclusive and the end
   * exclusive.
   */
  public static boolean isToday(long timeInMillis) {
    boolean isToday = false;
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    long today = calendar.getTimeInMillis();
    long tomorrow = today + 86400000;
    if (timeInMillis >= today && timeInMillis < tomorrow) {
      isToday = true;
    }
    return isToday;
  }

  @SuppressLint({"SimpleDateFormat"})
  public static SimpleDateFormat createDateFormat(String pattern) {
    // Each call builds a new formatter, so callers never share a SimpleDateFormat, which is not
    // thread-safe.
    return new SimpleDateFormat(pattern, LocaleManager.shared.getDisplayLocale());
  }

  public static String getCurrentDateString() {
    Calendar cal = Calendar.getInstance();
    // Calendar months start at 0, hence the + 1; the parts are joined with dots and are not
    // zero-padded.
    return String.valueOf(cal.get(Calendar.YEAR)) + "." + String.valueOf(cal.get(Calendar.MONTH) + 1) + "." + String.valueOf(cal.get(Calendar.DATE));
  }
}
