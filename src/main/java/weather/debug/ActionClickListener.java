/*
 * Routes a view click to one of 29 numbered actions, or to a default action, chosen by mode. Each
 * instance is fixed to one mode and one target, and target is cast to the type that mode expects,
 * so the creator must pair them correctly or the click throws ClassCastException. Most branches
 * act directly on the target: they close a screen or dialog, start another activity, or change the
 * target's state. A few branches read fields from the target first and skip the action when a
 * needed value is null.
 */
package weather.debug;

import app.dispatch4.DispatchRunnable11;

import app.callback2.ActionAdapter;
import com.google.android.exoplayer2.Player;

import app.view.DownloadingPresenter;

import app.dialog.FingerprintTipDialog;

import app.download.ui.AccelerateClickListener;
import app.download.ui.WebBrowserTabFragment;
import app.download.ui.DownloadingListFragment;

import app.dialog2.MessageDialogBase;

import app.callback3.BrowserListener;

import app.log2.PrefsHelper;

import app.network.dialog.FilePickerDialog;

import app.ads.adapter.SelectableAdapter;

import app.lock.BrowserViewBridge;

import fingerprint.FingerprintAuthenticator;

import app.security.ui.PasscodeFingerprintCallback;

import app.dialog4.SetDelayLockDialog;

import ads.callback.VaultManager;

import app.download.ui2.ConfirmDialog;

import app.settings.AppSettings;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import app.dragselect.HomeListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerControlView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.moloco.sdk.publisher.NativeAd;
import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.view.AccelerateView;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;
import com.sollevik.feature.lock.ui.activity.VerifySecurityQuestionActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileItemFragment;
import com.belnorex.models.VTFile;

import io.bidmachine.PrivacySheetData;
import io.bidmachine.nativead.view.NativeAdOverlayContainer;

import java.lang.reflect.Array;
import java.util.HashSet;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 0 to 28 each have their own case, and any other value,
     * including a negative one, reaches default.
     */
    public final int mode;
    /**
     * Held untyped and cast again on every click; the listener keeps a strong reference to it for
     * as long as the view holds the listener.
     */
    public final Object target;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                WeatherDeveloperActivity activity = (WeatherDeveloperActivity) target;
                // The dialog reports back through an ActionAdapter built around the same activity
                // with mode 2.
                activity.showJsonInputDialog(new ActionAdapter(activity, 2));
                break;
            }
            case 1: {
                AppManagerActivity activity = (AppManagerActivity) target;
                HashSet selectedApps = activity.selectedPackages;
                // The dialog appears only when at least one package is selected; a null or empty
                // set makes the click a no-op. Example: three selected packages put 3 under
                // BACKUP_APPS_COUNT.
                if (selectedApps != null && selectedApps.size() > 0) {
                    int size = selectedApps.size();
                    AppManagerActivity.BackupConfirmDialog dialog = new AppManagerActivity.BackupConfirmDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("BACKUP_APPS_COUNT", size);
                    dialog.setArguments(bundle);
                    dialog.showDialog(activity, "backup_confirm_dialog");
                }
                break;
            }
            case 2: {
                PasscodeLockActivity activity = (PasscodeLockActivity) target;
                PrefsHelper prefs = AppSettings.prefs;
                String safetyEmail = prefs.getString(activity, "SafetyEmail", null);
                // The email defaults to null and the question to an empty string;
                // TextUtils.isEmpty treats both the same, so a missing key counts as unset.
                String securityQuestionInfo = prefs.getString(activity, "security_question_info", "");
                // Email verification wins when both are set; when neither is configured, the click
                // does nothing.
                if (!TextUtils.isEmpty(safetyEmail)) {
                    Intent intent = new Intent(activity, VerifyEmailActivity.class);
                    // Launched through the activity's result launcher so the verification outcome
                    // comes back to PasscodeLockActivity.
                    activity.verifyEmailLauncher.launch(intent);
                } else if (!TextUtils.isEmpty(securityQuestionInfo)) {
                    Intent intent = new Intent(activity, VerifySecurityQuestionActivity.class);
                    activity.verifySecurityQuestionLauncher.launch(intent);
                }
                break;
            }
            case 3:
                ((SetDelayLockDialog) target).dismissAllowingStateLoss();
                break;
            case 4:
                ((LocalVideoListInFolderActivity) target).setSortType(0);
                break;
            case 5: {
                SetAsDefaultActivity activity = (SetAsDefaultActivity) target;
                new SetAsDefaultActivity.SetAsDefaultDialogFragment()
                        .showDialogInActivity(activity, "SetAsDefaultBrowserGuideBottomDialogFragment");
                break;
            }
            case 6:
                ((WebBrowserEditUrlActivity) target).urlEditText.setText(null);
                break;
            case 7: {
                Activity activity = (WebBrowserNavigationActivity) target;
                // Marks the result as cancelled so a caller that started this activity for a
                // result can tell that nothing was chosen.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 8:
                ((FileBrowserActivity) target).finish();
                break;
            case 9: {
                Context context = (AppLicenseUpgradeActivity) target;
                // Uses a generic VIEW intent, so any app that handles the URI may open it; if no
                // app can handle it, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            }
            case 10:
                ((WifiSecurityMainActivity) target).finish();
                break;
            case 11:
                ((FingerprintTipDialog) target).dismissAllowingStateLoss();
                break;
            case 12:
                ((NewsListActivity) target).finish();
                break;
            case 13: {
                DownloadingListFragment fragment = (DownloadingListFragment) target;
                DownloadingPresenter presenter = fragment.presenterHolder.getPresenter();
                SelectableAdapter adapter = fragment.adapter;
                // The zero-length Long array fixes the runtime type that toArray returns, so the
                // cast to Long[] holds. Example: a selection holding 4 and 9 produces a
                // two-element long array with those ids.
                Object[] emptyArray = (Object[]) Array.newInstance(Long.class, 0);
                Long[] boxedIds = (Long[]) adapter.selectedItems.toArray(emptyArray);
                long[] ids = new long[boxedIds.length];
                for (int i = 0; i < boxedIds.length; i++) {
                    // Auto-unboxing happens here, so a null element in the selection would throw
                    // NullPointerException.
                    ids[i] = boxedIds[i];
                }
                presenter.clearSelected(ids);
                // Edit mode is left only after the presenter has been given the ids to clear.
                fragment.setEditMode(false);
                break;
            }
            case 14: {
                MessageDialogBase dialog = (MessageDialogBase) target;
                dialog.dismiss();
                // The closing hook runs after dismiss has been called.
                dialog.onDialogClosed();
                break;
            }
            case 15: {
                NativeAd nativeAd = ((VaultManager) target).nativeAd;
                // Without a loaded native ad the click is ignored.
                if (nativeAd != null) {
                    nativeAd.handleGeneralAdClick();
                }
                break;
            }
            case 16: {
                AccelerateView accelerateView = (AccelerateView) target;
                AccelerateClickListener listener = accelerateView.listener;
                // No listener means no action. In the PromoteAcceleration state the reminder
                // screen goes through startIfEnabled; any other state logs and starts the upgrade
                // screen. requireActivity throws if the listener's fragment is detached.
                if (listener != null) {
                    if (accelerateView.state == AccelerateView.State.PromoteAcceleration) {
                        AccelerateRemindActivity.startIfEnabled(listener.fragment.requireActivity());
                    } else {
                        DownloadingListFragment.logger.debug("--> onUpgradeClick");
                        Fragment fragment = listener.fragment;
                        FragmentActivity activity = fragment.getActivity();
                        fragment.startActivity(new Intent(activity, AppLicenseUpgradeActivity.class));
                    }
                }
                break;
            }
            case 17: {
                // A null callback makes the click a no-op.
                HomeListener listener = ((WebBrowserHomeView) target).callback;
                if (listener != null) {
                    // Expects the listener to be a HomeFragmentCallback; the home action fires only if
                    // the host activity implements BrowserListener.
                    FragmentActivity activity = ((WebBrowserTabFragment.HomeFragmentCallback) listener).fragment.getActivity();
                    if (activity instanceof BrowserListener) {
                        ((BrowserListener) activity).onHomeAction();
                    }
                }
                break;
            }
            case 18:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, v);
                break;
            case 19:
                ((FolderViewerActivity) target).setEditMode(false);
                break;
            case 20: {
                VTSearchActivity activity = (VTSearchActivity) target;
                activity.searchEdit.setText("");
                // The field is emptied first; the DispatchRunnable11 in mode 29 then runs 100 ms
                // later through the field's message queue, after setText has returned.
                activity.searchEdit.postDelayed(new DispatchRunnable11(activity, 29), 100L);
                break;
            }
            case 21:
                ((ConfirmDialog) target).onConfirmClick();
                break;
            case 22:
                NativeAdOverlayContainer.a((PrivacySheetData) target, v);
                break;
            case 23:
                ((PrepareScanJunkActivity) target).finish();
                break;
            case 24: {
                FileItemFragment fragment = (FileItemFragment) target;
                // The parent fragment takes priority: if it implements FileActionListener it
                // receives onFileClicked; otherwise a VTSearchActivity host receives onDelete;
                // with neither, nothing is called. In every case the fragment is dismissed
                // afterwards.
                boolean parentIsCallback = fragment.getParentFragment() instanceof FileItemFragment.FileActionListener;
                VTFile file = fragment.file;
                if (parentIsCallback) {
                    ((FileItemFragment.FileActionListener) fragment.getParentFragment()).onFileClicked(file);
                } else if (fragment.getActivity() instanceof VTSearchActivity) {
                    ((VTSearchActivity) fragment.getActivity()).onDelete(file);
                }
                fragment.dismiss();
                break;
            }
            case 25: {
                PlayerControlView.f_2 holder = (PlayerControlView.f_2) target;
                // Position 0 calls e with f and position 1 calls e with h, both anchored to
                // playerView.x. Any other position, including RecyclerView.NO_POSITION (-1) for a
                // detached holder, dismisses i.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                PlayerControlView playerView = holder.this$0;
                View anchor = playerView.x;
                if (bindingAdapterPosition == 0) {
                    playerView.e(playerView.f, anchor);
                } else if (bindingAdapterPosition == 1) {
                    playerView.e(playerView.h, anchor);
                } else {
                    playerView.i.dismiss();
                }
                break;
            }
            case 26: {
                com.belnorex.security.PasscodeLockActivity activity = (com.belnorex.security.PasscodeLockActivity) target;
                // While the activity is paused, the fingerprint start is skipped and only logged.
                if (activity.isPaused) {
                    com.belnorex.security.PasscodeLockActivity.LOG.debug("Is Pause. Pass starting fingerprint");
                } else {
                    BrowserViewBridge fingerprintHelper = activity.lockBridge;
                    // lockBridge may be null, in which case nothing starts; otherwise its target
                    // must be a FingerprintAuthenticator, and the returned task is kept in
                    // fingerprintTask.
                    if (fingerprintHelper != null) {
                        PasscodeFingerprintCallback callback = new PasscodeFingerprintCallback(activity);
                        activity.fingerprintTask = ((FingerprintAuthenticator) fingerprintHelper.target).authenticate(callback);
                    }
                }
                break;
            }
            case 27:
                Ad.a((PNAPIContentInfoView) target, v);
                break;
            case 28: {
                android.app.Fragment fragment = (FilePickerDialog) target;
                // Any MIME type is accepted. The request code is the framework constant
                // android.R.attr.cacheColorHint, so onActivityResult has to compare against that
                // same constant.
                fragment.startActivityForResult(new Intent().setType("*/*")
                        .setAction("android.intent.action.GET_CONTENT"), android.R.attr.cacheColorHint);
                break;
            }
            default: {
                // Every mode not matched above lands here, so target must be a
                // StyledPlayerControlView.a_2; the player h0 on its outer view may be null, which
                // makes the click a no-op.
                StyledPlayerControlView playerView = ((StyledPlayerControlView.a_2) target).this$0$;
                Player player = playerView.h0;
                // 29: 设置轨道选择参数的命令
                if (player != null && player.isCommandAvailable(29)) {
                    // The current parameters are rebuilt rather than replaced, so every setting
                    // except the type-1 overrides and the type-1 disabled flag carries over.
                    TrackSelectionParameters trackSelectionParameters = playerView.h0.getTrackSelectionParameters();
                    Player currentPlayer = playerView.h0;
                    currentPlayer.setTrackSelectionParameters(trackSelectionParameters.buildUpon()
                            .clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    // Index 1 of f.j gets the subtitles_off label and k is dismissed only when the
                    // command is available; otherwise nothing changes.
                    String string = playerView.getResources().getString(R.string.subtitles_off);
                    playerView.f.j[1] = string;
                    playerView.k.dismiss();
                }
                break;
            }
        }

    }
}
