/*
 * Routes a click to one of four actions chosen by the kind given at construction, and casts target
 * to the type that action needs, so a mismatched pair fails with ClassCastException at click time.
 * Kind 0 completes the star rating dialog: it opens the Play Store or the feedback screen, records
 * the choice and closes the dialog. Kind 1 shares copied text from a URL list item, and kind 2
 * closes the vault screen. Any other kind opens the daily weather forecast. For non-pro users,
 * when the ad manager allows it and is ready, that launch first goes through an interstitial ad.
 */
package app.ratedialog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.EventParams;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.belnorex.activities.VaultActivity;

import ads.InterstitialAdRunnable;
import ads.WeatherAdsInterstitialHelper;

import ads.mediation.AdManager;

import app.analytics.EventTracker;

import app.bootstrap.AppHelper;

import app.browser.ui.PlayStoreHelper;

import app.control.ActionCallback;

import app.lifecycle2.Logger2;

import app.media2.ShareUtils;

import app.prefs.BrowserPrefs;

import app.ui.UrlListAdapter;

import downloadmodel.StringPair;

import adtype.AdType;

import premium.PremiumProvider;

import weatherconfig.WeatherAdConfig;

import com.welvelix.common.ui.view.TitleBar;
import loading.LoadingDialogFragment;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener, TitleBar.ButtonClickListener {
   public final int kind;
   public final Object target;

   public ActionClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            // selectedStar is an index from 0 to 4, or -1 while no star has been picked.
            RateStarsDialogFragment dialog = (RateStarsDialogFragment) target;
            int star = dialog.selectedStar;
            // Index 4 is the fifth star and the only rating sent to the store page. Without a
            // context nothing opens, but the rest of this case still runs.
            if (star >= 4) {
               Context ctx = dialog.getContext();
               if (ctx != null) {
                  PlayStoreHelper.openInPlayStore(ctx, ctx.getPackageName(), null, null);
               }
            } else if (star >= 0) {
               // Indices 0 to 3 open the feedback screen preset to the "Crash" type; -1 opens
               // nothing.
               FragmentActivity activity = dialog.requireActivity();
               FeedbackParam param = new FeedbackParam();
               param.feedbackTypes = new String[] {"Crash"};
               FeedbackActivity.start(activity, param);
            }
            Context parent = dialog.getActivity();
            // This is set on every press, whatever the rating, so the dialog is marked never to
            // show again even when no screen was opened.
            BrowserPrefs.prefs.putBoolean(parent, "rate_never_show", true);
            // The source defaults to an empty string when the dialog has no arguments or no
            // "scenes" entry.
            String from = dialog.getArguments() != null ? dialog.getArguments().getString("scenes", "") : "";

            EventTracker tracker = EventTracker.getInstance();
            HashMap params = EventParams.of("source", from);
            // The rating is reported as a 1-based count, so index 4 logs 5 stars and an unselected
            // dialog logs 0.
            params.put("stars", dialog.selectedStar + 1);
            tracker.trackEvent("RateStar", params);
            // Dismissing also finishes the host activity through the fragment's onDismiss. The
            // state-loss variant avoids an exception if the fragment state is already saved.
            dialog.dismissAllowingStateLoss();
            break;
         case 1:
            // The adapter is reached through the clicked row's view holder. Sharing needs both a
            // listener and a clipboard item, and an empty text shares nothing.
            UrlListAdapter adapter = ((UrlListAdapter.ItemViewHolder) target).adapter;
            UrlListAdapter.OnUrlClickListener listener = adapter.listener;
            if (listener != null) {
               StringPair clipboardItem = adapter.clipboardItem;
               if (clipboardItem != null) {
                  String text = clipboardItem.second;
                  // The listener must be the edit-URL activity's search engine listener; its
                  // activity is used as the share context.
                  WebBrowserEditUrlActivity editActivity =
                        ((WebBrowserEditUrlActivity.SearchEngineSelectListener) listener).activity;
                  if (!TextUtils.isEmpty(text)) {
                     ShareUtils.shareText(editActivity, text);
                  }
               }
            }
            break;
         case 2:
            VaultActivity vaultActivity = (VaultActivity) target;
            Logger2 vaultLogger = VaultActivity.logger;
            vaultActivity.finish();
            break;
         default:
            // The weather branch is the fallback for every kind other than 0, 1 and 2.
            final WeatherMainActivity activity = (WeatherMainActivity) target;
            final Logger2 forecastLogger = WeatherMainActivity.LOG;
            LoadingDialogFragment progress = null;
            if (!((AppHelper) PremiumProvider.getHost()).isProUser()) {
               PremiumProvider provider = PremiumProvider.Holder.INSTANCE;
               WeatherAdConfig.Policy dravoVex = provider.adConfig.policy;
               Logger2 adLogger = WeatherAdsInterstitialHelper.LOG;
               // Pro status is checked again together with the ad manager. If any condition is
               // false, control falls through to opening the forecast page directly.
               if (!((AppHelper) PremiumProvider.getHost()).isProUser()
                        && AdManager.getInstance().shouldShowAd(AdType.Interstitial, "I_WeatherDailyForecastPageEnter")
                        && AdManager.getInstance().isReady()) {
                  // The callback opens the forecast page once the ad step is over, either right
                  // away or from the delayed ad runnable.
                  final ActionCallback callback = new ActionCallback(activity);
                  // A finishing or destroyed activity cannot host the loading dialog or an ad, so
                  // the page is started at once.
                  if (activity.isFinishing() || activity.isDestroyed()) {
                     callback.startDailyForecastPage();
                     return;
                  }

                  WeatherAdConfig.Policy policy = provider.adConfig.policy;
                  WeatherAdsInterstitialHelper.LOG.debug("bugs: showAds loading");
                  // getMyMemoryState fills in this process's importance, which decides whether the
                  // loading dialog is shown.
                  ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                  ActivityManager.getMyMemoryState(info);
                  int importance = info.importance;
                  // only show the loading dialog while the app is in the foreground or visible
                  if (importance == 100 || importance == 200) {
                     String msg = activity.getString(R.string.wu_loading_sponsor_content);
                     progress = new LoadingDialogFragment();
                     Bundle bundle = new Bundle();
                     bundle.putString("loading_message", msg);
                     progress.setArguments(bundle);
                     progress.setCancelable(false);
                     // The tag lookup stops a second loading dialog from stacking on a repeat
                     // click. The state checks keep show from throwing after state is saved.
                     if (!activity.isFinishing() && !activity.isDestroyed()
                              && activity.getSupportFragmentManager()
                                    .findFragmentByTag("WeatherLoadingProgressDialogFragment") == null
                           && !progress.isAdded() && !progress.isStateSaved()) {
                        progress.show(
                              activity.getSupportFragmentManager(),
                              "WeatherLoadingProgressDialogFragment"
                        );
                     }
                  }

                  (new Handler())
                        .postDelayed(new InterstitialAdRunnable(activity, callback, progress), 1000L);
                  // The runnable runs 1000 ms later on the looper of the clicking thread. It
                  // receives progress as null when the app was neither in the foreground nor
                  // visible. Returning here skips the direct launch below, so the page opens only
                  // through the callback.
                  return;
               }
            }

            final Logger2 dailyLogger = WeatherDailyForecastActivity.logger;
            Intent intent = new Intent(activity, WeatherDailyForecastActivity.class);
            // The forecast page is told not to request a refresh on start.
            intent.putExtra("is_request_refresh", false);
            activity.startActivity(intent);
      }
   }
}
