/*
 * Runs one of several deferred actions on a stored target and two stored arguments, picking the
 * action by the integer case given at construction. Each case casts the stored objects to the
 * types that case expects and passes them to a single call or a short sequence, so whoever builds
 * the runnable must pair the case number with matching argument types, or run throws
 * ClassCastException. The four fields are final and set once, so an instance can be handed to
 * another thread or posted to the main thread and runs the same way each time. Cases 0 through 15
 * each have their own branch, and any other number loads an image with Glide.
 */
package dispatch;

import app.dispatch4.DispatchRunnable11;
import app.dispatch4.TaskDispatcher;

import trafficcontract.NetworkTrafficMainView;

import weather.view.WeatherView;

import app.ui.listener3.SetSecurityActivity;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxAdViewImplSteps;
import com.applovin.impl.sdk.m_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.belrovio.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import com.ironsource.ib_2;
import com.ironsource.mr_2;
import com.ironsource.ul_2$a;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.unity3d.mediation.LevelPlayInitListener;

import app.ui.toast.ToastController;

import app.tasks5.MediaDetectCallback;
import app.tasks5.WebMediaDetector;

import app.mediainfo.DismissResult;

import app.log2.MainThreadRunner;

import app.cache2.StringKey;

import app.shortcut2.ShortcutManager;

import shortcutmodel.ShortcutItem;

import app.settings.AppSettings;

import news.callback.TopNewsCallback;
import news2.ArticleListResponse;

import error.NewsResponseError;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import com.google.common.collect.ImmutableMap;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import one.browser.video.downloader.web.navigation.R;

/**
 * 根据 caseId 执行对应的延迟操作
 */
public final class DelegatingRunnable implements Runnable {
    /**
     * Receiver of the chosen action; its expected type depends on caseId.
     */
    public final Object target;
    /**
     * First argument; its meaning and type change with caseId.
     */
    public final Object arg1;
    public final Object arg2;
    public final int caseId;

    /**
     * The case number comes last in the argument list, but it is the value that decides how the
     * other three are cast in run.
     */
    public DelegatingRunnable(Object obj, Object arg1, Object arg2, int i) {
        this.caseId = i;
        this.target = obj;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // No case checks its inputs before casting, so a case number paired with the wrong objects
        // fails here at run time rather than at construction.
        switch (caseId) {
            case 0:
            {
                final NetworkTrafficMainPresenter.ResultCallback trafficCallback = (NetworkTrafficMainPresenter.ResultCallback) this.target;

                trafficCallback.getClass();
                // The scanning flag is cleared only after the result has been handed to the view.
                trafficCallback.deliver((NetworkTrafficMainView) arg1, (androidx.core.util.Pair) arg2);

                break;
            }
            case 1:
            {
                com.sollevik.feature.lock.presenter.SetSecurityPresenter presenter = (com.sollevik.feature.lock.presenter.SetSecurityPresenter) target;

                presenter.getClass();
                String safetyEmail = (String) arg2;
                WeatherView activity = (WeatherView) arg1;
                // The email is stored under "SafetyEmail" and the security question entry is
                // cleared to an empty string, before the follow-up for the presenter is posted to
                // the main thread.
                AppSettings.prefs.putString(activity.getContext(), "SafetyEmail", safetyEmail);
                // This cast requires the WeatherView passed as arg1 to also be a
                // SetSecurityActivity.
                AppSettings.prefs.putString((SetSecurityActivity) activity, "security_question_info", "");
                MainThreadRunner.post(new DispatchRunnable11(presenter, 3));
                break;
            }
            case 2:
            {
                final ToastController.ResultCallback resultCallback = (ToastController.ResultCallback) target;

                final Toast toast = (Toast) arg1;
                // A null toast is allowed; when one is present it is cancelled first, so the new
                // message does not queue behind it.
                if (toast != null)
                {
                    resultCallback.getClass();
                    toast.cancel();
                }
                Activity activity = (Activity) arg2;
                // The duration 0 is Toast.LENGTH_SHORT; the activity only supplies the string,
                // while the controller's context shows the toast.
                Toast.makeText(resultCallback.this$0.context, activity.getString(R.string.cloud_account_removed), 0).show();
                break;
            }
            case 3:
                final ArticleListResponse articleListResponse = (ArticleListResponse) arg1;
                articleListResponse.getCode();
                // arg2 becomes the message of the error passed to the callback.
                String str = (String) arg2;
                ((TopNewsCallback) target).onTopNewsError(new NewsResponseError(str), false);
                break;
            case 4:
            {
                final Processor processor = (Processor) target;
                final ListenableFuture future = (ListenableFuture) arg1;
                final WorkerWrapper work = (WorkerWrapper) arg2;

                boolean isReScheduled;
                try
                {
                    // get() blocks until the work's future completes, so running this case before
                    // completion stalls the calling thread.
                    isReScheduled = (Boolean) future.get();
                }
                catch (InterruptedException | ExecutionException e)
                {
                    // An interrupted wait or a failed future is reported as rescheduled.
                    isReScheduled = true;
                }
                // The processor's own step: under its lock it removes the entry only if it still
                // maps to this runner, logs, and tells its listeners.
                processor.onExecuted(work.getWorkGenerationalId(), isReScheduled);

                break;
            }
            case 5:
            {
                final WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter) target;

                presenter.shortcutManager.getClass();
                // The shortcut is added or updated first, and only then is the case 16 follow-up
                // posted to the main thread with the context.
                ShortcutManager.addOrUpdateShortcut((ShortcutItem) arg1);
                final Context context = (Context) arg2;
                MainThreadRunner.post(new TaskDispatcher(16, presenter, context));
                break;
            }
            case 6:
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) target, (String) arg1, (String) arg2);
                break;
            case 7:
                l2_2.F((AppLovinAdRewardListener) target, (AppLovinAd) arg1, (Map) arg2);
                break;
            case 8:
                MaxAdViewImplSteps.m((MaxAdViewImpl) target, arg1, arg2);
                break;
            case 9:
                m_2.b((m_2) target, (Long) arg1, arg2);
                break;
            case 10:
                ul_2$a.b((LevelPlayInitListener) target, (ib_2) arg1, (mr_2) arg2);
                break;
            case 11:
                MediaDetectCallback webMediaDetectCallback = ((WebMediaDetector.MediaJsBridge) target).detector.listener;
                DismissResult cancelFlag = (DismissResult) arg1;
                
                // With no listener there is no loading state to dismiss, so the result counts as
                // dismissed.
                if (webMediaDetectCallback != null) {
                    cancelFlag.dismissed = webMediaDetectCallback.dismissLoading();
                } else {
                    cancelFlag.dismissed = true;
                }

                WebMediaDetector.logger.debug("isCancelled: " + cancelFlag.dismissed);
                ((CountDownLatch) arg2).countDown();
                break;
            case 12:
                GAMLoader.b_2.a((GAMLoader.b_2) target, (AdsFormat) arg2, (GAMLoader.c_2) arg1);
                break;
            case 13:
                Util.d((SettableFuture) target, (AsyncFunction) arg1, (ListenableFuture) arg2);
                break;
            case 14:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) target, (ImmutableMap) arg1, (Timeline) arg2);
                break;
            case 15:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target, (Format) arg1, (DecoderReuseEvaluation) arg2);
                break;
            default:
                // Reached for any caseId outside 0 to 15, negative numbers included. The same
                // placeholder covers both loading and failure, and dontAnimate makes the image
                // appear without a transition.
                com.bumptech.glide.Glide.with((Context) target)
                        .load((StringKey) arg1)
                        .priority(com.bumptech.glide.Priority.LOW)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_icon_display_placeholder)
                        .error(R.drawable.ic_icon_display_placeholder)
                        .into((ImageView) arg2);
        }
    }
}
