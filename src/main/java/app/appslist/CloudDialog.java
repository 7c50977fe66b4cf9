package app.appslist;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * The legacy file manager's cloud dialog, which its new-item menu opens under the tag
 * "cloud_fragment". What it shows exists nowhere in the tree. The cloud table
 * (app.database3.CloudDatabase) asks it whether it may be used.
 */
public class CloudDialog extends DialogFragment {

    /**
     * Whether the cloud entries may be read or written from context: as the cloud table's twin
     * (app.cache.CloudDatabaseHelper) checks, the screen must still be there.
     */
    public static boolean isReady(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
