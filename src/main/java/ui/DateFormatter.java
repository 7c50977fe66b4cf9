/*
 * Turns dates and byte counts into display strings. formatDate uses the locale's SHORT date style.
 * formatRelativeTime shows "today" or "yesterday" strings for recent past timestamps and a date
 * otherwise, and caches the start of the current day in lastMidnightMillis. formatFileSize scales
 * by powers of 1024 with one decimal place.
 */
package ui;

import android.content.Context;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class DateFormatter {
   public static final int DEFAULT_FORMAT;
   /**
    * Start of the current day in local time, in epoch ms; 0 until the first past timestamp is
    * formatted.
    */
   public static long lastMidnightMillis;

   public static String formatDate(long millis) {
      return formatDate(millis, null);
   }

   public static String formatDate(long millis, @Nullable Locale locale) {
      DateFormat formatter;
      // A null locale falls back to the default locale at the time of the call.
      if (locale == null) {
         locale = Locale.getDefault();
      }

      formatter = DateFormat.getDateInstance(DateFormat.SHORT, locale);
      return formatter.format(millis);
   }

   public static String formatFileSize(long sizeInBytes) {
      String result;
      if (sizeInBytes == 0L) {
         result = "0";
      } else if (sizeInBytes < 1024L) {
         result = sizeInBytes + " B";
      } else {
         // The floor of log base 1024 picks the unit. For 1536, log is about 1.06, so the unit is
         // "KMGTPE" index 0 = K, and 1536 / 1024 gives "1.5 KB". Near Long.MAX_VALUE, log reaches
         // 6 and gives E.
         double log = Math.log((double)sizeInBytes) / Math.log(1024.0D);
         String unit = "" + "KMGTPE".charAt((int)log - 1);
         result = String.format(Locale.US, "%.1f %sB", (double)sizeInBytes / Math.pow(1024.0D, (double)((int)log)), unit);
      }

      return result;
   }

   public static String formatRelativeTime(Context context, long timestamp) {
      Locale locale = Locale.getDefault();

      String result;
      label58: {
         try {
            long currentTime = System.currentTimeMillis();
            String suffix;
            // A timestamp in the future is never shown as today; it gets the plain date.
            if (currentTime < timestamp) {
               suffix = "" + formatDate(timestamp, locale);
            } else {
               currentTime = System.currentTimeMillis();
               long todayMidnightMillis;
               // Recompute the cached start of today once the day has passed
               if (lastMidnightMillis <= 0L || currentTime <= lastMidnightMillis || currentTime >= lastMidnightMillis + 86400000L) {
                  Calendar cal = Calendar.getInstance();
                  Date date = new Date(currentTime);
                  cal.setTime(date);
                  // Zeroing the time fields
                  // gives local midnight of the current day.
                  cal.set(Calendar.HOUR_OF_DAY, 0);
                  cal.set(Calendar.MINUTE, 0);
                  cal.set(Calendar.SECOND, 0);
                  cal.set(Calendar.MILLISECOND, 0);
                  Date dateMidnight = cal.getTime();
                  todayMidnightMillis = dateMidnight.getTime();
                  lastMidnightMillis = todayMidnightMillis;
               } else {
                  todayMidnightMillis = lastMidnightMillis;
               }

               // For example, with midnight at M, a timestamp of M + 1 h gives today, M - 1 h
               // gives yesterday, and M - 25 h gives the formatted date.
               if (timestamp >= todayMidnightMillis) {
                  suffix = context.getString(R.string.date_suffix_today);
               } else if (timestamp >= todayMidnightMillis - 86400000L) {
                  suffix = context.getString(R.string.date_suffix_yesterday);
               } else {
                  suffix = formatDate(timestamp, locale);
               }
            }

            result = suffix;
            break label58;
         } catch (Exception e) {
         }

         // Reached only when the block above throws; the break skips it on success.
         result = formatDate(timestamp, locale);
      }

      return result;
   }

   static {
      // lastMidnightMillis starts at 0 so that the first relative-time call computes midnight.
      DEFAULT_FORMAT = 0;
      String tag = Logger2.tag;
      lastMidnightMillis = 0L;
   }
}
