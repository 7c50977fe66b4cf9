/*
 * Routes activity results to one of two screens by the type given at construction, and also acts
 * as a lazy value over a rendering view-component type. Type 0 runs the rate-star prompt check on
 * the file manager whenever a result arrives. Any other type re-checks storage access on a browser
 * holder and runs one of the two runnables that holder keeps, depending on the answer. Neither
 * branch reads the ActivityResult itself, so the outcome depends only on the permission state at
 * the moment the callback runs.
 */
package app.callback;

import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import app.lifecycle2.Logger2;
import app.media2.BrowserActivityHolder;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.MireRia500mRule;
import app.rule.StringKeyRule;

import ads.annotations.PermissionUtil;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

public final class ActivityResultDispatcher implements ActivityResultCallback, LazyValue {
    public final int type;
    public final Object target;

    public ActivityResultDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                FileManagerActivity fileManagerActivity = (FileManagerActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Logger2 logger = FileManagerActivity.LOG;
                // A new manager is built for each result, and its trigger and two conditions are
                // registered before checkAndShow is called.
                RateStarManager rateStarManager = new RateStarManager(fileManagerActivity);
                rateStarManager.addTrigger(new CommonRateRule());
                rateStarManager.addCondition(new StringKeyRule("recent_apps"));
                rateStarManager.addCondition(new MireRia500mRule());
                rateStarManager.checkAndShow();
                break;
            default:
                BrowserActivityHolder browserActivityHolder = (BrowserActivityHolder) this.target;
                ActivityResult permissionResult = (ActivityResult) obj;
                // From API 30 onward, all-files access through isExternalStorageManager decides;
                // on older versions, both the legacy read and write storage permissions must be
                // held.
                boolean hasManageAllFilesPermission = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : PermissionUtil.hasPermissions(browserActivityHolder.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                if (hasManageAllFilesPermission) {
                    // When access is granted, the holder's configHolder runs; if that field is
                    // null, nothing happens.
                    DelayedRunnable delayedRunnable = browserActivityHolder.configHolder;
                    if (delayedRunnable != null) {
                        delayedRunnable.run();
                        break;
                    }
                } else {
                    // When access is denied, the holder's promptListener runs instead; it is also
                    // skipped silently when null.
                    TaskRunnable taskRunnable = browserActivityHolder.promptListener;
                    if (taskRunnable != null) {
                        taskRunnable.run();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final Object get() {
        // Computed from the target on every call, with no caching here; the target must be a
        // ViewComponentType.
        return AdaptiveRenderingParamsKt.d((Rendering.Phase.ViewComponent.ViewComponentType) this.target);
    }
}
