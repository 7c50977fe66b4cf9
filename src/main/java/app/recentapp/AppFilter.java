package app.recentapp;

import android.content.Context;

import one.browser.video.downloader.web.navigation.R;

/**
 * Names of the recent-app screen's duration choices, as the duration dialog shows them: 1 the last
 * hour, 2 today, 3 yesterday, 4 the last 7 days, 5 the last 30 days (the chart buckets them per
 * minute, per hour of day and per day, see app.usage.ChartDataUpdater). Any other value gives
 * an empty label.
 */
public final class AppFilter {
    private AppFilter() {
    }

    public static String getLabel(int duration, Context context) {
        switch (duration) {
            case 1:
                return context.getString(R.string.duration_last_hour);
            case 2:
                return context.getString(R.string.today);
            case 3:
                return context.getString(R.string.yesterday);
            case 4:
                return context.getString(R.string.duration_last_7_days);
            case 5:
                return context.getString(R.string.thirty_days);
            default:
                return "";
        }
    }
}
