/*
 * Holds two untyped slots, owner and data, and implements seven callback interfaces, each casting
 * the slots to its own types, so an instance only works for the callback its slot values fit.
 * accept turns a text-file save status into toasts and editor state, and onResult forwards a
 * remote player position to the player's handler. attachCompleter parks a future's completer,
 * onNativeAdLoaded shows a debug native ad, and then records a config fetch outcome. The other two
 * methods hand the slots to static helpers.
 */
package app.ads;

import app.callback.StringUtils;
import app.compat.AdFactory;
import app.lifecycle2.Logger2;
import app.player.Controller;
import app.player.RemotePlayer;
import app.cast.core.ResultCallback;

import cast.Consumer2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapters.MolocoMediationAdapter;
import com.jalnolin.activities.TextEditorActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;

import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import ads2.AdsDebugNativeListener;

import one.browser.video.downloader.web.navigation.R;

public final class ResultHandler implements
        Continuation,
        CallbackToFutureAdapter.Resolver,
        ResultCallback,
        MolocoInitializationListener,
        Consumer2, ListenerSet.Event, AdsManager.NativeAdLoadedListener
{
    public final Object owner;
    public final Object data;
    
    public ResultHandler(Object owner, Object data) {
    this.owner = owner;
    this.data = data;
    }
    
    @Override
    public void accept(Object value) {
        // Status codes: 0 stores the path, clears the modified flag and refreshes the options
        // menu; -1, -2 and -3 show the save-failed, too-large and read-only toasts; any other
        // value does nothing.
        int status = (Integer) value;
        TextEditorActivity owner = (TextEditorActivity) this.owner;
        Object obj = this.data;
        final TextEditorActivity textEditorActivity = owner;

        if (status != -3) {
            if (status != -2) {
                if (status != -1) {
                    if (status == 0) {
                        // The path from data is stored only on success, so a failed save leaves
                        // the previous path in place.
                        textEditorActivity.filePath = (String) obj;
                        textEditorActivity.isModified = false;
                        textEditorActivity.invalidateOptionsMenu();
                        // The toasts use the application context, which outlives the activity.
                        Toast.makeText(textEditorActivity.getApplicationContext(), textEditorActivity.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(textEditorActivity.getApplicationContext(), R.string.file_save_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(textEditorActivity.getApplicationContext(), R.string.file_too_large, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(textEditorActivity.getApplicationContext(), R.string.file_read_only, Toast.LENGTH_SHORT).show();
        }
    }

        @Override
    public void onResult(Object value) {
        Long l = (Long) value;
        RemotePlayer remotePlayer = (RemotePlayer) this.owner;
        Controller.StateCallback stateCallback = (Controller.StateCallback) this.data;
        // The position is not applied here: it is posted as a DeferredTask of kind 8, with player,
        // position and callback in owner, arg1 and arg2 order, so the field write and the callback
        // run on the player's handler thread.
        remotePlayer.handler.post(new DeferredTask(remotePlayer, l, stateCallback, 8));
    }


    @Override
    public void invoke(Object value) {
        VideoSize videoSize = (VideoSize) this.data;
        AnalyticsListener analyticsListener = (AnalyticsListener) value;
        DefaultAnalyticsCollector.F((AnalyticsListener.EventTime) this.owner, videoSize, analyticsListener);
    }

        @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer surface) {
        ((AtomicReference) this.owner).set(surface);
        return StringUtils.concat(new StringBuilder(), (String) this.data, "-Surface");
    }

        @Override
    public void onMolocoInitializationStatus(MolocoInitStatus status) {
        MolocoMediationAdapter.g((MolocoMediationAdapter) this.owner, (MaxAdapter.OnCompletionListener) this.data, status);
    }

        @Override
    public void onNativeAdLoaded() {
        Logger2 logger2 = AdsDebugActivity.LOG;
AdsDebugActivity adsDebugActivity = (AdsDebugActivity) this.owner;
        ViewGroup viewGroup = (ViewGroup) this.data;
               // The container is made visible before the ad is shown into it, using the native
               // config from AdFactory and the placement "N_test".
               viewGroup.setVisibility(View.VISIBLE);
               adsDebugActivity.bannerAdInstance.show(viewGroup,
                       AdFactory.getInstance().createNativeConfig(),
                       "N_test", new AdsDebugNativeListener());
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler owner = (ConfigFetchHandler) this.owner;
        Date date = (Date) this.data;
        // Success stores status -1 with the fetch time taken from data; a throttled failure stores
        // 2; any other exception stores 1. A failed task with no exception writes nothing. Each
        // write holds the metadata client's lock, and the same task is always returned.
        if (task.isSuccessful()) {
            owner.frcMetadata.updateLastFetchAsSuccessfulAt(date);
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    owner.frcMetadata.updateLastFetchAsThrottled();
                } else {
                    owner.frcMetadata.updateLastFetchAsFailed();
                }
            }
        }
        return task;
    }
}
