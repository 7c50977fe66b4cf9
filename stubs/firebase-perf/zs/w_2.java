/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: its device cache under the shortened name that the program's holder
 * (app.ads.DelayedAdTask) uses, with only the preferences field that the holder opens.
 */
package zs;

import android.content.SharedPreferences;

public class w_2 {
    public SharedPreferences a;
}
