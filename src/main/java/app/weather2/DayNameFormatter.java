package app.weather2;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

public final class DayNameFormatter {
    /**
     * Today gets a fixed label. Other times get a short or full weekday name. The result is null
     * when timeMillis is 0 or negative.
     */
    @Nullable
    public static String getDayLabel(@NonNull Context context, long timeMillis, boolean shorter) {
        if (DateUtils.isToday(timeMillis)) {
            return context.getString(2131958023);
        }
        int strRes = 0;
        int dayOfWeek = -1;
        // A non-positive time leaves dayOfWeek at -1. That value matches no case, so null is
        // returned.
        if (timeMillis > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeMillis);

            // When the week starts on Sunday, the day value is lowered by one before the switch,
            // and 0 wraps to 7.
            boolean isSundayFirst = cal.getFirstDayOfWeek() == Calendar.SUNDAY;
            dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            if (isSundayFirst && --dayOfWeek == 0) {
                dayOfWeek = 7;
            }
        }
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                strRes = shorter ? 2131958027 : 2131958026;
                break;
            case Calendar.MONDAY:
                strRes = shorter ? 2131958035 : 2131958034;
                break;
            case Calendar.TUESDAY:
                strRes = shorter ? 2131958037 : 2131958036;
                break;
            case Calendar.WEDNESDAY:
                strRes = shorter ? 2131958033 : 2131958032;
                break;
            case Calendar.THURSDAY:
                strRes = shorter ? 2131958025 : 2131958024;
                break;
            case Calendar.FRIDAY:
                strRes = shorter ? 2131958029 : 2131958028;
                break;
            case Calendar.SATURDAY:
                strRes = shorter ? 2131958031 : 2131958030;
                break;
        }
        return strRes != 0 ? context.getString(strRes) : null;
    }
}
