/*
 * Packs a target and an argument, captured at construction, into one object that can be registered
 * as any of nine callback interfaces: billing updates, listener-set events, fragment results, lazy
 * values, task completion, permission results and others. Each interface method casts target and
 * arg to the types that callback expects and forwards them to a static helper or an instance
 * method. Only invoke(Object) and onFragmentResult read kind; every other callback ignores it. An
 * instance must therefore be built with target and arg types that match the callback it is
 * registered as, or the first cast throws ClassCastException.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import purchase.BillingContext;
import cast.Consumer2;
import app.download.view.TaskControlView;
import intents.IntentHandler;
import app.lifecycle2.Logger2;
import permission2.RuntimePermissionHelper;
import io.bidmachine.media3.common.Player;
import app.player.Controller;
import app.player.RemotePlayer;
import remote.RemoteCommand;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import io.bidmachine.media3.common.FlagSet;
import app.cast.state.CastPlayerState;
import app.view2.MoveView;

import com.applovin.impl.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.ca_2;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.models.VTFile;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher implements PurchasesUpdatedListener, ListenerSet.IterationFinishedEvent, androidx.fragment.app.FragmentResultListener, com.applovin.impl.d_2.b_2, Consumer2, LazyValue, ListenerSet.Event, OnCompleteListener, RuntimePermissionHelper.PermissionResultCallback {

    /**
     * Picks the branch in invoke(Object), where 7 means media load data and anything else means
     * audio attributes, and in onFragmentResult, where 2 means the video player and anything else
     * means search; every other callback ignores it.
     */
    public final int kind;
    /**
     * Receiver cast anew by each callback; its runtime type must match the callback this instance
     * is registered as.
     */
    public final Object target;
    /**
     * Second captured value, also cast per callback; in onPermissionResult it is the Runnable run
     * when permission is denied.
     */
    public final Object arg;

    public CallbackDispatcher(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void a(Activity activity) {
        // Takes the activity supplied by the callback and passes it to o_2.c together with target
        // and arg, each cast to the type that helper takes.
        com.applovin.impl.sdk.j_2 sdk = (com.applovin.impl.sdk.j_2) arg;
        MaxDebuggerAdUnitWaterfallsListActivity maxDebuggerWaterfallsActivity = (MaxDebuggerAdUnitWaterfallsListActivity) activity;
        o_2.c((com.applovin.impl.l_2) target, sdk, maxDebuggerWaterfallsActivity);
    }

    @Override
    public final void invoke(Object listener, FlagSet eventFlags) {
        // Wraps the raw flag set and the collector's eventTimes into one EventFlags and delivers
        // it with the Player held in arg, so target must be a DefaultAnalyticsCollector and arg a
        // Player.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        AnalyticsListener.EventFlags wrappedFlags = new AnalyticsListener.EventFlags(eventFlags, ((DefaultAnalyticsCollector) target).eventTimes);
        analyticsListener.onEvents((Player) arg, wrappedFlags);
    }

    @Override
    public final void accept(Object result) {
        // Does not apply the state inline: it posts a RemoteCommand built from the player, the
        // received state and the captured callback to the player's handler, so the work runs later
        // on that handler's thread.
        CastPlayerState statusEvent = (CastPlayerState) result;
        RemotePlayer processor = (RemotePlayer) target;
        Controller.StateCallback layout = (Controller.StateCallback) arg;
        processor.handler.post(new RemoteCommand(processor, statusEvent, layout, 3));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Forwards the billing outcome and purchase list to ca_2.a together with the captured
        // BillingContext.
        BillingContext billingContext = (BillingContext) arg;
        ca_2.a((ca_2) target, billingContext, billingResult, purchases);
    }

    @Override
    public final Object get() {
        // Works out the value on every call by passing target and the InternalAd in arg to b_2.a;
        // this method keeps no copy of the result.
        io.bidmachine.ads.networks.gam_dynamic.b_2 impl = (io.bidmachine.ads.networks.gam_dynamic.b_2) target;
        InternalAd ad = (InternalAd) arg;
        return io.bidmachine.ads.networks.gam_dynamic.b_2.a(impl, ad);
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 7 delivers the MediaLoadData in arg, and every other kind is treated as carrying
        // AudioAttributes, so a mismatched kind ends in a ClassCastException rather than a skipped
        // event.
        switch (kind) {
            case 7:
                MediaLoadData mediaLoadData = (MediaLoadData) arg;
                DefaultAnalyticsCollector.Q((AnalyticsListener.EventTime) target, mediaLoadData, (AnalyticsListener) listener);
                return;
            default:
                AudioAttributes audioAttributes = (AudioAttributes) arg;
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) target, audioAttributes, (AnalyticsListener) listener);
                return;
        }
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        // Runs target on grant and arg on denial; neither branch checks for null, so both must be
        // Runnables.
        if (granted) ((Runnable) target).run();
        else ((Runnable) arg).run();
    }

    @Override
    public final void onComplete(Task task) {
        // The task's success or failure is never inspected: the captured intent is handled
        // whenever the task completes.
        IntentHandler self = (IntentHandler) target;
        Intent intent = (Intent) arg;
        self.handle(intent);
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        Object argument = arg;
        Object component = target;

        // Each branch acts only if the result bundle holds true under its confirmation key; a
        // missing key reads as false and nothing happens.
        switch (kind) {
            case 2:
                Logger2 videoLogger = DownloadTaskVideoPlayerActivity.LOG;
                DownloadTaskVideoPlayerActivity videoActivity = (DownloadTaskVideoPlayerActivity) component;
                // getClass() acts as a null check, throwing NullPointerException for a null target
                // before the bundle is read.
                videoActivity.getClass();
                if (result.getBoolean("bundle_key_delete_confirmed", false)) {
                    // On confirmed deletion, stops the download whose id comes from the
                    // DownloadTaskData in arg, through the activity's presenter.
                    DownloadTaskData downloadTask = (DownloadTaskData) argument;
                    ((TaskControlView) videoActivity.getPresenter()).onStop(downloadTask.id);
                }
                return;
            default:
                Logger2 searchLogger = VTSearchActivity.LOG;
                VTSearchActivity searchActivity = (VTSearchActivity) component;
                searchActivity.getClass();
                if (result.getBoolean("bundle_key_confirmed", false)) {
                    // Builds a one-element list from the file's path and shows it as the
                    // selection; a null path makes no presenter call at all rather than showing an
                    // empty selection.
                    List selectedFiles = new ArrayList();
                    VTFile vtFile = (VTFile) argument;
                    String fileName = vtFile.path;
                    if (fileName != null) {
                        selectedFiles.add(fileName);
                        MoveView moveView = (MoveView) searchActivity.getPresenter();
                        moveView.showSelection(selectedFiles);
                    }
                }
                return;
        }
    }
}
