/*
 * Adapts one object to several unrelated callback interfaces. Each callback method casts target to
 * the type that callback expects and forwards to that object's fields or methods. An instance must
 * therefore be registered only where its target fits, or the cast throws ClassCastException. kind
 * matters only where one method serves more than one target type, namely canScroll and
 * onButtonClick, and the class keeps no other state.
 */
package app.dialog5;

import ads.admob2.NativeAdListener;
import dialogs.AlertDialog2;
import analytics.Analytics;
import config.ConfigManager;
import app.appslist.EditFieldFragment;
import app.movecopy.FileExplorerFragment;
import dialogs.SortDialog;
import jobs.JobContext;
import nativead.NativeAdLayout;
import nativead.NativeAdLoader;
import app.beldevik.QrCodePrinter;
import app.qrcode.ui.ProductBannerAdListener;
import scan.BarcodeScanner;
import app.scheduler.SchedulingModule;
import sync.SyncGuard;
import app.file2.ForegroundServiceStarter;

import android.view.View;

import com.velvotra.core.AdsManager;
import com.applovin.impl.Y_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.fragments.VaultFolderFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CallbackDispatcher implements
        FastScroller.ScrollChecker,
        TitleBar.ButtonClickListener,
        AlertDialog2.OnConfirmListener,
        NativeAdLoader.RetryCallback,
        ForegroundServiceStarter.StartCallback,
        SyncGuard.Section,
        OnSuccessListener,
        AdsManager.NativeAdLoadListener,
        SuccessContinuation
{
    /**
     * Chooses the target type in canScroll and onButtonClick; every other method ignores it.
     */
    public final int kind;
    public final Object target;
    public CallbackDispatcher(Object o1, int kind) {
        this.kind = kind;
        this.target = o1;
    }

    @Override
    public void onResult(boolean result) {
        // Forwards the result to target as another StartCallback; a null target drops the result
        // without error.
        ForegroundServiceStarter.StartCallback callback = (ForegroundServiceStarter.StartCallback) target;
        if (callback != null) {
            callback.onResult(result);
        }

    }

    @Override
    public void onRetry() {
        ((NativeAdListener) this.target).provider.retry();
    }

    @Override
    public Object execute() {
        SchedulingModule module = (SchedulingModule) this.target;
        // Every stored job context goes to the dispatcher with the same argument 1, and null is
        // returned as the section's result.
        Iterator iterator = module.store.loadContexts().iterator();

        while (iterator.hasNext()) {
            JobContext context = (JobContext) iterator.next();
            module.dispatcher.schedule(context, 1);
        }
        return null;
    }

    @Override
    public boolean canScroll() {
        // kind 0 expects a VaultFilesFragment; any other kind expects a VaultFolderFragment.
        switch (kind){
            case 0:{
                VaultFilesFragment filesFragment = (VaultFilesFragment) target;
                return filesFragment.fastScrollVisible;
            }
            default:{
                VaultFolderFragment folderListFragment = (VaultFolderFragment) target;
                return folderListFragment.hasMoreItems;
            }
        }
    }

    @Override
    public void onConfirm(AlertDialog2 dialog) {
        EditFieldFragment fragment = (EditFieldFragment) this.target;
        // Anonymous mode clears the stored username and saves an empty password without reading
        // the input fields.
        if (fragment.anonymousCheck.isChecked()) {
            fragment.settings.prefs.edit().putString("ftp_username", "").apply();
            fragment.refresh();
            fragment.savePassword("");
        } else {
            String value;
            // The password is checked before the username, so when both are empty only the
            // password field shows the error; neither error branch saves anything.
            if (fragment.passwordInput.getText().toString().equals("")) {
                value = fragment.getString(2131953135);
                fragment.passwordLayout.setError(value);
            } else if (fragment.usernameInput.getText().toString().equals("")) {
                value = fragment.getString(2131953135);
                fragment.usernameLayout.setError(value);
            } else {
                value = fragment.usernameInput.getText().toString();
                fragment.settings.prefs.edit().putString("ftp_username", value).apply();
                fragment.refresh();
                fragment.savePassword(fragment.passwordInput.getText().toString());
            }
        }

        // The secure flag is written on every confirm, including when the validation above failed.
        if (fragment.secureCheck.isChecked()) {
            fragment.settings.prefs.edit().putBoolean("ftp_secure", true).apply();
        } else {
            fragment.settings.prefs.edit().putBoolean("ftp_secure", false).apply();
        }
    }

    @Override
    public void onNativeAdLoaded() {
        ScanResultProductActivity activity = (ScanResultProductActivity) this.target;
        ProductBannerAdListener productBannerAdListener =new ProductBannerAdListener(activity);
        // The container is made visible before the ad is placed into it.
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.nativeAdPresenter.show(activity.adContainer,new NativeAdLayout(2131559539),"N_ScanProductResult",productBannerAdListener);

    }

    /**
     * The task result is expected to be a List and is passed unchanged to the scan listener.
     */
    @Override
    public void onSuccess(Object obj) {
        ((BarcodeScanner.ScanResultListener) this.target).onSuccess((List) obj);
    }

    @Override
    public void onButtonClick() {
        switch (kind){
            case 2:{
                FileExplorerFragment lfe = (FileExplorerFragment) target;
                FileExplorerFragment.logger.log("click sort");
                SortDialog dfg = new SortDialog();
                dfg.show(lfe, "SortByDialogFragment");
                break;
            }
            default:{
                ScanResultActivity scanResultActivity = (ScanResultActivity) target;
                // The analytics event is sent before printing starts; its "scene" value is the
                // enum constant name of the scanned code's type.
                Analytics.getInstance().trackEvent("CLK_Print_ScanResult",
                        new HashMap() {
                            {
                                put("scene", scanResultActivity.qrCodeInfo.type.name());
                            }
                        });
                QrCodePrinter.getInstance().printQrCode(scanResultActivity.context, scanResultActivity.rawContent, scanResultActivity.barcodeFormat);
            }

        }
    }

    @Override
    public Task then(Object obj) {
        ConfigManager manager = (ConfigManager) this.target;
        // Both cache reads start before any waiting; whenAllComplete finishes once both tasks are
        // done, whether they succeeded or failed, and the continuation runs on the manager's
        // executor with both tasks handed in.
        Task primaryTask = manager.primaryCache.get();
        Task secondaryTask = manager.secondaryCache.get();
        return Tasks.whenAllComplete(new Task[]{primaryTask, secondaryTask}).continueWithTask(manager.executor, new Y_2(manager, primaryTask, secondaryTask));
    }

}
