/*
 * Bundles one deferred action as a Runnable: the kind code fixed at construction picks the branch
 * that run() takes, and owner, arg1 and arg2 carry that branch's receiver and arguments as plain
 * Objects that the branch casts back. One branch uploads a scanned image and posts the outcome to
 * the main thread. Another passes an HTTP response body and its cookies into a WebView script. The
 * others show UI, store a player position, or forward their values to listeners and helpers, so a
 * kind paired with the wrong argument types fails with a ClassCastException inside run().
 */
package app.ads;

import app.beldevik.ScanApiClient;
import app.lifecycle2.Logger2;
import app.player.Controller;
import app.player.RemotePlayer;
import app.qrcode.BeldeVikUploadInfo;
import app.qrcode.FindByPicPreSignedInfo;
import app.tasks5.ResponseCallback;
import app.tasks5.WebMediaDetector;
import loading.LoadingDialogFragment;

import ads.InterstitialAdListener;
import ads.WeatherAdsInterstitialHelper;
import app.control.ActionCallback;


import app.dispatch4.TaskRunnable6;
import dispatch.TypedRunnable;

import app.file.FileItem;

import app.perf.ProcessState;
import app.perf.TraceData;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.PerfMetric;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.common.util.BiConsumer;
import com.inmobi.media.D5_2;
import com.welvelix.scanner.qrcode.main.ui.presenter.FindByPicPresenter;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;

import java.io.IOException;

import app.cast.ui.CastSessionUi;

import one.browser.video.downloader.web.navigation.R;


public final class DeferredTask implements Runnable {

    /**
     * Kind 9 shortcut: the HTTP response goes into arg2 and the body text into arg1, which are the
     * slots case 9 reads them from.
     */
    public DeferredTask(ResponseCallback responseCallback, okhttp3.Response response, String body) {
        this.kind=9;
    this.owner = responseCallback;
    this.arg2 = response;
    this.arg1 = body;
    }

    /**
     * Selects the branch in run(); values 0 to 10 have their own case, and every other value falls
     * through to the performance-metric branch.
     */
    public final int kind;
    /**
     * Receiver of the action, whose runtime type depends on kind, for example a ResponseCallback
     * for kind 9 or a RemotePlayer for kind 8.
     */
    public final Object owner;

    public final Object arg1;
    public final Object arg2;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
((BiConsumer) this.owner).accept((String) this.arg1, (com.google.firebase.remoteconfig.internal.ConfigContainer) this.arg2);
                return;
            case 1:
                D5_2.c((D5_2) this.owner, (String) this.arg1, (String) this.arg2);
                return;
            case 2: {
                // The upload and lookup calls run on whatever thread runs this task; only their
                // outcome is posted to the main looper, so view updates happen there.
                BeldeVikUploadInfo uploadInfo = (BeldeVikUploadInfo) this.arg1;
                CastSessionUi picResultView = (CastSessionUi) this.arg2;
                Logger2 log = FindByPicPresenter.LOG;
                try {
                    ScanApiClient client = ScanApiClient.getInstance();
                    FindByPicPreSignedInfo preSignedInfo = client.requestPresignedUpload(uploadInfo);
                    log.debug("findByPicPreSignedInfo = " + preSignedInfo + " uploadInfo = " + uploadInfo);
                    // When the upload reports false or no pre-signed info came back, nothing is
                    // posted, and the view receives neither a result nor an error.
                    if (client.uploadScanImage(uploadInfo.uri, preSignedInfo, picResultView.getContext()) && preSignedInfo != null) {
                        String lensUrl = client.getGoogleLensUrl(preSignedInfo.mKey);
                        if (lensUrl != null) {
                            // ANIMAL, PLANT and MATH uploads get a search URL built from the image
                            // URL extracted from the lookup URL; any other type opens the lookup
                            // URL as it is.
                            if (!uploadInfo.beldeVikType.equals("ANIMAL") && !uploadInfo.beldeVikType.equals("PLANT") && !uploadInfo.beldeVikType.equals("MATH")) {
                                new Handler(Looper.getMainLooper()).post(new TaskRunnable6(9, picResultView, lensUrl));
                            } else {
                                String imageUrl = FindByPicPresenter.extractImageUrl(lensUrl);
                                String searchUrl = client.buildSearchUrl(uploadInfo, imageUrl);
                                log.debug("googleLensUrl = " + lensUrl + " imageUrl = " + imageUrl + " splicingImageSearchUrl = "
                                        + searchUrl);
                                new Handler(Looper.getMainLooper()).post(new TaskRunnable6(9, picResultView, searchUrl));
                            }
                            log.debug("FindByPic Success");
                        } else {
                            log.error("FindByPic Error, gogole LenUrl is null", null);
                            // Posts the same error runnable (code 8) as the IOException path, so
                            // both failures reach the view the same way.
                            new Handler(Looper.getMainLooper()).post(new TypedRunnable(picResultView, 8));
                        }
                    }
                } catch (IOException e) {
                    log.error("FindByPic Error", e);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new TypedRunnable(picResultView, 8));
                }
                return;
            }
            case 3: {
                // The interstitial is shown only while the activity is neither finishing nor
                // destroyed; otherwise the callback opens the daily forecast page directly, and
                // with no callback nothing happens.
                Activity activity = (FragmentActivity) this.owner;
                boolean finishing = activity.isFinishing();
                ActionCallback callback = (ActionCallback) this.arg1;
                if (!finishing && !activity.isDestroyed()) {
                    StringBuilder builder = new StringBuilder("bugs: showAds loading dismiss");
                    LoadingDialogFragment loadingDialog = (LoadingDialogFragment) this.arg2;
                    // Logs whether a loading dialog was supplied, for example "bugs: showAds
                    // loading dismisstrue".
                    String message = builder.append(loadingDialog != null).toString();
                    WeatherAdsInterstitialHelper.LOG.debug(message);
                    // Liveness is checked again together with isAdded() before dismissing;
                    // dismissAllowingStateLoss avoids the IllegalStateException that a plain
                    // dismiss can raise after the activity has saved its state.
                    if (loadingDialog != null && !activity.isFinishing() && !activity.isDestroyed() && loadingDialog.isAdded()) {
                        loadingDialog.dismissAllowingStateLoss();
                    }
                    // The callback is handed to the ad listener here instead of being called
                    // directly.
                    ads.mediation.AdManager.getInstance().showInterstitial(activity, "I_WeatherDailyForecastPageEnter", new InterstitialAdListener(callback));
                } else if (callback != null) {
                    callback.startDailyForecastPage();
                }
                return;
            }
            case 4: {
                Fragment cloudFragment = (Fragment) this.arg1;
                // The owner slot holds any earlier toast, which is cancelled first so the messages
                // do not queue; the new toast reads, for example, "<name_invalid text>:
                // report.pdf".
                Toast toast = (Toast) this.owner;
                FileItem fileItem = (FileItem) this.arg2;
                if (toast != null) toast.cancel();
                Toast.makeText(cloudFragment.getActivity(), cloudFragment.getString(R.string.name_invalid) + ": " + fileItem.getDisplayName(), Toast.LENGTH_LONG).show();
                return;
            }
            case 5:
                ((MediaSourceEventListener) this.arg1).onDownstreamFormatChanged(((MediaSourceEventListener.EventDispatcher) this.owner).windowIndex, ((MediaSourceEventListener.EventDispatcher) this.owner).mediaPeriodId, (MediaLoadData) this.arg2);
                return;
            case 6: {
                MaxAdapterResponseParameters maxAdapterResponseParameters = (MaxAdapterResponseParameters) this.arg1;
                Activity activity2 = (Activity) this.arg2;
com.applovin.impl.mediation.g_2.m((com.applovin.impl.mediation.g_2) this.owner, maxAdapterResponseParameters, activity2);
                return;
            }
            case 7:
                DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) this.owner, (Placement) this.arg1, (Response) this.arg2);
                return;
            case 8: {
                RemotePlayer remotePlayer = (RemotePlayer) this.owner;
                Long position = (Long) this.arg1;
                // The position is stored on the player before the callback fires, so a callback
                // that reads currentPosition sees the new value; ResultHandler.onResult posts this
                // kind onto the player's handler.
                remotePlayer.currentPosition = position;
                String message = "getCurrentPosition:" + position;
                RemotePlayer.LOG.debug(message);
                Controller.StateCallback stateCallback = (Controller.StateCallback) this.arg2;
                // With a null callback the position is still stored and logged; only the
                // notification is skipped.
                if (stateCallback != null) {
                    stateCallback.onResult(position, true);
                }
                return;
            }
            case 9: {
                WebMediaDetector.MediaJsBridge pageClient = ((ResponseCallback) owner).bridge;
                // Nothing reaches the page unless the detector has a listener, and nothing is sent
                // when the bridge holds no WebView.
                if (pageClient.detector.listener != null) {
                    okhttp3.Response httpResponse = (okhttp3.Response) arg2;
                    // Several set-cookie values are joined by List.toString, for example "[a=1,
                    // b=2]"; when there are none, the cookie argument is an empty string.
                    String str2 = !httpResponse.headers().values("set-cookie").isEmpty() ? httpResponse.headers().values("set-cookie").toString() : "";
                    // Both values are escaped so they cannot leave the JavaScript template literal
                    str2 = str2.replace("\\", "\\\\").replace("`", "\\`").replace("$", "\\$").replace("%", "%25");
// Backslashes are doubled before the other replacements so that the escapes added later are not
// doubled again, and percent signs become %25 so the javascript: URL carries them as literal
// characters.
final String body =((String)arg1).replace("\\", "\\\\").replace("`", "\\`").replace("$", "\\$").replace("%", "%25");
                    WebView webView = pageClient.webView;
                    // Calls the page's getResponseFromClient function with the body and the
                    // cookies as template-literal arguments.
                    if (webView != null) webView.loadUrl("javascript:getResponseFromClient(`" + body + "`,`" + str2 + "`)");
                }
                return;
            }
            case 10: {
                com.google.android.exoplayer2.source.rtsp.g_2.f_2 sender = (com.google.android.exoplayer2.source.rtsp.g_2.f_2) this.owner;
                byte[] bArr = (byte[]) this.arg1;
                try {
                    // Any exception from the write is dropped, so a failed write does not
                    // propagate out of run().
                    sender.a.write(bArr);
                } catch (Exception e) {
                    // Write failures are ignored
                }
                return;
            }
// Every kind without its own case lands here: the TraceData in arg1 becomes the trace metric of a
// new PerfMetric builder, which is passed to syncLog together with the ProcessState from arg2.
default: {
                TransportManager sender = (TransportManager) this.owner;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                builder.setTraceMetric((TraceData) this.arg1);
                sender.syncLog(builder, (ProcessState) this.arg2);
                return;
            }
        }
    }

    /**
     * General constructor; kind comes last here, while the kind 9 constructor fixes it.
     */
    public DeferredTask(Object owner, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
