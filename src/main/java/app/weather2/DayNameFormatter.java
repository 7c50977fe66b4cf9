/*
 * Turns a timestamp into a weekday label, full or short, taken from the app's string resources;
 * today's date gets its own label in place of a weekday.
 */
package app.weather2;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import one.browser.video.downloader.web.navigation.R;

public final class DayNameFormatter {
    @Nullable
    public static String getDayLabel(@NonNull Context context, long timeMillis, boolean shorter) {
        // This is checked first, so a timestamp from today never yields a weekday name.
        if (DateUtils.isToday(timeMillis)) {
            return context.getString(R.string.wu_today);
        }
        int strRes = 0;
        // Stays -1 for timestamps of zero or below; that matches no case, so null is returned.
        int dayOfWeek = -1;
        if (timeMillis > 0) {
            // Calendar.getInstance uses the default time zone, so the weekday is the one in the
            // device's zone.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeMillis);

            // The switch counts from Monday (1) to Sunday (7), whatever day the locale's week
            // starts on, so the day value is lowered by one before the switch, and 0 wraps to 7.
            dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            if (--dayOfWeek == 0) {
                dayOfWeek = 7;
            }
        }
        // The case labels are Calendar constants used only for their values 1 to 7: a Wednesday
        // has DAY_OF_WEEK 4, drops to 3, matches Calendar.TUESDAY and picks the Wednesday strings.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                strRes = shorter ? R.string.wu_week_monday_short : R.string.wu_week_monday;
                break;
            case Calendar.MONDAY:
                strRes = shorter ? R.string.wu_week_tuesday_short : R.string.wu_week_tuesday;
                break;
            case Calendar.TUESDAY:
                strRes = shorter ? R.string.wu_week_wednesday_short : R.string.wu_week_wednesday;
                break;
            case Calendar.WEDNESDAY:
                strRes = shorter ? R.string.wu_week_thursday_short : R.string.wu_week_thursday;
                break;
            case Calendar.THURSDAY:
                strRes = shorter ? R.string.wu_week_friday_short : R.string.wu_week_friday;
                break;
            case Calendar.FRIDAY:
                strRes = shorter ? R.string.wu_week_saturday_short : R.string.wu_week_saturday;
                break;
            case Calendar.SATURDAY:
                strRes = shorter ? R.string.wu_week_sunday_short : R.string.wu_week_sunday;
                break;
        }
        return strRes != 0 ? context.getString(strRes) : null;
    }
}
