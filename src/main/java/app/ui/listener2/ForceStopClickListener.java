/*
 * Handles two kinds of clicks, chosen by type. Type 0 clears the title bar's search text and then
 * runs the bar's search-clear listener if one is set. Any other type takes the user from a
 * recent-apps row to the system app-details page for that row's package, logs the outcome and
 * shows a tip. target and extra must be the classes each case casts them to.
 */
package app.ui.listener2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashMap;

import ads.mediation.AdManager;
import app.analytics.EventTracker;
import app.tallatra.RecentAppLaunchFragment;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import signature.AppVersionKey;
import one.browser.video.downloader.web.navigation.R;

public final class ForceStopClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public ForceStopClickListener(int kind, Object target, Object extra) {
        this.type = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                TitleBar titleBar = (TitleBar) target;
                TitleBar titleBarInput = (TitleBar) extra;

                Logger2 abstractLogger2 = TitleBar.LOG;

                // Clearing first means the clear listener runs with an already empty field.
                titleBarInput.searchInput.setText(null);

                View.OnClickListener clickCallback = titleBar.searchClearListener;
                if (clickCallback != null) {
                    clickCallback.onClick(view);
                }
                return;
            default:
                RecentAppLaunchFragment.AppViewHolder holder = (RecentAppLaunchFragment.AppViewHolder) target;
                AppVersionKey appVersionKey = (AppVersionKey) extra;

                Fragment rfragment = holder.owner;
                // The event is logged only when the fragment has arguments; a missing or empty
                // source is sent as an empty string, and result is always stop.
                if (rfragment.getArguments() != null) {
                    String source = rfragment.getArguments().getString("source");
                    EventTracker eventTracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", TextUtils.isEmpty(source) ? "" : source);
                    params.put("result", "stop");
                    eventTracker.trackEvent("recent_app_complete", params);
                }
                // A fragment that is not attached to an activity returns null here, and then
                // nothing is launched.
                Context context = rfragment.getActivity();
                if (context != null) {
                    AdManager.getInstance().getClass();
                    // Runs before the launch, even if the launch then fails.
                    AdManager.onLeavingApp();

                    // The package URI built from the row's package name chooses which app's
                    // details page opens.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", appVersionKey.packageName, null));
                    intent.addCategory("android.intent.category.DEFAULT");
                    // If no activity can handle the intent, the exception is reported and no tip
                    // is shown, because the tip comes only after startActivity succeeds.
                    try {
                        rfragment.startActivity(intent);
                        CommonGuideDialogActivity.showMessage(context,
                                context.getString(R.string.recent_app_force_stop_tip));
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                    }
                }
        }
    }
}
