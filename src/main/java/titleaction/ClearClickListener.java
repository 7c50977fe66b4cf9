package titleaction;

import android.view.View;

import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.history.adapter.WebBrowserHistoryAdapter;
import ky.TipsDialog;

import one.browser.video.downloader.web.navigation.R;

/**
 * The Clear button of the browsing history's title bar (WebBrowserHistoryActivity): when the
 * history holds items, a dialog asks to confirm clearing all of it; with an empty or missing list
 * the click does nothing.
 */
public final class ClearClickListener implements TitleBar.ButtonClickListener {
    public final WebBrowserHistoryActivity activity;

    public ClearClickListener(WebBrowserHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebBrowserHistoryActivity activity = this.activity;
        WebBrowserHistoryAdapter adapter = activity.adapter;
        if (adapter != null && adapter.getDataItemCount() > 0) {
            WebBrowserHistoryActivity.ClearHistoryDialogFragment dialogFragment = new WebBrowserHistoryActivity.ClearHistoryDialogFragment();
            dialogFragment.setArguments(TipsDialog.createArguments(activity.getString(R.string.msg_clear_browsing_history),
                    activity.getString(R.string.confirm_clear_browsing_history), activity.getString(io.bidmachine.R.string.cancel),
                    activity.getString(R.string.clear)));
            dialogFragment.show(activity, "ClearHistoryConfirmDialogFragment");
        }
    }
}
