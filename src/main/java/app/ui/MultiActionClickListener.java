/*
 * Routes a click to an action picked by the kind fixed at construction. The target object carries
 * all the state the chosen branch uses, and each branch returns after its action.
 */
package app.ui;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.movecopy.DirectoryPickerDialog;
import app.appslist.GridPickerDialog;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

/**
 * kind 0 runs a ListSelectionTask, and kind 1 opens a Walmart search from a
 * ScanResultProductActivity. Any other kind treats target as the folder picker (GridPickerDialog). target must
 * match kind, or the cast throws.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Runs the task right away on the UI thread, in the same way as calling run on any
            // Runnable.
            case 0:
                ((ListSelectionTask) target).run();
                return;

            case 1: {
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                Logger2 logger = ScanResultProductActivity.LOG;
                // A click_shop_search event with a source parameter is sent before the page is
                // opened.
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("source", "Walmart");
                tracker.sendEvent("click_shop_search", params);
                // Uri.encode percent-encodes the keyword so spaces and symbols survive in the
                // query, e.g. "red mug" becomes "red%20mug".
                activity.openUrl("https://www.walmart.com/search?q=" + Uri.encode(activity.searchKeyword));
                return;
            }

            default:
                GridPickerDialog host = (GridPickerDialog) target;

                // One listener serves both dialog buttons by checking the clicked view's id; any
                // other id does nothing.
                int id = view.getId();
                if (id == R.id.tv_cancel) {
                    host.dismissSafely(host.getActivity());
                } else if (id == R.id.tv_other_directory) {
                    // The activity is read before the dialog is dismissed; it is then used to show
                    // the directory picker, which gets the same action and selected elements.
                    FragmentActivity activity = host.getActivity();
                    host.dismissSafely(activity);
                    DirectoryPickerDialog.newInstance(host.action,
                            host.selectedElements).show(activity, "ChooseDirectoryDialogFragment");
                }
                return;

        }
    }
}
