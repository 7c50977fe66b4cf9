/*
 * Packs five untyped arguments and a kind number into one Runnable, so three unrelated calls can
 * be deferred through the same class: a media load on a cast controller's playing device,
 * MraidJsLoader.a and DefaultAudioSink.a. Each branch casts the fields to the types its call
 * needs, so a kind that does not match its arguments fails with ClassCastException when run, not
 * when constructed.
 */
package dlna.controller;

import app.cast.CastController;
import cast.Consumer2;
import app.cast.state.CastPlayerState;
import app.lifecycle2.Logger2;

import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.load.MraidJsLoader;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.util.PathProvider;

import io.bidmachine.media3.common.util.ConditionVariable;
import io.bidmachine.media3.exoplayer.audio.AudioSink;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;

import java.io.File;

// Runs one of several deferred actions, chosen by kind; the meaning of the arguments depends on it.
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DispatchTask(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched; any other kind, negative ones included, takes the audio
        // branch.
        switch (kind) {
            case 0: {
                final CastController controller = (CastController) first;
                final Consumer2 callback = (Consumer2) fifth;
                // onLoadUrlResult reports a failed load, or marks the state TRANSITIONING, waits,
                // records the start time and plays, handing the result to the callback.
                controller.playingDevice.loadMedia((Context) second, "http://" + (String) third + ":8387/" + Uri.encode(((File) fourth).getName()),
                        res -> controller.onLoadUrlResult(callback == null ? null : callback::accept, res, "loadUrl"));
                return;
            }
            case 1: {
                final Downloader downloader = (Downloader) fourth;
                final VungleThreadPoolExecutor executor = (VungleThreadPoolExecutor) fifth;
                // The arguments are passed in field order, first to fifth.
                MraidJsLoader.a((MraidJsLoader.DownloadResultListener) first, (AdPayload) second, (PathProvider) third, downloader, executor);
                return;
            }
            default: {
                final AudioSink.AudioTrackConfig config = (AudioSink.AudioTrackConfig) fourth;
                final ConditionVariable condition = (ConditionVariable) fifth;
                // The arguments are passed in field order, first to fifth, with no null checks
                // here.
                DefaultAudioSink.a((AudioTrack) first, (AudioSink.Listener) second, (Handler) third, config, condition);
                return;
            }
        }
    }
}
