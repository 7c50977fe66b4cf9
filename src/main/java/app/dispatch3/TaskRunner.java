/*
 * Runs one of many unrelated deferred actions: the constructor stores an id and a target, and
 * run() switches on the id and casts the target to the type that branch expects, so the pair must
 * match or the cast throws ClassCastException. Most branches make a single call on the target,
 * while a few do more: releasing a spherical view's surface, handing a Lottie result to its
 * listeners, accepting socket clients in a loop, pulsing a download row, and, for any id without
 * its own case, fetching a global detection config over HTTP and caching it in the
 * "detect_modules" SharedPreferences file. That default branch makes blocking network calls and so
 * must not run on the main thread, while cases 15 and 18 touch views and case 15 builds a Handler
 * on the current thread's Looper.
 */
package app.dispatch3;

import one.browser.video.downloader.web.navigation.R;
import app.dispatch4.ActionRunnable6;

import app.callback2.ReleasableHolder;
import app.callback2.Dispatcher;

import C3.L_2;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import com.jalnolin.activities.LegacyMainActivity;

import app.download.ui.DownloadedListFragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.y3_2;
import com.applovin.impl.z0_2;
import com.facebook.internal.u_2;
import com.jalnolin.asynchronous.services.ExtractService;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import com.inmobi.media.b7_2;
import com.inmobi.media.d8_2;
import com.inmobi.media.ia_2;
import com.inmobi.media.s2_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.w1_2;
import com.inmobi.media.y5_2;
import com.ironsource.a0_2;
import com.ironsource.ru$b;
import com.ironsource.uj_2;
import com.sollevik.feature.browser.ui.view.BrowserLocationBar;
import com.unity3d.ironsourceads.InitListener;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.VungleInitializer;

import app.detect.ConfigHolder;
import app.tasks5.PatternConfigParser;
import app.tasks5.WebMediaDetector;

import app.failure.InputException;
import newscallback.NewsCategoryCallback;
import server.HttpServerRunner;
import ui.ToggleHolder;
import app.download.ui.DownloadListAdapter;
import app.bookmark.BookmarkController;
import app.media.MediaCallbackAdapter;
import app.ads.ValueBundle;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import analytics.Analytics;
import detect.DetectModules;
import jsmodel.JsConfigResponse;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.SingletonHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TaskRunner implements Runnable {
    /**
     * Picks the branch in run(): ids 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to the default config fetch.
     */
    public final int taskId;
    /**
     * Cast in run() to the type the chosen branch needs; a wrong type is not caught here in the
     * constructor but throws ClassCastException only when run() executes.
     */
    public final Object target;

    /**
     * The argument order is target first, then id, the reverse of the field order.
     */
    public TaskRunner(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SharedPreferences.Editor editor;
        SharedPreferences.Editor editor2;
        SharedPreferences.Editor editor3;
        SharedPreferences.Editor editor4;
        SharedPreferences.Editor editor5;
        // Every case returns on its own, so no branch ever falls through into the next one.
        switch (this.taskId) {
            case 0:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface surface = sphericalGLSurfaceView.h;
                // Listeners are called only when a surface exists, and they are called before that
                // surface is released further down.
                if (surface != null) {
                    for (SphericalGLSurfaceView.b_2 listener : sphericalGLSurfaceView.a) {
                        listener.a();
                    }
                }
                SurfaceTexture surfaceTexture = sphericalGLSurfaceView.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields means a second run of this case finds nothing to release and
                // notifies no listeners.
                sphericalGLSurfaceView.g = null;
                sphericalGLSurfaceView.h = null;
                return;
            case 1:
                // Cases 1 to 7 each hand the target to a static method of its own class; case 4 is
                // the exception in that its target is cast to a List rather than to that class.
                b7_2.b((b7_2) this.target);
                return;
            case 2:
                d8_2.z((d8_2) this.target);
                return;
            case 3:
                ia_2.a((ia_2) this.target);
                return;
            case 4:
                s2_2.a((List) this.target);
                return;
            case 5:
                tc_2.b((tc_2) this.target);
                return;
            case 6:
                w1_2.e((w1_2) this.target);
                return;
            case 7:
                y5_2.z((y5_2) this.target);
                return;
            case 8:
                ((BookmarkController) this.target).applyPendingRemoves();
                return;
            case 9:
                ((Surface) this.target).release();
                return;
            case 10:
                ((ReleasableHolder) this.target).release();
                return;
            case 11:
                // When the task holds no result yet (d is null), this case does nothing; otherwise
                // a non-null value goes to the listeners in a and a null value sends the result's
                // exception to the listeners in b.
                L_2 lottieTask = (L_2) this.target;
                LottieResult lottieResult = lottieTask.d;
                if (lottieResult != null) {
                    Object obj = lottieResult.getValue();
                    if (obj != null) {
                        synchronized (lottieTask) {
                            // The listener list is copied while holding the task's lock, so a
                            // listener that adds or removes listeners during its callback cannot
                            // break the iteration with a ConcurrentModificationException.
                            ArrayList arrayList = new ArrayList(lottieTask.a);
                            if (!arrayList.isEmpty()) {
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    ((LottieListener) it.next()).onResult(obj);
                                }
                            }
                        }
                    } else {
                        Throwable error = lottieResult.getException();
                        synchronized (lottieTask) {
                            ArrayList arrayList2 = new ArrayList(lottieTask.b);
                            // With no failure listeners registered the error is only logged as a
                            // warning, so it is neither thrown nor lost silently.
                            if (arrayList2.isEmpty()) {
                                com.airbnb.lottie.utils.Logger.warning("Lottie encountered an error but no failure listener was added:", error);
                            } else {
                                Iterator it2 = arrayList2.iterator();
                                while (it2.hasNext()) {
                                    ((LottieListener) it2.next()).onResult(error);
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            case 12:
                HttpServerRunner localServer = (HttpServerRunner) this.target;
                try {
                    // Each accepted socket is wrapped in a new ClientHandler; the loop has no exit
                    // of its own and ends only when accept() throws an IOException, for example
                    // once the server socket is closed.
                    while (true) {
                        localServer.new ClientHandler(localServer.serverSocket.accept());
                    }
                } catch (IOException ignored) {
                    return;
                }
            case 13:
                ((NewsCategoryCallback) this.target).onError(new InputException("News category json is null."));
                return;
            case 14:
                LegacyMainActivity activityHolder = (LegacyMainActivity) this.target;
                // The activity is passed twice, once in each role the helper takes, together with
                // the filter_toast text and a 0 argument.
                MediaCallbackAdapter.showToast(activityHolder, R.string.filter_toast, activityHolder, 0);
                return;
            case 15:
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) this.target;
                // Position 0 is tried first and position 1 as a fallback, because the first row
                // may not be a DownloadViewHolder; if neither row is one, the case returns without
                // running any animation.
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = downloadedListFragment.recyclerView.findViewHolderForAdapterPosition(0);
                if (findViewHolderForAdapterPosition == null || !(findViewHolderForAdapterPosition instanceof DownloadListAdapter.DownloadViewHolder)) {
                    findViewHolderForAdapterPosition = downloadedListFragment.recyclerView.findViewHolderForAdapterPosition(1);
                }
                if (findViewHolderForAdapterPosition == null || !(findViewHolderForAdapterPosition instanceof DownloadListAdapter.DownloadViewHolder)) {
                    return;
                }
                DownloadedListFragment.LOG.info("start animation");
                AnimatorSet animatorSet = new AnimatorSet();
                View view = findViewHolderForAdapterPosition.itemView;
                // Each axis scales 1.0 to 0.85 and back to 1.0; a repeat count of 2 means three
                // runs, and since the set's 500 ms duration applies to each child animator, the
                // pulse lasts about 1500 ms.
                ValueAnimator ofFloat = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.85f, 1.0f);
                ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.85f, 1.0f);
                ofFloat.setRepeatCount(2);
                ofFloat2.setRepeatCount(2);
                animatorSet.play(ofFloat).with(ofFloat2);
                animatorSet.setDuration(500L);
                animatorSet.start();
                ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.iv_cover_container);
                if (viewGroup != null) {
                    // The 2000 ms delay starts the follow-up action only after the roughly 1500 ms
                    // pulse has ended; new Handler() binds to the current thread's Looper, so this
                    // case needs a thread that has one.
                    new Handler().postDelayed(new ActionRunnable6(15, downloadedListFragment, viewGroup), 2000L);
                    return;
                }
                return;
            case 16:
                ((ToggleHolder) this.target).setEnabled(true);
                return;
            case 17:
                ExtractService extractService = (ExtractService) this.target;
                Toast.makeText(extractService, extractService.getString(R.string.msg_extract_complete), Toast.LENGTH_SHORT).show();
                return;
            case 18:
                BrowserLocationBar browserLocationBar = (BrowserLocationBar) this.target;
                // Focus is requested before showSoftInput, since the keyboard is shown only for a
                // view that currently has focus; if the input service is null the field is focused
                // but no keyboard appears.
                browserLocationBar.searchEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) browserLocationBar.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(browserLocationBar.searchEdit, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            case 19:
                // Cases 19, 20 and 22 to 27 likewise pass the target to a static method, some on a
                // class other than the target's own type.
                y3_2.r((y3_2) this.target);
                return;
            case 20:
                z0_2.f((z0_2) this.target);
                return;
            case 21:
                ((u_2.b_2) this.target).getClass();
                return;
            case 22:
                a0_2.h((a0_2) this.target);
                return;
            case 23:
                ru$b.b((ru$b) this.target);
                return;
            case 24:
                uj_2.b((InitListener) this.target);
                return;
            case 25:
                BannerAd$adPlayCallback$1.c((BannerAd) this.target);
                return;
            case 26:
                NativeAd$adPlayCallback$1.e((NativeAd) this.target);
                return;
            case 27:
                VungleInitializer.b((VungleInitializer) this.target);
                return;
            case 28:
                ((DashMediaSource) this.target).w(false);
                return;
            default:
                WebMediaDetector webMediaDetector = (WebMediaDetector) this.target;
                // The previously cached config, if any, is parsed only to read its fifth field as
                // the version tag; an empty cache or a failed parse leaves the tag null.
                Context context = MainThreadRunner.application;
                HashSet<String> hashSet = DetectModules.modules;
                String str = null;
                SharedPreferences sharedPreferences = context.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                String string = sharedPreferences == null ? null : sharedPreferences.getString("global_config", null);
                if (!TextUtils.isEmpty(string)) {
                    ValueBundle parse = PatternConfigParser.parse(string);
                    if (parse != null) {
                        str = (String) parse.fifth;
                    }
                }
                String str2 = str;
                Logger2 logger = PatternConfigParser.LOG;
                // Requests the global config; stays null when the request fails.
                JsConfigResponse requestOnlinePatternConfig;
                // Two labelled blocks shape the result: "break request" keeps the response object,
                // while "break failed" and both catches fall through to the null assignment after
                // the inner block.
                request: {
                    failed: {
                        Exception exception;
                        try {
                            // The config request uses the shared client from SingletonHolder,
                            // unlike the common-JS download further down, which builds a new
                            // client.
                            OkHttpClient client = SingletonHolder.getInstance();
                            // The base host depends on the useStagingServer setting, and the same
                            // API path is appended to either host.
                            Uri.Builder builder = Uri.parse((ConfigHolder.getInstance().settings.useStagingServer ? "https://config-staging.example"
                                    : "https://config.example").concat("/api/v1/global_config")).buildUpon();
                            // The tag is sent only when it is known; without it the server has no
                            // version to compare against, so a 304 answer cannot be expected.
                            if (!TextUtils.isEmpty(str2)) {
                                builder.appendQueryParameter("last_version_tag", str2);
                            }
                            String url = builder.build().toString();
                            logger.info("request: " + url);
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(url);
                            // execute() is synchronous and blocks this thread until the response
                            // arrives or an IOException is thrown.
                            Response response = client.newCall(requestBuilder.build()).execute();
                            // A 304 counts as "no change" only when a tag was actually sent; the
                            // result then carries notModified=true and no content, so nothing
                            // cached is touched.
                            if (!TextUtils.isEmpty(str2) && response.code() == 304) {
                                logger.info("Response Code 304. No Change");
                                response.close();
                                requestOnlinePatternConfig = new JsConfigResponse();
                                requestOnlinePatternConfig.notModified = true;
                                break request;
                            }
                            // A non-2xx response or a null body is reported and logged, then
                            // leaves through "failed", so the method ends up with a null result.
                            if (!response.isSuccessful()) {
                                response.close();
                                logger.error("Global. response failed.", null);
                                ErrorReporter.getInstance();
                                ErrorReporter.report("Global. response failed.");
                                break failed;
                            }
                            ResponseBody body = response.body();
                            if (body == null) {
                                logger.error("Global. Response Body is null", null);
                                ErrorReporter.getInstance();
                                ErrorReporter.report("Global. Response Body is null");
                                break failed;
                            }
                            // string() reads the whole body at once; the JSON "result" field must
                            // equal "success", and content that is not valid JSON throws a
                            // JSONException that is caught below.
                            String content = body.string();
                            logger.info("Content: " + content);
                            if (!"success".equals(new JSONObject(content).optString("result"))) {
                                logger.error("Fetch global config failed:" + content, null);
                                ErrorReporter.getInstance();
                                ErrorReporter.report("Fetch global config failed");
                                break failed;
                            }
                            // On success the raw JSON text is kept unparsed, and it is parsed
                            // again only in the branch after the request.
                            requestOnlinePatternConfig = new JsConfigResponse();
                            requestOnlinePatternConfig.content = content;
                            ErrorReporter.getInstance();
                            Analytics.getInstance().sendEvent("get_js_config_success", null);
                            break request;
                        } catch (IOException e) {
                            exception = e;
                        } catch (JSONException e) {
                            exception = e;
                        }
                        ErrorReporter.getInstance();
                        // IO and JSON errors are both reported with the exception's text, and
                        // "Unknown error" is used only when that text is empty.
                        String message = !TextUtils.isEmpty(exception.toString()) ? exception.toString() : "Unknown error";
                        ErrorReporter.report(message);
                        logger.error(null, exception);
                    }
                    requestOnlinePatternConfig = null;
                }
                // There are three outcomes: a null result means the request failed, non-empty
                // content means new data, and notModified means a 304 answer; each of these gets
                // its own log line.
                if (requestOnlinePatternConfig == null) {
                    WebMediaDetector.logger.info("Failed to get white list. ");
                } else if (!TextUtils.isEmpty(requestOnlinePatternConfig.content)) {
                    String str3 = requestOnlinePatternConfig.content;
                    String commonJs = null;
                    ValueBundle parse2 = PatternConfigParser.parse(str3);
                    // When the parse fails only an error is logged, and the stored config, the
                    // modules set and hostPatterns all stay as they were.
                    if (parse2 == null) {
                        WebMediaDetector.logger.error("Failed to parse whitelist data. " + str3, null);
                    } else {
                        // Clearing hostPatterns drops the patterns held from the previous config,
                        // now that new data has parsed successfully.
                        webMediaDetector.hostPatterns = null;
                        Dispatcher.sendConcatenated("new globalConfig data fetched.", str3, WebMediaDetector.logger);
                        Context context2 = MainThreadRunner.application;
                        HashSet<String> hashSet1 = DetectModules.modules;
                        SharedPreferences sharedPreferences2 = context2.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                        if (sharedPreferences2 == null) {
                            editor = null;
                        } else {
                            editor = sharedPreferences2.edit();
                        }
                        // The new config is saved, so the next run reads its fifth field and sends
                        // that value as last_version_tag.
                        if (editor != null) {
                            editor.putString("global_config", str3);
                            editor.apply();
                        }
                        HashSet<String> hashSet2 = DetectModules.modules;
                        // The modules set is cleared while locking on the set itself, so any other
                        // code that locks the same set never sees it half-cleared.
                        synchronized (hashSet2) {
                            hashSet2.clear();
                        }
                        // Common JS comes inline from the second field when that field is
                        // non-empty; otherwise the third field is used as a URL to download it
                        // from; if both are empty, the stored common_js is left unchanged.
                        if (!TextUtils.isEmpty((CharSequence) parse2.second)) {
                            Context context3 = MainThreadRunner.application;
                            String str4 = (String) parse2.second;
                            SharedPreferences sharedPreferences3 = context3.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                            if (sharedPreferences3 == null) {
                                editor2 = null;
                            } else {
                                editor2 = sharedPreferences3.edit();
                            }
                            if (editor2 != null) {
                                editor2.putString("common_js", str4);
                                editor2.apply();
                            }
                            Context context4 = MainThreadRunner.application;
                            // The request time is written next to common_js, so the two values
                            // stay paired whenever new JS is stored.
                            long currentTimeMillis = System.currentTimeMillis();
                            SharedPreferences sharedPreferences4 = context4.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                            if (sharedPreferences4 == null) {
                                editor3 = null;
                            } else {
                                editor3 = sharedPreferences4.edit();
                            }
                            if (editor3 != null) {
                                editor3.putLong("common_js_request_time", currentTimeMillis);
                                editor3.apply();
                            }
                        } else if (!TextUtils.isEmpty((CharSequence) parse2.third)) {
                            String str5 = (String) parse2.third;
                            Logger2 logger2 = AppUtils.LOG;
                            try {
                                logger2.info("fetchContent: " + str5);
                                // The common-JS URL is fetched with a newly built OkHttpClient
                                // rather than the shared one, and it is fetched synchronously on
                                // this same thread.
                                Response execute = new OkHttpClient().newCall(new Request.Builder().url(str5).build()).execute();
                                // A failed status, a null body or an IOException all leave
                                // commonJs null, so the old stored common_js and its request time
                                // are kept.
                                if (!execute.isSuccessful()) {
                                    execute.close();
                                    logger2.error("isSuccessful is false", null);
                                } else {
                                    ResponseBody responseBody = execute.body();
                                    if (responseBody != null) {
                                        commonJs = responseBody.string();
                                    } else {
                                        logger2.error("Response Body is null", null);
                                    }
                                }
                            } catch (IOException e) {
                                logger2.error(null, e);
                            }
                            // A download is stored, with a fresh timestamp, only when it returned
                            // non-empty text; apply() writes it to disk asynchronously.
                            if (!TextUtils.isEmpty(commonJs)) {
                                SharedPreferences sharedPreferences5 = MainThreadRunner.application.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                                if (sharedPreferences5 == null) {
                                    editor4 = null;
                                } else {
                                    editor4 = sharedPreferences5.edit();
                                }
                                if (editor4 != null) {
                                    editor4.putString("common_js", commonJs);
                                    editor4.apply();
                                }
                                Context context5 = MainThreadRunner.application;
                                long currentTimeMillis2 = System.currentTimeMillis();
                                SharedPreferences sharedPreferences6 = context5.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                                if (sharedPreferences6 == null) {
                                    editor5 = null;
                                } else {
                                    editor5 = sharedPreferences6.edit();
                                }
                                if (editor5 != null) {
                                    editor5.putLong("common_js_request_time", currentTimeMillis2);
                                    editor5.apply();
                                }
                            }
                        }
                    }
                } else if (requestOnlinePatternConfig.notModified) {
                    WebMediaDetector.logger.info("no change for the white list");
                } else {
                    WebMediaDetector.logger.info("Fetch global config failed.");
                }
                return;
        }
    }
}
