/*
 * Single click listener shared by several unrelated screens. actionType picks the branch, and
 * target and payload are cast to whatever that branch needs, so a listener built with the wrong
 * pair fails with a ClassCastException only when clicked. Branch 0 handles the usage list's stop
 * button by opening the app's system details screen. Branch 1 launches an installed app, 2 opens a
 * news article, 3 forwards to uh_2, and 4 sends a broadcast and resets a download tab's status
 * texts. Any other type opens an article through a browser host.
 */
package app.usage;

import one.browser.video.downloader.web.navigation.R;
import app.dispatch.WrappedCallback;

import usagemodel.AppUsageItem;

import news.router.ContentRouter;

import analytics.Analytics;

import app.appslist.DownloadTabFragment;
import app.log2.CrashReporter;
import app.lifecycle2.Logger2;
import news.list.TopNewsListAdapter;
import app.news.TopNewsFragment;
import app.vault.transfer.DateFormats;

import app.download.ui.WebBrowserTabFragment;

import com.velvotra.core.AdsManager;
import com.jalnolin.adapters.data.AppDataParcelable;
import com.ironsource.uh_2;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;
import com.welvelix.thcommon_newsui.ui.activity.TopNewsActivity;

import news2.NewsArticle;

import adapters.AppDataAdapter;

import app.browser.BrowserFragmentHost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class AppActionListener implements View.OnClickListener {

    public final int actionType;
    /**
     * Holder, adapter or fragment that the branch reads its views and context from; its type is
     * fixed by actionType.
     */
    public final Object target;
    /**
     * Item the click concerns, such as an AppUsageItem, AppDataParcelable, NewsArticle or Intent,
     * depending on actionType.
     */
    public final Object payload;

    public AppActionListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
            {
                // stop
                final Fragment fragment = ((AppUsageFragment.AppViewHolder) target).getFragment();
                // The analytics event is sent only when the fragment has arguments; a missing or
                // empty source is recorded as an empty string.
                if (fragment.getArguments() != null) {
                    String source = fragment.getArguments().getString("source");
                    Analytics analytics = Analytics.getInstance();
                    HashMap param = new HashMap<>();
                    param.put("source", !TextUtils.isEmpty(source) ? source : "");
                    param.put("result", "stop");
                    analytics.trackEvent("recent_app_complete", param);
                }
                final Context context = fragment.getActivity();
                if (context != null) {
                    AdsManager.getInstance().getClass();
                    AdsManager.recordStartTime();
                    String packageName = ((AppUsageItem) payload).packageName;
                    // The URI has the form package:<name>, which the settings app opens on that
                    // app's details page, where the user can force-stop it.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The guide message is shown only after startActivity returns; any exception,
                    // such as no activity handling the intent, goes to CrashReporter and the guide
                    // is skipped.
                    try {
                        fragment.startActivity(intent);
                        // Show guidance tips
                        String tipMessage = context.getString(R.string.message_app_broadcast_guide);
                        CommonGuideDialogActivity.showMessage(context, tipMessage);
                    } catch (Exception e) {
                        CrashReporter.getInstance().report(e);
                    }
                }
                return;
            }
            case 1:
            {
                final Fragment fragment = ((AppDataAdapter) target).settings;
                // getLaunchIntentForPackage returns null for a package that is not installed or
                // has no launcher activity; that case shows a generic error toast.
                Intent launchIntent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage(((AppDataParcelable) payload).packageName);
                if (launchIntent != null) {
                    fragment.startActivity(launchIntent);
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.text_unknown_error), Toast.LENGTH_LONG).show();

                }
                return;
            }
            case 2:
            {
                WrappedCallback listener = ((TopNewsListAdapter) target).fragmentRef;
                // Without a listener, or for a row without an article, the click does nothing.
                if (listener != null && payload != null) {
                    Logger2 log = TopNewsFragment.LOGGER;
                    final TopNewsFragment fragment = (TopNewsFragment) listener.target;
                    NewsArticle article = (NewsArticle) payload;
                    // The two activity checks are independent; a NewsListActivity gets the URL
                    // without the empty check that the TopNewsActivity path applies.
                    if (fragment.getActivity() instanceof NewsListActivity) {
                        ((NewsListActivity) fragment.getActivity()).openUrl(article.getUrl());
                    }
                    if (fragment.getActivity() instanceof TopNewsActivity) {
                        TopNewsActivity activity = (TopNewsActivity) fragment.getActivity();
                        String url = article.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            Toast.makeText(activity, R.string.no_article_url, Toast.LENGTH_SHORT).show();
                        } else if (ContentRouter.getInstance().urlHandler != null) {
                            ContentRouter.getInstance().urlHandler.openUrl(activity, url);
                        }
                    }
                }
                return;
            }
            case 3:
                // Passes target, payload and the clicked view on to uh_2.b, changed only by the
                // casts.
                uh_2.b((uh_2) target, (uh_2.b_2) payload, v);
                return;
            case 4:
            {
                DownloadTabFragment fragment = (DownloadTabFragment) target;
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.message_broadcast_received), Toast.LENGTH_LONG).show();
                // The payload Intent is broadcast as given, after the toast; the text fields are
                // then reset to the never-active state with a red status colour.
                fragment.getActivity().sendBroadcast((Intent) payload);

                fragment.statusText.setText(fragment.getResources().getString(R.string.activity_never));
                fragment.extraText.setText("");
                fragment.timeText.setText("");
                fragment.countText.setText("");
                fragment.valueText.setText("");
                Context context = fragment.getContext();
                SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
                fragment.statusText.setTextColor(context.getColor(android.R.color.holo_red_light));
                return;
            }
            default:
            {
                // Any actionType other than 0 to 4 lands here; without a navigation target the
                // click does nothing.
                final WebBrowserTabFragment.HomeListenerImpl listener = ((BrowserFragmentHost) target).navigationTarget;
                if (listener != null) {
                    listener.onUrlClicked(((NewsArticle) payload).getUrl());
                }
            }
        }
    }
}
