/*
 * Closes the search screen by finishing its activity when the close view is clicked.
 */
package vault.listener;

import android.view.View;

import com.belnorex.activities.VTSearchActivity;

public final class SearchCloseListener implements View.OnClickListener {

    public final VTSearchActivity activity;

    public SearchCloseListener(VTSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
