/*
 * Routes many unrelated callback interfaces through one class that holds a single untyped target.
 * Each interface method casts that target to the one type it expects, so an instance is only
 * usable through the method matching the object it was built with. Any other call fails with a
 * ClassCastException. The handlers cover several jobs: showing a loaded text file in the editor,
 * queueing a camera-options task, opening the daily forecast or vault settings screens, handling
 * the notification-permission result on the landing screen, and showing a prompt after an activity
 * result.
 */
package app.control;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import app.analytics.EventTracker;

import app.download.ui.WebBrowserTabFragment;

import app.callback.MixedCallback;

import com.facebook.login.EventParams;
import com.jalnolin.activities.TextEditorActivity;
import com.google.android.material.snackbar.Snackbar;
import com.sollevik.common.service.ToolbarService;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.activities.VaultActivity;

import app.lifecycle2.Logger2;

import app.logging.DebugLog;

import app.qrcode.callbacks.ProductClickDispatcher;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.l0_2;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;

import observer.ResultListener;

import one.browser.video.downloader.web.navigation.R;

import app.permission.PermissionRequester.PermissionResultCallback;

import app.prefs.BrowserPrefs;

import app.editor.TextFileReader;

import app.util.ServiceStarter;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ActionCallback implements CallbackToFutureAdapter.Resolver, androidx.activity.result.ActivityResultCallback, ListenerSet.Event, LazyValue, ResultListener, TitleBar.ButtonClickListener, PermissionResultCallback {
    /**
     * The object every callback method acts on; its required type depends on which interface
     * method is invoked.
     */
    public final Object target;

    public ActionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(Object value) {
        // Both casts run before any status check, so the target must be a TextEditorActivity and
        // the value a TextFileReader.Result.
        TextEditorActivity textEditorActivity = (TextEditorActivity) target;
        TextFileReader.Result result = (TextFileReader.Result) value;
        int requestCode = TextEditorActivity.REQUEST_CODE;
        int status = result.status;
        String text = result.content;
        // Only -2, -1 and 0 are handled; any other status leaves the editor unchanged and open.
        if (status == -2) {
            Toast.makeText(textEditorActivity.getApplicationContext(), R.string.error_io, Toast.LENGTH_SHORT).show();
            textEditorActivity.finish();
        } else if (status == -1) {
            Toast.makeText(textEditorActivity.getApplicationContext(), R.string.error_file_not_found, Toast.LENGTH_SHORT).show();
            textEditorActivity.finish();
        } else if (status == 0) {
            // cachedFile is set before the read-only check below, which requires it to be null.
            textEditorActivity.cachedFile = result.cachedFile;
            // Keeps the loaded text so later edits can be compared against it.
            textEditorActivity.originalText = text;
            try {
                // Setting a very large text can throw OutOfMemoryError, which the catch below
                // turns into a generic error toast and closes the editor.
                textEditorActivity.editText.setText(text);
                // A scheme-1 file inside the external cache dir with no cached copy is shown read-only:
                // typing is disabled and a Snackbar stays until dismissed.
                if (textEditorActivity.editableFile.scheme == 1 && textEditorActivity.getExternalCacheDir() != null && ((com.jalnolin.filesystem.HybridFileParcelable) textEditorActivity.editableFile.hybridFile).path.contains(textEditorActivity.getExternalCacheDir().getPath()) && textEditorActivity.cachedFile == null) {
                    textEditorActivity.editText.setInputType(InputType.TYPE_NULL);
                    textEditorActivity.editText.setSingleLine(false);
                    textEditorActivity.editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                    Snackbar snackbar = Snackbar.make(textEditorActivity.editText, textEditorActivity.getResources().getString(R.string.file_read_only), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(textEditorActivity.getResources().getString(R.string.got_it).toUpperCase(), new ProductClickDispatcher(snackbar, 1));
                    snackbar.show();
                }
                // An empty file shows a placeholder hint, while non-empty text clears any hint
                // left from an earlier load.
                if (text.isEmpty()) {
                    textEditorActivity.editText.setHint(R.string.file_empty);
                } else {
                    textEditorActivity.editText.setHint(null);
                }
            } catch (OutOfMemoryError e) {
                Toast.makeText(textEditorActivity.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
                textEditorActivity.finish();
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        app.dispatch.CameraControlUpdater camera2ControlImpl = (app.dispatch.CameraControlUpdater) target;
        camera2ControlImpl.executor.execute(new app.dispatch.DispatchRunnable(0, camera2ControlImpl, completer));
        return "clearCaptureRequestOptions";
    }

    /** The interstitial helpers' name for openDailyForecast. */
    public void startDailyForecastPage() {
        openDailyForecast();
    }

    /**
     * Called after the interstitial closes. Starts the daily forecast screen with
     * is_request_refresh set to false.
     */
    public void openDailyForecast() {
        WeatherMainActivity weatherMainActivity = (WeatherMainActivity) target;
        WeatherMainActivity.LOG.log("closed enter daily forecast page interstitial ad in weather main page");
        Logger2 logger = WeatherDailyForecastActivity.logger;
        Intent intent = new Intent((Context) weatherMainActivity, WeatherDailyForecastActivity.class);
        intent.putExtra("is_request_refresh", false);
        weatherMainActivity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        VaultActivity vaultActivity = (VaultActivity) target;
        Logger2 logger = VaultActivity.LOG;
        vaultActivity.startActivity(new Intent(vaultActivity, VTSettingsActivity.class));
        // Passing 0 for both animations turns off the enter and exit transition for the settings
        // screen.
        vaultActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void onPermissionResult(boolean granted) {
        LandingActivity landingActivity = (LandingActivity) target;
        DebugLog.log("request notification permission result, isAllGranted: ", granted, LandingActivity.LOG);
        if (granted) {
            // The resident service class and its checker are registered before any start, so the
            // starter knows what to keep running.
            ServiceStarter.getInstance(landingActivity.getApplication()).residentServiceClass = ToolbarService.class;
            ServiceStarter.getInstance(landingActivity.getApplication()).residentChecker = new MixedCallback(landingActivity, 6);
            Application application = landingActivity.getApplication();
            // A missing allow_toolbar preference counts as true, so the toolbar service starts
            // unless it was turned off.
            if (BrowserPrefs.CONFIG.getBoolean(application, "allow_toolbar", true)) {
                Intent intent = new Intent(landingActivity.getApplication(), ToolbarService.class);
                ServiceStarter.getInstance(landingActivity.getApplication()).startService(intent, true, false, new io.bidmachine.media3.exoplayer.source.chunk.ToolbarStartCallback());
            }
            EventTracker.getInstance().trackEvent("request_notification_success", null);
        }
        // These two events are logged on both outcomes, with result set to yes or no from the
        // permission answer.
        EventTracker permissionTracker = EventTracker.getInstance();
        HashMap permissionParams = EventParams.of("source", "notification");
        permissionParams.put("result", granted ? "yes" : "no");
        permissionTracker.trackEvent("request_permission", permissionParams);
        EventTracker successTracker = EventTracker.getInstance();
        HashMap successParams = EventParams.of("source", "notification");
        successParams.put("result", granted ? "yes" : "no");
        successTracker.trackEvent("request_notification_success", successParams);
        landingActivity.showInterstitialThenMain();
    }

    @Override
    public Object get() {
        return AdaptiveRenderingParamsKt.e((Rendering.CacheType) target);
    }

    @Override
    public void invoke(Object listener) {
        l0_2.A((l0_2) target, (Player.Listener) listener);
    }

    @Override
    public void onActivityResult(Object result) {
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
        Logger2 logger = WebBrowserTabFragment.LOG;
        fragment.showPromptDialog("wifi_security");
    }
}
