/*
 * Spreads a usage Span over the minutes it covers, adding milliseconds to a map keyed by minute
 * since the epoch. It also builds one-column ContentValues and finishes request responses.
 */
package app.scan;

import android.content.ContentValues;

import java.util.Calendar;
import java.util.HashMap;
import java.util.function.BiFunction;

import request.Request;

import signature.Span;

public final class MinuteUsageCollector implements BiFunction, Request.Listener {

    public static ContentValues buildValues(String columnName, String value) {
        ContentValues values = new ContentValues();
        values.put(columnName, value);
        return values;
    }

    @Override
    public void onResponse(Request.Response response, Request request) {
        response.finish();
    }

    @Override
    public Object apply(Object partialResult, Object newSession) {
        final HashMap<Long, Integer> perMinuteUsage = (HashMap<Long, Integer>) partialResult;
        final Span session = (Span) newSession;
        long left = session.end;
        final long start = session.start;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        int startSeconds = c.get(Calendar.SECOND);
        long minute = start / 1000 / 60;
        // Spread the session's milliseconds over the minutes it covers, at most 60000 per minute.
        while (left > 0) {
            Integer usageObj = perMinuteUsage.get(minute);
            int current = (null == usageObj) ? 0 : usageObj;
            int minuteRemaining = 60 - startSeconds;
            if (minuteRemaining > left / 1000.0D) {
                final long proposal = current + left;
                int sum = (int) Math.min(60000L, proposal);
                perMinuteUsage.put(minute, sum);
                break;
            } else {
                final long proposal = (long) (minuteRemaining * 1000);
                int sum = Math.min(60000, (int) (current + proposal));
                perMinuteUsage.put(minute, sum);
                left -= proposal;
                minute++;
                startSeconds = 0;
            }
        }
        return perMinuteUsage;
    }
}
