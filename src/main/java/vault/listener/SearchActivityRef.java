/*
 * Holds a fixed reference to one search activity and nothing else.
 */
package vault.listener;

import com.belnorex.activities.VTSearchActivity;

public final class SearchActivityRef {
    public final VTSearchActivity activity;

    public SearchActivityRef(VTSearchActivity activity) {
        this.activity = activity;
    }
}
