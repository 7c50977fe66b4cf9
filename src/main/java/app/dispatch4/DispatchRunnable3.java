/*
 * Runnable that carries a mode, a target and two arguments; run casts them to the types that mode
 * expects and performs one task. Some modes only forward to a static method. Others show an
 * invalid-name toast, report a license change, verify a purchase, restore a tab's back/forward
 * history from a cache file, or save a security question. Work that touches the UI is handed on by
 * posting further runnables to the main thread or to the web view. Any mode above 12 is treated as
 * the SessionManager case.
 */
package app.dispatch4;

import app.download.ui.WebViewMessageConsumer;
import app.media2.LicenseHolder;
import app.file.FileItem;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.lifecycle2.PreferencesHelper;
import app.vault.files.VaultPreferences;
import app.security.model.SecurityQuestion;
import app.view2.FolderPickerView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.Pair;
import android.view.InputEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import billing.PurchaseController;
import api.error.ServerException;
import callback.EventCallback;
import app.billing.model.LicenseRequest;
import app.billing.model.AdResponse;
import app.billing.model.LicenseChangeType;
import app.billing.license.LicenseManager;

import com.applovin.impl.d5_2;
import com.applovin.impl.q4_2;
import com.applovin.impl.r4_2;
import com.applovin.impl.s3_2;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.inmobi.media.L7_2;
import com.inmobi.media.Ob_2;
import com.inmobi.media.R7_2;
import com.inmobi.media.Sb_2;
import com.ironsource.ib_2;
import com.ironsource.mr_2;
import com.ironsource.ul_2$b;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.unity3d.mediation.LevelPlayInitListener;
import com.belnorex.presenters.SetSecurityPresenter;
import com.belnorex.security.VTSetSecurityActivity;

import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import one.browser.video.downloader.web.navigation.R;

public final class DispatchRunnable3 implements Runnable {
    public final int mode;
    /**
     * The meaning of target, arg and arg2 depends on mode, and each is cast without a check.
     */
    public final Object target;
    public final Object arg;
    public final Object arg2;

    public DispatchRunnable3(Object target, Object arg, Object arg2, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                R7_2 arg = (R7_2) this.arg;
                ViewGroup container = (ViewGroup) arg2;
                // Modes 0 and 1 only forward, with arg and arg2 cast to the types the callee
                // takes.
                L7_2.a((L7_2) this.target, arg, container);
                return;
            }
            case 1: {
                Map map = (Map) this.arg;
                Sb_2 errorInfo = (Sb_2) arg2;
                Ob_2.c((String) this.target, map, errorInfo);
                return;
            }
            case 2: {
                Toast pendingToast = (Toast) this.target;
                // A previous toast, if one is passed, is cancelled first so the new one replaces
                // it instead of queuing behind it.
                if (pendingToast != null) {
                    pendingToast.cancel();
                }
                Context activity = (Activity) this.arg;
                // Duration 1 is Toast.LENGTH_LONG. The text is the localized invalid-name message,
                // a colon and space, then the file item's name.
                Toast.makeText(activity, activity.getString(R.string.name_invalid) + ": " + ((FileItem) arg2).getName(), 1).show();
                return;
            }
            case 3: {
                LicenseManager store = LicenseManager.getInstance();
                String sku = (String) this.arg;
                // A null info is treated like an unpaused subscription, so null is passed as the
                // third argument.
                AdResponse info = store.getPurchaseInfo(sku);
                JSONObject json;
                String pausedSku;
                // 订阅处于暂停状态时才带上 sku_id
                if (info != null && (json = info.extra).optBoolean("is_paused")) {
                    pausedSku = json.optString("sku_id");
                } else {
                    pausedSku = null;
                }
                ((EventCallback) this.target).onEvent(sku, (LicenseChangeType) arg2, pausedSku);
                return;
            }
            case 4: {
                LicenseRequest request = (LicenseRequest) this.arg;
                PurchaseController.PurchaseCallback callback = (PurchaseController.PurchaseCallback) arg2;
                PurchaseController controller = (PurchaseController) this.target;
                // Success and ServerException both reach the callback on the main thread. Any
                // other exception escapes run.
                try {
                    // verifyPurchase runs synchronously on whichever thread executes this
                    // runnable, which is why both outcomes are reposted to the main thread.
                    AdResponse info = controller.purchaseApi.verifyPurchase(request);
                    // TaskDispatcher mode 22 carries the callback with the verified info, and
                    // BackgroundTask mode 18 carries it with the exception.
                    MainThreadRunner.runOnMainThread(new TaskDispatcher(22, callback, info));
                } catch (ServerException e) {
                    PurchaseController.LOG.error(null, e);
                    MainThreadRunner.runOnMainThread(new BackgroundTask(18, callback, e));
                }
                return;
            }
            case 5: {
                // 从文件恢复前进/后退历史
                TabWebView webView = (TabWebView) this.target;
                long tabId = webView.tabId;
                // The cache file is looked up by the tab id as text, so each tab has its own
                // history file.
                File file = LicenseHolder.getCacheFile((FragmentActivity) this.arg, String.valueOf(tabId));
                boolean exists = file.exists();
                Logger2 logger = TabWebView.logger;
                Consumer consumer = (Consumer) arg2;
                // A missing file, an unreadable file and a parse failure each end by posting a
                // task holding the consumer to the web view, so the consumer is notified on every
                // handled path.
                if (!exists) {
                    logger.info("backForwardFile does not exist, path: " + file);
                    webView.post(new MainThreadTask((WebViewMessageConsumer) consumer, 20));
                } else {
                    byte[] bytes = FileUtils.readBytes(file);
                    if (bytes == null) {
                        logger.info("Fail to read backForwardFile, path: " + file.getAbsolutePath());
                        webView.post(new DispatchRunnable7((WebViewMessageConsumer) consumer, 25));
                    } else {
                        logger.info("Restore backForwardFile, path: " + file.getAbsolutePath());
                        Parcel parcel = Parcel.obtain();
                        // unmarshall fills the parcel from the raw bytes, and setDataPosition(0)
                        // rewinds it so readFromParcel starts at the first byte.
                        parcel.unmarshall(bytes, 0, bytes.length);
                        parcel.setDataPosition(0);
                        Bundle bundle = new Bundle();
                        try {
                            bundle.readFromParcel(parcel);
                        } catch (RuntimeException e) {
                            logger.error(null, e);
                            webView.post(new DispatchRunnable7((WebViewMessageConsumer) consumer, 25));
                            return;
                        } finally {
                            // recycle runs in finally on both the success and failure paths, so
                            // the parcel is always released, even after the early return.
                            parcel.recycle();
                        }
                        // On success, the web view, the restored bundle and the consumer go to
                        // DeferredTask mode 2, posted so it runs on the view's thread.
                        webView.post(new app.tasks4.DeferredTask(webView, bundle, (WebViewMessageConsumer) consumer, 2));
                        return;
                    }
                }
                return;
            }
            case 6: {
                // Modes 6 to 11 cast their arguments and forward to a static method; the types
                // must match what the constructor call supplied.
                r4_2 arg = (r4_2) this.arg;
                q4_2.a_2 arg2 = (q4_2.a_2) this.arg2;
                d5_2.e((d5_2) this.target, arg, arg2);
                return;
            }
            case 7: {
                View view = (View) this.arg;
                List list = (List) arg2;
                s3_2.g((s3_2) this.target, view, list);
                return;
            }
            case 8: {
                List list = (List) this.arg;
                InputEvent inputEvent = (InputEvent) arg2;
                com.applovin.impl.sdk.q_2.d((com.applovin.impl.sdk.q_2) this.target, list, inputEvent);
                return;
            }
            case 9: {
                ib_2 arg = (ib_2) this.arg;
                mr_2 arg2 = (mr_2) this.arg2;
                ul_2$b.b((LevelPlayInitListener) this.target, arg, arg2);
                return;
            }
            case 10: {
                Pair pair = (Pair) this.arg;
                MediaLoadData mediaLoadData = (MediaLoadData) arg2;
                MediaSourceList.a_2.f((MediaSourceList.a_2) this.target, pair, mediaLoadData);
                return;
            }
            case 11: {
                Handler handler = (Handler) this.arg;
                Runnable runnable = (Runnable) arg2;
                BaseCompositeMeasurer.a((BaseCompositeMeasurer) this.target, handler, runnable);
                return;
            }
            case 12: {
                SetSecurityPresenter presenter = (SetSecurityPresenter) this.target;
                FolderPickerView view = (FolderPickerView) this.arg;
                Context context = view.getContext();
                SecurityQuestion question = (SecurityQuestion) arg2;
                JSONObject object = new JSONObject();
                String questionInfo;
                try {
                    // The question is stored as JSON with keys code and answerText. If building
                    // the JSON throws, an empty string is saved instead.
                    object.put("code", question.code);
                    object.put("answerText", question.answer);
                    questionInfo = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    questionInfo = "";
                }
                PreferencesHelper prefs = VaultPreferences.prefs;
                // The question info is saved first, then SafetyEmail is cleared to an empty
                // string. The second write casts the view to VTSetSecurityActivity, so the view
                // must be one.
                prefs.putString(context, "security_question_info", questionInfo);
                prefs.putString((VTSetSecurityActivity) view, "SafetyEmail", "");
                // After both writes, BrowserEditActionRunnable mode 0 runs on the main thread with
                // the presenter.
                MainThreadRunner.runOnMainThread(new app.dispatch.BrowserEditActionRunnable(presenter, 0));
                return;
            }
            default: {
                Context context = (Context) this.arg;
                PerfSession perfSession = (PerfSession) arg2;
                // Modes 13 and above land here and forward the context and session to
                // SessionManager.b.
                SessionManager.b((SessionManager) this.target, context, perfSession);
                return;
            }
        }
    }
}
