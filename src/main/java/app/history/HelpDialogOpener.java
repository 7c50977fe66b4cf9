package app.history;

import app.qrscan.CaptureFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ironsource.ScanHelpHost;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.analytics.EventTracker;
import app.dialog.click.HelpDialogFragment;
import loader.DataCallback;
import search.SearchListFragment;

/**
 * Serves two unrelated hosts, and fragment and target are cast differently per callback.
 * onHelpClick needs a CaptureFragment with a TitleBar, while onDataLoaded needs a SearchListFragment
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
        final CaptureFragment scanFragment = (CaptureFragment) this.fragment;
        TitleBar titleBar = (TitleBar) this.target;
        HelpDialogFragment dialog = new HelpDialogFragment(titleBar.getHeight());
        dialog.listener = new ScanHelpHost(scanFragment, 4);
        scanFragment.showDialogFragment(dialog, "HelpDialogFragment");

        // Scanning is paused while help is open. The handler can be null, and then nothing is
        // paused.
        if (scanFragment.captureHandler != null) {
            scanFragment.captureHandler.pause();
        }
        EventTracker.getInstance().trackEvent("CLK_Help_Scan", null);
    }

    @Override
    public void onDataLoaded(Object object) {
        SearchListFragment listFragment = (SearchListFragment) this.fragment;
        // The results are stored before showResults runs. The refresh spinner is stopped before
        // views are refreshed.
        ArrayList result = (ArrayList) object;
        listFragment.results = result;

        listFragment.showResults((String) this.target, result);
        listFragment.swipeRefreshLayout.setRefreshing(false);
        listFragment.updateEmptyView();
    }
}
