/*
 * Bundles four unrelated UI actions into one Runnable, chosen by actionId and applied to an
 * untyped target that each branch casts to the type it needs. Case 0 offers a rating prompt or,
 * failing that, an interstitial. Case 1 reports a failed scan and closes its progress dialog. Case
 * 2 starts another app by package or class name and then a permission guide. Every other id
 * reports an empty news response as an error. The id and target are fixed at construction, so the
 * caller must pair them, and a target of the wrong type throws ClassCastException when run.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;

import one.browser.video.downloader.web.navigation.R;

import dravovex.InterstitialAdController;
import app.qrscan.CaptureFragment;
import app.history.ScanResultPresenter;
import error.NewsNetworkError;
import app.permissionguide.OppoPermissionUtil;
import app.qrcode.ui.CaptureHandler;
import app.ratestar.RateStarManager;
import app.rule.StringKeyRule;
import app.rule.CommonRateRule;
import app.util.SystemUtils;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 are handled explicitly, and any other value takes the
     * default branch.
     */
    public final int actionId;
    /**
     * Cast in run to the type the chosen branch expects: WebBrowserTabFragment,
     * ScanResultPresenter, ScanJunkActivity or FragmentResponseCallback.
     */
    public final Object target;

    /**
     * Always builds a case-2 task whose target is the given activity; the first argument is not
     * stored.
     */
    public ActionTask(OppoPermissionUtil oppoPermissionUtil, ScanJunkActivity scanJunkActivity) {
        this.actionId = 2;
        this.target = scanJunkActivity;
    }

    public ActionTask(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                WebBrowserTabFragment webBrowserTabFragment = (WebBrowserTabFragment) this.target;
                RateStarManager rateStarManager = new RateStarManager(webBrowserTabFragment.requireActivity());
                rateStarManager.addTrigger(new CommonRateRule());
                rateStarManager.addCondition(new StringKeyRule("news_use"));
                // A false result from tryShow means no rating prompt appeared, and only then is
                // the interstitial for I_ExitNewsCategory shown, so one run never shows both.
                if (!rateStarManager.tryShow()) {
                    InterstitialAdController.getInstance().showAd(webBrowserTabFragment.requireActivity(), "I_ExitNewsCategory", null);
                    return;
                }
                return;
            case 1:
                ScanResultPresenter scanResultPresenter = (ScanResultPresenter) this.target;
                CaptureFragment scanFragment = scanResultPresenter.fragment;
                // The failure toast shows on every call.
                Toast.makeText(scanFragment.getContext(), scanFragment.getString(R.string.scan_failed_tip), Toast.LENGTH_SHORT).show();
                // The dialog is looked up by tag in the scan fragment's child manager; if it is
                // missing or of another type, nothing happens after the toast.
                Fragment progressFragment = scanFragment.getChildFragmentManager().findFragmentByTag("ProgressDialogFragment");
                if (progressFragment instanceof ProgressDialogFragment) {
                    // The capture handler is resumed before the dialog is dismissed, and only when
                    // it is not null; allowing state loss keeps the dismissal from throwing if the
                    // fragment's state was already saved.
                    CaptureHandler scanCaptureHandler = scanFragment.captureHandler;
                    if (scanCaptureHandler != null) {
                        scanCaptureHandler.resume();
                    }
                    ((ProgressDialogFragment) progressFragment).dismissAllowingStateLoss();
                    return;
                }
                return;
            case 2:
                // Opens the OPPO safe center, then shows the permission guide on top of it.
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) this.target;
                try {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The inner try catches only ActivityNotFoundException, logs it and still
                        // goes on to the guide; any other exception reaches the outer catch, which
                        // logs and returns without showing the guide.
                        try {
                            Intent launchIntentForPackage = scanJunkActivity.getPackageManager().getLaunchIntentForPackage("com.colors.phonemanager");
                            // If the package has no launch intent, nothing is started here, and
                            // the guide is still shown.
                            if (launchIntentForPackage != null) {
                                // Pinning the package keeps the intent from resolving to another
                                // app, and NEW_TASK lets it start from a non-activity flow as its
                                // own task.
                                launchIntentForPackage.setPackage("com.colors.phonemanager");
                                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                scanJunkActivity.startActivity(launchIntentForPackage);
                            }
                        } catch (ActivityNotFoundException e) {
                            SystemUtils.LOG.error(null, e);
                        }
                    } else {
                        // Below API 26, an explicit component is started instead of the package's
                        // launch intent.
                        Intent safeCenterIntent = new Intent();
                        safeCenterIntent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity");
                        scanJunkActivity.startActivity(safeCenterIntent);
                    }
                } catch (Exception e) {
                    OppoPermissionUtil.LOG.error("OppoPermissionUtil open safe center failed", e);
                    return;
                }
                // The guide is addressed by a class-name string inside this app's own package; if
                // that class cannot be started, the catch below only logs. The SayWhat extra
                // carries 50 to it.
                Intent guideIntent = new Intent();
                guideIntent.setComponent(new ComponentName(scanJunkActivity.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                guideIntent.putExtra("SayWhat", 50);
                try {
                    scanJunkActivity.startActivity(guideIntent);
                    return;
                } catch (Exception e) {
                    OppoPermissionUtil.LOG.error("OppoPermissionUtil perform CallItem failed", e);
                    return;
                }
            default:
                // Every id other than 0, 1 and 2 lands here, so the target must be a
                // FragmentResponseCallback; the error is passed with false as the second argument.
                FragmentResponseCallback fragmentResponseCallback = (FragmentResponseCallback) this.target;
                fragmentResponseCallback.onResponseError(new NewsNetworkError("normalNews response body is empty"), false);
                return;
        }
    }
}
