/*
 * Routes another set of callback interfaces through one final class that stores a receiver and an
 * int selector. Each callback casts the receiver and either forwards to it or runs a small piece
 * of logic, such as saving a player position, toggling viewer controls, labelling download tabs or
 * reacting to a camera permission answer. Methods shared by several uses switch on type, while the
 * rest ignore it. The second constructor builds an instance for analytics listener dispatch and
 * keeps only the forwarding target. A target paired with the wrong type fails with a
 * ClassCastException only when its callback runs.
 */
package app.callback2;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivityHolder;
import com.sollevik.feature.debug.AppConfigDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.thvideoplayer.activity.PlaylistAdapter;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.ImageViewerCallback;

import io.bidmachine.Executable;
import io.bidmachine.LabelData;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.protobuf.sdk.Device;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.ThrowableRunnable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

import analytics.Analytics;
import activity.BaseThinkActivity;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.WebBrowserTabFragment;
import app.tasks4.BillingManager;
import billing.BillingTask;
import app.download.ui.DarkModeAdapter;
import forwarding.ForwardingTarget;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.model.VideoPlayInfo;
import app.fileops.StoragePermissionHelper;
import app.player.BaseVideoPlayManager;
import app.player.Controller;
import app.player.PlayState;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import app.net.callback.RequestHandler;
import app.io.buffers.ItemList;
import app.qrscan.CaptureFragment;
import app.qrscan.PermissionResultCallback;
import app.rule.CommonRateRule;
import app.rule.FilePreviewCountRule;
import app.ratestar.RateStarManager;
import app.remoteconfig.RemoteConfigManager2;
import app.download.ui.ActionTask;
import app.remoteconfig.CallbackTask;
import app.ui.listener2.ShapeChangeListener;
import analyticsbridge.AnalyticsRelay;
import eventsink.EventSink;
import app.tvplayer.view.TvListAdapter;
import app.zoom.OnDragEndListener;
import app.zoom.OnMatrixChangeListener;

import one.browser.video.downloader.web.navigation.R;

/**
 * Type decides the branch only in apply, onActivityResult, execute, get and onComplete. Each other
 * method always makes the same cast.
 */
public final class ForwardingCallback
        implements ListenerSet.IterationFinishedEvent,
        ListenerSet.Event,
        permission2.RuntimePermissionHelper.PermissionResultCallback,
        ShapeChangeListener,
        RequestHandler.ResultCallback,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, OnMatrixChangeListener,
        OnCompleteListener, androidx.activity.result.ActivityResultCallback,
        DarkModeAdapter.DarkModeListener,
        TvListAdapter.ItemClickListener,
        PlaylistAdapter.ItemClickListener,
        app.state.ChangeListener,
        ThinkListItemView.ItemClickListener,
        OnDragEndListener,
        Controller.StateCallback,
        LazyValue,
        ThrowableRunnable,
        Executable,
        io.bidmachine.util.Executable {

    public final int type;
    /**
     * Receiver cast by every method. Its class must match the use that type selects.
     */
    public final Object target;

    public ForwardingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * eventTime is not kept. Type is set to 1, which is not a case in any switch, and the
     * forwarding target becomes the receiver that invoke(Object) passes on.
     */
    public ForwardingCallback(AnalyticsListener.EventTime eventTime, ForwardingTarget forwardingTarget) {
        this.type = 1;
        this.target = forwardingTarget;
    }

    @Override
    public void onResult(ItemList result) {
        // Logs the response, then hands the same result unchanged to the next ResultCallback held
        // as receiver.
        Log.d("QRCodeProcessor", "execute => onResponse");
        RequestHandler.ResultCallback callback = (RequestHandler.ResultCallback) target;
        callback.onResult(result);
    }

    @Override
    public Object apply(Object param) {
        switch (type) {
            case 9:
                // Type 9 is an identity cast: a non-VideoPlayInfo argument throws ClassCastException.
                return (VideoPlayInfo) param;
            default:
                // Every type other than 9 treats the receiver as AppLovinNativeAdImpl and the
                // argument as a JSONArray, and passes both to b_2.x.
                return com.applovin.impl.sdk.nativeAd.b_2.x((AppLovinNativeAdImpl) target, (JSONArray) param);
        }
    }

    /**
     * A fresh Player.Events is built for each listener from the same flags; target is the player.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((Player) target,
                new Player.Events(flags));
    }

    @Override
    public void onMatrixChanged() {
        // The activity is reached through the view holder's adapter and its itemListener. While no
        // listener is set, a matrix change does nothing.
        DownloadTaskPhotoViewActivityHolder clickListener =
                ((DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder) target).adapter.itemListener;
        if (clickListener != null) {
            DownloadTaskPhotoViewActivity activity = clickListener.activity;
            // Each call flips the controls: shown becomes hidden and hidden becomes shown.
            if (activity.controlsVisible) {
                activity.hideControls();
            } else {
                activity.showControls();
            }
        }
    }

    @Override
    public void onDragEnd() {
        // Applies the same toggle to the image viewer, reached through the holder's imageAdapter
        // listener. A drag end with no listener is ignored.
        ImageViewerCallback clickListener =
                ((VTImageViewerActivity.ImageAdapter.PhotoHolder) target).imageAdapter.listener;
        if (clickListener != null) {
            VTImageViewerActivity activity = clickListener.activity;
            if (activity.controlsVisible) {
                activity.hideControls();
            } else {
                activity.showControls();
            }
        }
    }

    @Override
    public void onActivityResult(Object param) {
        // No branch reads the result itself; only the return from the launched activity triggers
        // the work.
        ActivityResult result = (ActivityResult) param;
        switch (this.type) {
            case 12: {
                // A new rate manager is built on each return, with CommonRateRule as trigger and
                // FilePreviewCountRule as condition, and is then asked to check and show.
                RateStarManager manager = new RateStarManager(((AllLocalVideoListTabFragment) target).requireContext());
                manager.addTrigger(new CommonRateRule());
                manager.addCondition(new FilePreviewCountRule());
                manager.checkAndShow();
                break;
            }
            case 13: {
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
                ((BaseThinkActivity) fragment.requireActivity()).runWhenResumed(new ActionTask(fragment, 0));
                break;
            }
            default: {
                StoragePermissionHelper gate = (StoragePermissionHelper) target;
                // Storage permission is checked again rather than taken from the result code. The
                // matching runnable runs if it is set; a null one means nothing runs.
                if (StoragePermissionHelper.hasStoragePermission(gate.activity)) {
                    Runnable onGranted = gate.onGranted;
                    if (onGranted != null) {
                        onGranted.run();
                    }
                } else {
                    Runnable onDenied = gate.onDenied;
                    if (onDenied != null) {
                        onDenied.run();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void execute(Object param) {
        // Type 24 sets the device name and 25 the impression data. Any other type passes the
        // LabelData argument to f_2.b.
        switch (this.type) {
            case 24:
                ((Device.Builder) target).setDevicename((String) param);
                break;
            case 25:
                ((ContextualData.Builder) target).setData((ContextualData.ImpressionData.Builder) param);
                break;
            default:
                io.bidmachine.displays.f_2.b(
                        (io.bidmachine.displays.f_2) target, (LabelData) param);
                break;
        }
    }

    @Override
    public void onShapeChanged(EventSink shape) {
        AnalyticsRelay holder = (AnalyticsRelay) target;
        // The check and the registration happen under one lock on holder, so the writer that
        // also locks holder (TaggedCallback.onAvailable) cannot set the registry between them.
        synchronized (holder) {
            // Keep the sink while no registry is there yet; onAvailable registers the kept ones.
            if (holder.sinkRegistry == null) {
                holder.pendingSinks.add(shape);
            } else {
                holder.sinkRegistry.register(shape);
            }
        }
    }

    @Override
    public Object get() {
        // Types 21 and 22 go to two d_3 helpers with different receivers, while 26 and 27 cast the
        // receiver to Rendering.CacheType and InternalGAMAd. Any other type treats it as a String.
        switch (this.type) {
            case 21:
                return io.bidmachine.d_2.d_3.d((io.bidmachine.d_2) target);
            case 22:
                return io.bidmachine.d_2.d_3.e((BMError) target);
            case 26:
                return io.bidmachine.ads.networks.adaptiverendering.f_2.g((Rendering.CacheType) target);
            case 27:
                return InternalGAMAd.e((InternalGAMAd) target);
            default:
                return VisibilityTrackerImpl.c((String) target);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) target;
        int[] iArr = DownloadManagerActivity.tabTitleResIds;
        int iLength = iArr.length;
        // Positions past the end of tabTitleResIds keep the default tab view. With three titles,
        // position 3 gets no custom view.
        if (position < iLength) {
            TextView textView = new TextView(downloadManagerActivity);
            textView.setText(iArr[position]);
            textView.setGravity(Gravity.CENTER);
            // The color is set after the text appearance, so it overrides any color that style
            // carries.
            textView.setTextAppearance(R.style.DownloadTabTextAppearance);
            textView.setTextColor(downloadManagerActivity.getColor(R.color.text_style_hint));
            tab.setCustomView(textView);
        }
    }

    @Override
    public void onResult(Object value, boolean success) {
        Long l = (Long) value;
        BaseVideoPlayManager baseVideoPlayManager = (BaseVideoPlayManager) target;
        // Results that arrive after the manager is destroyed are dropped before anything is
        // logged.
        if (baseVideoPlayManager.destroyed) {
            return;
        }
        Logger2 log = BaseVideoPlayManager.LOG;
        if (!success) {
            log.error("Get Current Position failed.", null);
            return;
        }
        // Once playback has completed, the reported position is not saved, so the stored one stays
        // as it was.
        if (baseVideoPlayManager.playState == PlayState.Completed) {
            log.debug("Already complete, ignore saving position");
        } else {
            log.info("Get position from video player:" + l);
            // The position is saved for the current video index, then kept in lastPlayPosition,
            // then sent to the position listener if one is set.
            baseVideoPlayManager.callback.savePlayPosition(baseVideoPlayManager.currentVideoIndex, l);
            long position = baseVideoPlayManager.lastPlayPosition = l;
            Controller.PositionListener positionListener = baseVideoPlayManager.positionListener;
            if (positionListener != null) {
                positionListener.onPositionChanged(baseVideoPlayManager.currentVideoIndex, position);
            }
        }
    }

    @Override
    public void invoke(Object param) {
        // Each AnalyticsListener passed in receives the same stored forwarding target through
        // handleEvent. Type is not read.
        AnalyticsListener listener = (AnalyticsListener) param;
        ForwardingTarget forwardingTarget = (ForwardingTarget) target;
        listener.handleEvent(forwardingTarget);
    }

    @Override
    public void onItemClick(int tabPosition, int itemId) {
        AppConfigDebugActivity activity = (AppConfigDebugActivity) target;
        // Only item 1 ("Consume all in app purchases") submits the billing task, and only when Play
        // services report success (0). tabPosition is not used.
        if (itemId == 1 && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0) {
            BillingManager manager = BillingManager.getInstance();
            manager.submit(new BillingTask(manager, null));
        }
    }

    @Override
    public void onPermissionResult(boolean granted) {
        CaptureFragment captureFragment = ((PermissionResultCallback) target).captureFragment;
        // A grant tracks the event and sets up the camera surface before requesting notification
        // permission.
        if (granted) {
            Analytics.getInstance().trackEvent("ACT_SuccessGiveAccess", null);
            captureFragment.initSurfaceView();
            captureFragment.requestNotificationPermissionIfNeeded();
            return;
        }
        // On denial the hosting activity is finished and the camera view hidden. The
        // notification request still follows.
        Analytics.getInstance().trackEvent("ACT_ShowGrantPermission_Explanation_Scan", null);
        if (captureFragment.getActivity() != null) {
            captureFragment.getActivity().finish();
        }
        // The surface view is hidden even when there is no activity to finish.
        captureFragment.surfaceView.setVisibility(View.GONE);
        Analytics.getInstance().trackEvent("ACT_FailToGiveAccess", null);
        captureFragment.requestNotificationPermissionIfNeeded();
    }

    @Override
    public void onComplete(Task task) {
        switch (type) {
            case 8: {
                MiscInfoActivity activity = (MiscInfoActivity) target;
                // getResult() throws when the task failed, so a failed request leaves the token
                // and its row as they are.
                if (task.isSuccessful()) {
                    // The token is kept on the activity and shown as the comment of its row.
                    String instanceId = activity.pushInstanceToken = (String) task.getResult();
                    activity.pushTokenItem.setComment(instanceId);
                }
                break;
            }
            // Any other type expects a CountDownLatch as receiver and only logs the fetch result.
            // The latch is counted down before the UI work is posted, so a waiting thread is
            // released without waiting on the main thread.
            default: {
                String message = "Fetch and activate complete. Result: " + task.isSuccessful();
                RemoteConfigManager2.LOG.debug(message);
                ((CountDownLatch) target).countDown();
                // The task is wrapped in a CallbackTask and posted to the main thread, whether it
                // succeeded or not.
                MainThreadRunner.runOnUiThread(new CallbackTask(task, 0));
                break;
            }
        }
    }

    @Override
    public void run() {
        // Passes the receiver, which must be a Context, to w_2.d.
        io.bidmachine.w_2.d((Context) target);
    }
}
