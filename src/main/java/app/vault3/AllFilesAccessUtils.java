/*
 * Reports whether the system has a settings screen that can grant this app all-files access. The
 * answer is found once and kept in a static field.
 */
package app.vault3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public final class AllFilesAccessUtils {
   // -1 until checked, then 1 if a settings screen handles the request and 0 if not.
   public static int supportState = -1;

   public static boolean isAllFilesAccessSettingAvailable(Context context) {
      // API 29 and below always report false and never touch the cached state.
      if (Build.VERSION.SDK_INT <= 29) {
         return false;
      } else {
         // Only the first call on API 30 and above asks the PackageManager; later calls reuse
         // supportState until something resets it to -1.
         if (supportState == -1) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            // The package: URI points the request at this app's own entry.
            intent.setData(Uri.parse("package:".concat(context.getPackageName())));
            byte state;
            if (packageManager.queryIntentActivities(intent, 0).size() > 0) {
               state = 1;
            } else {
               state = 0;
            }

            supportState = state;
         }

         boolean available;
         if (supportState == 1) {
            available = true;
         } else {
            available = false;
         }

         return available;
      }
   }
}
