/*
 * Bundles many unrelated one-method callbacks into one class: each instance holds a target and an
 * integer tag, and whichever interface method is invoked casts the target to the type that method
 * expects. Methods shared by several uses (execute, get, onConfirm, onFragmentResult) switch on
 * the tag to choose the target type and action; the rest ignore it. An instance works only through
 * the callback it was built for, since calling another casts the target to the wrong type and
 * throws ClassCastException. Handlers cover passcode entry, location permissions, settings
 * dialogs, ad revenue, scan favourites and an acceleration reminder screen.
 */
package io.bidmachine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadView;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.security.PasscodeLockActivity;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.datasource.cache.CacheWriter;
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.SubtitleExtractor;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import app.accelerate.AccelerateManager;
import app.accelerate.AccelerateRemindCallback;
import ads.provider.AdRevenueReporter;
import ads.provider.AppOpenAdManager;
import adtype.AdType;
import analytics.Analytics;
import android.app.Activity;
import app.browser.util.UiUtils;
import app.qrcode.ui.ToastResultCallback;
import app.log2.MainThreadRunner;
import app.dialog.listener.AppUtils;
import app.core.AppRuntime;
import app.crypto2.TransportEventWriter;
import dialogs.AlertDialog2;
import app.download.tasks.DownloadManager2;
import encryption.EncryptionSettingsFragment;
import app.dialog.click.AddFavoriteDialog;
import com.google.firebase.messaging.WakeLockHolder;
import app.appslist.EditFieldFragment;
import app.location.LocationHelper;
import menu.MenuActionHandler;
import app.explorer.utils.PathCrypt;
import app.legacy.ui.ActionHost;
import permission2.RuntimePermissionHelper;
import result.ResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import app.qrcode.tasks.DeleteFavoriteTask;

public final class SwitchedActionHandler implements LazyValue, Executable, io.bidmachine.util.Executable, ListenerSet.Event, CacheWriter.ProgressListener, Consumer, OnCompleteListener, androidx.fragment.app.FragmentResultListener, AlertDialog2.OnConfirmListener, DialPadView.DialPadListener, MaxAdRevenueListener, ActionHost.Callback, ResultCallback, RuntimePermissionHelper.PermissionResultCallback, TitleBar.ButtonClickListener {

    /**
     * Read only by the switching methods; a value matching none of their cases falls to their
     * default branch.
     */
    public final int type;
    /**
     * Its runtime type must match the cast in the one callback this instance serves.
     */
    public final Object target;

    public SwitchedActionHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onKeyPressed(int i) {
        // On a passcode screen, the first key press sets hasStartedEnteringPin, so start_enter_pin
        // is tracked only once per activity.
        PasscodeLockActivity passcodeLockActivity = (PasscodeLockActivity) this.target;
        passcodeLockActivity.getClass();
        PasscodeLockActivity.LOG.debug("onCodeDialed");
        if (!passcodeLockActivity.hasStartedEnteringPin) {
            passcodeLockActivity.hasStartedEnteringPin = true;
            Analytics.getInstance().trackEvent("start_enter_pin", null);
        }
        // Key code 100 acts as delete and removes the last digit instead of appending.
        if (i == 100) {
            passcodeLockActivity.deleteLastDigit();
            return;
        }
        // Any other key clears a shown error before the digit is considered.
        passcodeLockActivity.setErrorMessage(null);
        // In Set mode input stops at four digits and a fifth press is ignored; other modes have no
        // cap here, so typing 1, 2, 3, 4, 5 gives 12345.
        if (passcodeLockActivity.codeEditText.getText().length() >= 4 && passcodeLockActivity.mode == PasscodeLockActivity.Mode.Set) {
            return;
        }
        // Appends the key as decimal text, so key 7 turns "12" into "127".
        passcodeLockActivity.codeEditText.setText(passcodeLockActivity.codeEditText.getText().toString() + i);
    }

    @Override
    public final void accept(Object obj) {
        // Hands each parsed cue batch to the extractor's static helper.
        SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
    }

    @Override
    public final void onResult(Object obj) {
        // A permission missing from the result map reads as null and counts as not granted.
        Map map = (Map) obj;
        Boolean bool = (Boolean) map.get("android.permission.ACCESS_FINE_LOCATION");
        Boolean bool2 = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
        LocationHelper.PermissionCallback permissionCallback = (LocationHelper.PermissionCallback) this.target;
        // Either fine or coarse location being granted reports true; for example fine denied and
        // coarse granted gives true, and false comes only when neither is granted.
        if (bool != null && bool.booleanValue()) {
            permissionCallback.onResult(true);
        } else if (bool2 != null && bool2.booleanValue()) {
            permissionCallback.onResult(true);
        } else {
            permissionCallback.onResult(false);
        }
    }

    @Override
    public final void execute(Object object) {
        // Tag 1 writes the integer argument into an impression data builder, tag 5 passes the
        // context to a privacy sheet helper, and every other tag sends a string to the ad view's
        // static handler.
        switch (this.type) {
            case 1:
                ((ContextualData.ImpressionData.Builder) this.target).setImd(((Integer) object).intValue());
                return;
            case 5:
                io.bidmachine.ads.networks.mraid.e_2.b((PrivacySheetParams) this.target, (Context) object);
                return;
            default:
                MraidAdView.e((MraidAdView) this.target, (String) object);
                return;
        }
    }

    @Override
    public final Object get() {
        // Tag 0 expects a string target, 2 a view component type, 3 an ad, and any other tag a
        // waterfall loader; each goes to a static helper.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return d0_2.b((String) obj);
            case 2:
                return io.bidmachine.ads.networks.adaptiverendering.f_2.c((Rendering.Phase.ViewComponent.ViewComponentType) obj);
            case 3:
                return InternalGAMAd.g((InternalGAMAd) obj);
            default:
                return WaterfallLoader.f((WaterfallLoader) obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Listener set event: each registered player listener is passed with the held target to a
        // static helper.
        io.bidmachine.media3.exoplayer.s_2.z((io.bidmachine.media3.exoplayer.z_2) this.target, (Player.Listener) obj);
    }

    @Override
    public final void onPermissionResult(boolean z) {
        PreviewCodeActivity previewCodeActivity = (PreviewCodeActivity) this.target;
        // Granting only marks a save as pending and starts nothing here; denial shows a short
        // toast.
        if (z) {
            previewCodeActivity.pendingSave = true;
        } else {
            previewCodeActivity.getClass();
            Toast.makeText(previewCodeActivity, R.string.access_not_given, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onConfirm(AlertDialog2 alertDialog2) {
        EncryptionSettingsFragment settingsFragment;
        // Tag 12 saves a port typed into the dialog; any other tag stores an encryption password.
        switch (this.type) {
            case 12:
                EditFieldFragment editFieldFragment = (EditFieldFragment) this.target;
                editFieldFragment.getClass();
                // Without a text field in the dialog nothing happens.
                if (alertDialog2.editText != null) {
                    int parseInt;
                    // Non-numeric text, empty text included, shows the same port-too-low toast as
                    // a small number.
                    try {
                        parseInt = Integer.parseInt(alertDialog2.editText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(editFieldFragment.getActivity(), R.string.port_too_low, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Ports below 1024 are rejected, so 1023 fails and 1024 is saved.
                    if (parseInt < 1024) {
                        Toast.makeText(editFieldFragment.getActivity(), R.string.port_too_low, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stored under ftpPort with apply(), then applied and the views refreshed
                    // before the confirmation toast.
                    editFieldFragment.config.preferences.edit().putInt("ftpPort", parseInt).apply();
                    editFieldFragment.applyPortChange();
                    editFieldFragment.updateViews();
                    Toast.makeText(editFieldFragment.getActivity(), R.string.port_saved, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                settingsFragment = (EncryptionSettingsFragment) this.target;
                settingsFragment.getClass();
                Exception exception;
                try {
                    // An empty entry stores an empty password; any other text is encrypted before
                    // it is stored.
                    if (!alertDialog2.editText.getText().toString().equals("")) {
                        settingsFragment.preferences.edit().putString("crypt_password", PathCrypt.encryptPassword(alertDialog2.editText.getText().toString())).apply();
                        return;
                    } else {
                        settingsFragment.preferences.edit().putString("crypt_password", "").apply();
                        return;
                    }
                } catch (GeneralSecurityException e) {
                    exception = e;
                } catch (IOException e2) {
                    exception = e2;
                }
                exception.printStackTrace();
                settingsFragment.preferences.edit().putString("crypt_password", "").apply();
                return;
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AppOpenAdManager.AdShower.OnShowAdCompleteListener revenueListener = ((AppOpenAdManager.AdShower) this.target).showListener;
        // With no listener attached the revenue event is dropped. Any listener must be an
        // TransportEventWriter (the manager, scene and extra of the show), or the cast throws.
        if (revenueListener != null) {
            TransportEventWriter appOpenRevenueListener = (TransportEventWriter) revenueListener;
            // Reported with the AppOpen type, the first field's manager context, the second and
            // third fields as strings and the shared ads manager's listener config.
            AdType adType = AdType.AppOpen;
            AppOpenAdManager appOpenAdManager = (AppOpenAdManager) appOpenRevenueListener.first;
            AdRequestConfig adRequestConfig = AdsManager.getInstance().listeners;
            AdRevenueReporter.reportRevenue(appOpenAdManager.context, adType, maxAd, (String) appOpenRevenueListener.second, (String) appOpenRevenueListener.third, adRequestConfig);
        }
    }

    @Override
    public final void onClick() {
        // Title bar button: opens settings and finishes the host activity, so back does not return
        // to it.
        MenuActionHandler menuActionHandler = (MenuActionHandler) this.target;
        menuActionHandler.getClass();
        Activity activityHolder = menuActionHandler.host;
        activityHolder.startActivity(new Intent(activityHolder, SettingActivity.class));
        activityHolder.finish();
    }

    @Override
    public final void onComplete(Task task) {
        // Runs on success and failure alike and hands the held intent back to the wake lock holder
        // to complete it.
        WakeLockHolder.completeWakefulIntent((Intent) this.target);
    }

    @Override
    public final void onProgress(long j, long j2, long j3) {
        // Forwards cache write progress to the downloader's static helper.
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    @Override
    public final void onClick(android.view.View view) {
        ScanResultActivity scanResultActivity = (ScanResultActivity) this.target;
        // A negative id means the content is not yet a favourite, so the add dialog opens;
        // otherwise removal is tracked and the favourite deleted by id.
        long favoriteId = scanResultActivity.favoriteDbHelper.findIdByContent(scanResultActivity.content);
        if (favoriteId < 0) {
            Analytics analyticsInstance = Analytics.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("scene", "ScanResult");
            analyticsInstance.trackEvent("CLK_Favorites", hashMap);
            AddFavoriteDialog.newInstance("ScanResult").show(scanResultActivity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
            return;
        }
        Analytics analyticsInstance2 = Analytics.getInstance();
        HashMap hashMap2 = new HashMap();
        hashMap2.put("scene", "ScanResult");
        analyticsInstance2.trackEvent("CLK_RemoveFavorites", hashMap2);
        DeleteFavoriteTask deleteFavoriteTask = new DeleteFavoriteTask(scanResultActivity);
        deleteFavoriteTask.listener = new ToastResultCallback(scanResultActivity);
        // The id is the task's only argument, and the toast callback reports the result.
        AppRuntime.executeParallel(deleteFavoriteTask, new Long[]{Long.valueOf(favoriteId)});
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Tag 11 confirms a vault action: only a true bundle_key_confirmed shows the selected
        // files and leaves selection mode, and a missing key counts as false.
        switch (this.type) {
            case 11:
                VaultFilesFragment filesFragment = (VaultFilesFragment) this.target;
                filesFragment.getClass();
                if (bundle.getBoolean("bundle_key_confirmed", false)) {
                    filesFragment.presenterHolder.getPresenter().showFiles(filesFragment.filesAdapter.getSelectedItems());
                    filesFragment.setSelectionMode(false);
                    return;
                }
                return;
            default:
                int i = AccelerateRemindActivity.DEFAULT_FLAG;
                AccelerateRemindActivity accelerateRemindActivity = (AccelerateRemindActivity) this.target;
                accelerateRemindActivity.getClass();
                // Only request_result is handled; any other key leaves the activity open.
                if (str.equals("request_result")) {
                    String string = bundle.getString("bundle_result");
                    // A null result and any unknown value both close the screen.
                    if (string == null) {
                        accelerateRemindActivity.finish();
                    } else if (string.equals("bundle_upgrade")) {
                        accelerateRemindActivity.startActivity(new Intent(accelerateRemindActivity, AppLicenseUpgradeActivity.class));
                        accelerateRemindActivity.finish();
                    } else if (string.equals("bundle_free_accelerate")) {
                        // With the default browser benefit on, being the default browser turns
                        // acceleration on at once; otherwise the set-as-default screen opens with
                        // source accelerate and reports back through resultLauncher.
                        if (AppUtils.isDefaultBrowserBenefitEnabled()) {
                            if (UiUtils.isDefaultBrowser(accelerateRemindActivity)) {
                                AccelerateManager.getInstance().getClass();
                                DownloadManager2.getInstance(MainThreadRunner.application).setAccelerateEnabled(true);
                                Toast.makeText(accelerateRemindActivity, accelerateRemindActivity.getString(R.string.accelerate_started), 1).show();
                                accelerateRemindActivity.finish();
                            } else {
                                ActivityResultLauncher<Intent> resultLauncher = accelerateRemindActivity.resultLauncher;
                                Intent intent = new Intent(accelerateRemindActivity, SetAsDefaultActivity.class);
                                intent.putExtra("source", "accelerate");
                                resultLauncher.launch(intent);
                            }
                        } else if (AdsManager.getInstance().isRewardedInterstitialReady()) {
                            AdsManager.getInstance().showRewardedInterstitial(accelerateRemindActivity, "R_Accelerate", new AccelerateRemindCallback(accelerateRemindActivity));
                        } else {
                            accelerateRemindActivity.loadAndShowRewardedAd();
                        }
                    } else {
                        accelerateRemindActivity.finish();
                    }
                }
                return;
        }
    }
}
