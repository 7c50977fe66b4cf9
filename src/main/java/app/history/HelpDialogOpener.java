package app.history;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ironsource.zh_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.analytics.EventTracker;
import app.appslist.MoveCopyFragment;
import app.dialog.click.HelpDialogFragment;
import loader.DataCallback;

/**
 * Serves two unrelated hosts, and fragment and target are cast differently per callback.
 * onHelpClick needs a ScanFragment with a TitleBar, while onDataLoaded needs a MoveCopyFragment
 * with a String target. A mismatched pair throws ClassCastException.
 */
public final class HelpDialogOpener implements TitleBar.ButtonClickListener, DataCallback {
    public final Fragment fragment;
    public final Object target;

    public HelpDialogOpener(Fragment fragment, Object target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        final ScanFragment scanFragment = (ScanFragment) this.fragment;
        TitleBar titleBar = (TitleBar) this.target;
        HelpDialogFragment dialog = new HelpDialogFragment(titleBar.getHeight());
        dialog.host = new zh_2(scanFragment, 4);
        scanFragment.showDialogFragment(dialog, "HelpDialogFragment");

        // Scanning is paused while help is open. The handler can be null, and then nothing is
        // paused.
        if (scanFragment.scanHandler != null) {
            scanFragment.scanHandler.pause();
        }
        EventTracker.getInstance().trackEvent("CLK_Help_Scan", null);
    }

    @Override
    public void onDataLoaded(Object object) {
        MoveCopyFragment moveCopyFragment = (MoveCopyFragment) this.fragment;
        // The records are stored before showRecords runs. The refresh spinner is stopped before
        // views are refreshed.
        ArrayList result = (ArrayList) object;
        moveCopyFragment.records = result;

        moveCopyFragment.showRecords((String) this.target, result);
        moveCopyFragment.swipeRefreshLayout.setRefreshing(false);
        moveCopyFragment.refreshViews();
    }
}
