/*
 * Bundles a selector, a target object and an argument so that one of many unrelated actions can be
 * queued as a Runnable and run later on whatever thread or executor receives it. run() switches on
 * kind, casts target and argument to the types that case expects, and then either calls into the
 * target or does the work inline. A kind must be paired with objects of the matching types,
 * because a mismatch only fails with ClassCastException when run() executes, not at construction.
 * Cases 14, 15 and 16 queue follow-up work through a handler or the main thread, using ActionTask,
 * TaskDispatcher2 and DispatchTask.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.SurfaceRequest;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.NativeCrashReporter;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.belrovio.wifisecurity.ui.activity.ResultAdapter;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.tc_2;
import com.inmobi.media.y7_2;
import com.ironsource.dl;
import com.ironsource.kr_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.qr_2;
import com.ironsource.yr_2;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.model.PrivacySheetParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.callback.ImageInfo;
import app.callback.ImageProxy;
import app.callback.ImageSaver;
import app.callback.ResizableImageProxy;
import app.callback.SurfaceProcessorPipeline;
import app.download.ui.DownloadedListFragment;
import app.download.view.BookmarkListView;
import app.ads.SwitchCallback;
import app.cast.CastController;
import cast.Consumer2;
import io.bidmachine.CastAnswerCallback;
import app.log2.MainThreadRunner;
import app.download.tasks.DownloadManager2;
import app.download2.RetryCountdownTask;
import app.tasks5.WebMediaDetector;
import app.mvp2.BasePresenter;
import news.callback.TopNewsCallback;
import news2.ArticleListData;
import app.download.notification.DownloadNotifications;
import app.permissionguide.HuaweiPermissionUtil;
import app.tasks4.BillingManager;
import app.billing.model.InventoryResult;
import lockcontract.SetSecurityView;
import app.shortcut2.ShortcutManager;
import shortcutmodel.ShortcutItem;
import shortcut.ShortcutLoader;
import app.file2.AppUtils;
import app.usage.AppUsageFragment2;
import results.SecurityCheckResult;

import one.browser.video.downloader.web.navigation.R;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target and an argument.
 */
public final class ActionRunnable6 implements Runnable {
    /**
     * Case selector: 0 to 28 have their own branch, and any other value falls to the default
     * branch, which treats both objects as Futures.
     */
    public final int kind;
    /**
     * Receiver of the action; the type it must have depends on kind.
     */
    public final Object target;
    /**
     * Second object for the action, passed as extra to the constructor; its required type also
     * depends on kind.
     */
    public final Object argument;

    /**
     * Stores the three values unchanged; no type or null check happens until run().
     */
    public ActionRunnable6(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = extra;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.kind) {
            case 0:
                tc_2.a((tc_2)target, (AdMetaInfo)argument);
                return;
            case 1:
                y7_2.a(target, (y7_2)argument);
                return;
            case 2: {
                // Wraps the incoming image with the pipeline's saved ImageInfo and hands it to the
                // post-processor in a bundle keyed by a metadata tag. lastImage must be set before
                // this runs, since the getClass call on it throws NullPointerException when it is
                // null.
                SurfaceProcessorPipeline pipeline = (SurfaceProcessorPipeline)target;
                pipeline.getClass();
                ImageProxy image = (ImageProxy)argument;
                int width = image.getWidth();
                int height = image.getHeight();
                // Size comes from the image itself, so a 640x480 image gives Size(640, 480) and
                // the proxy reports the source dimensions.
                Size size = new Size(width, height);
                pipeline.lastImage.getClass();
                // Uses whichever key the tag set yields first. An empty set throws
                // NoSuchElementException.
                String key = pipeline.lastImage.getMetadata().listKeys().iterator().next();
                // The tag value for that key must be an Integer; any other type throws
                // ClassCastException, and null fails at the getClass check below.
                Integer value = (Integer)pipeline.lastImage.getMetadata().getTag(key);
                value.getClass();
                ImageInfo pending = pipeline.lastImage;
                ResizableImageProxy proxy = new ResizableImageProxy(image, size, pending);
                // The last image info is cleared after being captured in the proxy, so it is
                // consumed only once.
                pipeline.lastImage = null;
                List list = Collections.singletonList(value);
                // The bundle is built from the single-value list and the tag key, so a tag of 3
                // gives ([3], key), and it receives the proxy before being processed.
                B.n0_2 bundle = new B.n0_2(list, key);
                bundle.c(proxy);
                pipeline.postProcessor.process(bundle);
                return;
            }
            case 3: {
                // The request is read from the target's e field and the capture from the request's
                // f field; these field names are used as they stand.
                B.P_2 request = (B.P_2)((B.N_2.f_2)target).e;
                B.N_2 capture = request.f;
                Executor executor = capture.m;
                ImageProxy image = (ImageProxy)argument;
                // Rotation comes from the image's own info and is passed to the saver together
                // with the request's quality and output options.
                int rotation = image.getImageInfo().getRotation();
                // The cast requires the incoming image to be a ResizableImageProxy.
                ResizableImageProxy proxy = (ResizableImageProxy)image;
                ImageSaver.Callback callback = (ImageSaver.Callback)request.d;
                ImageCapture.OutputFileOptions options = request.a;
                int quality = request.b;
                Executor callbackExecutor = request.c;
                Executor ioExecutor = capture.E_3;
                // The save is started on capture.m, while the ImageSaver itself is given the
                // request's callback executor and capture.E_3 for its own work.
                executor.execute(new ImageSaver(proxy, options, rotation, quality, callbackExecutor, ioExecutor, callback));
                return;
            }
            case 4: {
                ((SurfaceRequest.TransformationInfoListener)target).onTransformationInfoUpdate((SurfaceRequest.TransformationInfo)argument);
                return;
            }
            case 5: {
                // Delivers a player message on the current thread. A cancelled message is dropped
                // without being marked processed; otherwise the message's target handles its type
                // and payload.
                PlayerMessage message = (PlayerMessage)argument;
                // Serves only as a null check on target; its value is otherwise unused.
                target.getClass();
                try {
                    // The cancel flag is read while holding the message's own lock.
                    synchronized(message) {
                        if(message.isCanceled()) {
                            return;
                        }
                    }

                    try {
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    }
                    finally {
                        // The finally block marks the message processed even when handleMessage
                        // throws, so anything waiting on it is still released.
                        message.markAsProcessed(true);
                    }
                    return;
                }
                catch(ExoPlaybackException e) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 6: {
                LevelPlayNativeAd.d((LevelPlayNativeAd)target, (AdInfo)argument);
                return;
            }
            case 7: {
                SetSecurityView view = ((SetSecurityPresenter)target).view;
                // A null view means nothing is attached, and the stored e-mail is dropped.
                if(view != null) {
                    view.onEmailSelected(((String)argument));
                    return;
                }

                return;
            }
            case 8: {
                RetryCountdownTask task = (RetryCountdownTask)target;
                Long id = (Long)argument;
                // The task is resumed first, then the failure counter for this id is bumped. A
                // missing entry counts as 0, so the first call stores 1.
                DownloadManager2.getInstance(task.controller.context).resumeTask(id);
                // The map is locked so that concurrent increments for the same id are not lost; a
                // stored 2 becomes 3.
                synchronized(task.controller.failureCounts) {
                    Integer count = task.controller.failureCounts.get(id);
                    int current = count != null ? count.intValue() : 0;
                    task.controller.failureCounts.put(id, Integer.valueOf(current + 1));
                }

                return;
            }
            case 9: {
                TopNewsCallback callback = (TopNewsCallback)target;
                ArticleListData data = (ArticleListData)argument;
                callback.onTopNewsSuccess(data, false);
                return;
            }
            case 10: {
                // Opens the system usage-access settings for this app's package and then shows a
                // guide dialog. If the settings screen cannot start, the error is logged and the
                // guide is still launched.
                Activity activity = (Activity)argument;
                ((HuaweiPermissionUtil)target).getClass();
                try {
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    intent.setData(Uri.parse(("package:" + activity.getPackageName())));
                    activity.startActivity(intent);
                }
                catch(Exception e) {
                    HuaweiPermissionUtil.LOG.error("Exception", e);
                }

                // The title is built by inserting the helper title string into the guide title
                // format string.
                CommonAnimGuideEnableDialogActivity.launch(activity, activity.getString(R.string.anim_guide_enable_title, new Object[]{activity.getString(R.string.ad_helper_title)}), activity.getString(R.string.ad_helper_title), true);
                return;
            }
            case 11: {
                // Only the argument string varies between calls; the tag, both icons and the
                // numeric value are fixed.
                DownloadNotifications.showNotification(((Context)target), "from_how_long_not_downloaded_notification", ((String)argument), R.drawable.ic_notification_download_reminder, R.drawable.ic_notification_download_reminder_large, 1007);
                return;
            }
            case 12: {
                AdView.n((AdView)target, (PrivacySheetParams)argument);
                return;
            }
            case 13: {
                AppUsageFragment2 fragment = (AppUsageFragment2)target;
                // Starting a delayed transition before the list is submitted lets the layout
                // changes from the new list animate.
                TransitionManager.beginDelayedTransition(fragment.appListView);
                fragment.adapter.submitList(((ArrayList)argument));
                return;
            }
            case 14: {
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity)target;
                // Stops the scan animation, keeps only results with a non-zero code as risks, and
                // then shows either the safe screen or the risk list.
                activity.scanAnimView.cancelAnimation();
                ArrayList<SecurityCheckResult> risks = new ArrayList<>();
                for (SecurityCheckResult result : (List<SecurityCheckResult>)argument) {
                    // A code of 0 counts as passed, so codes [0, 2, 0, 5] leave two risks.
                    if(result.code != 0) {
                        risks.add(result);
                    }
                }

                // The value 8 is View.GONE.
                activity.findViewById(2131363621).setVisibility(8);
                // With no risks, the light status bar is cleared, the guide background colour is
                // applied, the OK icon scales up over 500 ms, and an ActionTask is posted one
                // second later.
                if(risks.isEmpty()) {
                    AppUtils.setLightStatusBar(activity.getWindow(), false);
                    AppUtils.setStatusBarColor(activity.getWindow(), activity.getResources().getColor(R.color.download_guide_background));
                    activity.mainContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.download_guide_background));
                    activity.safeResultContainer.setVisibility(View.VISIBLE);
                    activity.riskResultView.setVisibility(View.GONE);
                    activity.okIcon.setVisibility(View.VISIBLE);
                    activity.okIcon.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
                    activity.uiHandler.postDelayed(activity.createWeakRunnable(new ActionTask(activity, 9)), 1000);
                    return;
                }

                // When there are risks, the page background is used, the flipper advances to its
                // next child and the list shows only the risky results.
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.page_background));
                activity.mainContainer.setBackgroundColor(activity.getResources().getColor(R.color.page_background));
                activity.contentFlipper.showNext();
                activity.safeResultContainer.setVisibility(View.GONE);
                activity.riskResultView.setVisibility(View.VISIBLE);
                RecyclerView resultList = (RecyclerView)activity.findViewById(R.id.result_list);
                // A new layout manager and adapter are set each time this runs, replacing any
                // earlier list.
                resultList.setLayoutManager(new LinearLayoutManager(activity));
                resultList.setAdapter(new ResultAdapter(risks));
                return;
            }
            case 15: {
                Fragment fragment = (DownloadedListFragment)target;
                // A fragment that has no context skips the hint entirely.
                Context context = fragment.getContext();
                if(context != null) {
                    ViewGroup container = (ViewGroup)argument;
                    // The container is cleared before inflating, so repeated calls leave exactly
                    // one hint. A TaskDispatcher2 is then posted for three seconds later with the
                    // same fragment and container.
                    container.removeAllViews();
                    LayoutInflater.from(context).inflate(R.layout.view_download_list_hint, container, true);
                    container.setVisibility(View.VISIBLE);
                    // The no-argument Handler binds to the current thread's looper, so this case
                    // must run on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new TaskDispatcher2(10, fragment, container), 3000);
                    return;
                }

                return;
            }
            case 16: {
                WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter)target;
                // The data source is created from the argument context on first use and reused
                // afterwards.
                if(presenter.dataSource == null) {
                    presenter.dataSource = new ShortcutLoader(((Context)argument));
                }

                presenter.shortcutManager.getClass();
                List shortcuts = ShortcutManager.loadShortcuts();
                // Existing shortcut URLs are gathered into a set, so duplicates collapse. The set
                // is then passed to the recommendation query through SwitchCallback.
                HashSet urls = new HashSet<>();
                for (ShortcutItem item : (List<ShortcutItem>)shortcuts) {
                    urls.add(item.url);
                }

                ArrayList loaded = presenter.dataSource.getRecommendList(new SwitchCallback(urls, 8));
                // Loading runs on the calling thread, and the result reaches the main thread
                // through DispatchTask kind 15.
                MainThreadRunner.post(new DispatchTask(15, presenter, loaded));
                return;
            }
            case 17: {
                Consumer2 callback = (Consumer2)argument;
                ((CastController)target).playingDevice.stop(new CastAnswerCallback(callback == null ? null : callback::accept));
                return;
            }
            case 18: {
                ((BillingManager.InventoryListener)target).onSuccess(((InventoryResult)argument));
                return;
            }
            case 19: {
                BasePresenter presenter = (WebBrowserTabPresenter)target;
                // The presenter's view must be a BookmarkListView. Toast duration 0 is
                // Toast.LENGTH_SHORT, and the list is refreshed after the toast.
                Toast.makeText(((BookmarkListView)presenter.view).getContext(), ((BookmarkListView)presenter.view).getContext().getString(R.string.bookmark_deleted), 0).show();
                ((BookmarkListView)presenter.view).refreshList();
                return;
            }
            case 20: {
                // Cases 20 to 28 only pass the pair on to library methods; the casts fix the type
                // that each call expects.
                com.applovin.impl.d0_2.a(((com.applovin.impl.d0_2)target), ((View)argument));
                return;
            }
            case 21: {
                l2_2.o(((AppLovinBidTokenCollectionListener)target), ((String)argument));
                return;
            }
            case 22: {
                ((NativeCrashReporter)target).a(((com.applovin.impl.sdk.g.b)argument));
                return;
            }
            case 23: {
                dl.u(((dl)target), ((LevelPlayAdInfo)argument));
                return;
            }
            case 24: {
                yr_2.a.b(((kr_2)target), ((qr_2)argument));
                return;
            }
            case 25: {
                BiddingBaseManager.b(((BiddingBaseManager)target), ((String)argument));
                return;
            }
            case 26: {
                WebMediaDetector.MediaJsBridge bridge = (WebMediaDetector.MediaJsBridge)target;
                bridge.getClass();
                // Script messages are appended to the detector's debug log only when the debug
                // setting is on; otherwise they are dropped.
                if(app.detect.ConfigHolder.getInstance().settings.debug) {
                    bridge.detector.debugLog.append("[js] ").append(((String)argument)).append("\n");
                }

                return;
            }
            case 27: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.c_3.a(((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.c_3)target), ((AdValue)argument));
                return;
            }
            case 28: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.b_2.a(((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.b_2)target), ((LoadAdError)argument));
                return;
            }
            // Any kind outside 0 to 28 lands here, so both target and argument must then be
            // Futures.
            default: {
                // A cancelled output future cancels the future it was waiting on.
                if(((Future)target).isCancelled()) {
                    ((Future)argument).cancel(false);
                }
            }
        }
    }
}
