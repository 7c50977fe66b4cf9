/*
 * Immutable wrapper that carries one Activity reference in a single final field.
 */
package dravovex;

import android.app.Activity;

final public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
