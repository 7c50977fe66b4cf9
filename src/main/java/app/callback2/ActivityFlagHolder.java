/*
 * Immutable pair that bundles a main activity with a boolean flag so both travel as one object.
 */
package app.callback2;

import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class ActivityFlagHolder {
    public final MainActivity activity;
    public final boolean flag;

    public ActivityFlagHolder(MainActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
