/*
 * Bundles a target object, two arguments and an integer selector so that one Runnable type can
 * carry ten different deferred calls, picked when run executes. run casts target, value and extra
 * to the types its branch expects. It then either passes them to a static helper in an imported
 * package or does the work itself: showing an invalid-name toast for a file, chaining a Task into
 * a completion source, reading a video's duration for a thumbnail, or sending a cloud event. All
 * four fields are final and set only by the constructor.
 */
package app.dispatch4;

import app.callback2.CallbackAdapter;
import androidx.fragment.app.Fragment;
import app.cloud.event.CloudEvent;
import app.cloud.task.CloudSyncTask;
import app.file.FileItem;
import app.player.ui.DurationTextUpdater;
import app.player.ui.VideoTextTag;
import app.tvplayer.view.ThumbnailLoader;
import app.tvplayer.view.ThumbnailTarget;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.impl.sdk.utils.ImageViewUtilsSteps;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.D5_2;
import com.ironsource.d5_2;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.x5_2;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import one.browser.video.downloader.web.navigation.R;

/**
 * Runs one of several deferred actions, selected by {@code mode}, on the captured objects.
 */
public final class AsyncActionRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 to 8 each name one action, and any other value falls to the
     * cloud-event branch.
     */
    public final int mode;
    public final Object target;
    public final Object value;
    public final Object extra;

    /**
     * Stores the four values without checks, so a mismatch between mode and the runtime types of
     * target, value and extra only shows up as a ClassCastException when run is called.
     */
    public AsyncActionRunnable(Object target, Object value, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String str = (String) this.value;
                String str2 = (String) this.extra;
                D5_2.b((D5_2) this.target, str, str2);
                return;
            case 1:
                // A toast passed as target is cancelled first, so the new message replaces it
                // instead of waiting behind it; a null target just skips the cancel.
                Toast toast = (Toast) this.target;
                if (toast != null) {
                    toast.cancel();
                }
                // Only the fragment's activity and strings are read, so any Fragment serves.
                Fragment cloudFragment = (Fragment) this.value;
                // The text is the name_invalid string, then a colon and a space, then the file's
                // name; for a file named clip.mp4 it ends in ": clip.mp4".
                Toast.makeText(cloudFragment.getActivity(), cloudFragment.getString(R.string.name_invalid) + ": " + ((FileItem) this.extra).getName(), Toast.LENGTH_LONG).show();
                return;
            case 2:
                Callable callable = (Callable) this.target;
                Executor executor = (Executor) this.value;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.extra;
                try {
                    ((Task) callable.call()).continueWith(executor, new CallbackAdapter(taskCompletionSource, 7));
                    return;
                } catch (Exception e6) {
                    taskCompletionSource.setException(e6);
                    return;
                }
            case 3:
                Context context = (Context) this.target;
                Uri uri = (Uri) this.value;
                ThumbnailLoader.ThumbnailCallback callback = (ThumbnailLoader.ThumbnailCallback) this.extra;
                Logger2 logger2 = ThumbnailLoader.LOG;
                MediaMetadataRetriever mediaMetadataRetriever = null;
                try {
                    try {
                        // The retriever is created inside the try, so a failure in setDataSource
                        // still reaches the release logic below.
                        mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(context, uri);
                        // The duration comes back as a decimal string in milliseconds; null means
                        // the source reported none, and nothing is posted.
                        String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (extractMetadata != null) {
                            try {
                                // The callback must really be a ThumbnailTarget, because its view,
                                // uri and timeMs fields are copied into the tag.
                                ThumbnailTarget thumbnailTarget = (ThumbnailTarget) callback;
                                // The parsed value is posted to the main thread; for example
                                // "90500" becomes 90500L, while a non-numeric string is logged and
                                // skipped, and the retriever is still released.
                                MainThreadRunner.post(new DurationTextUpdater(new VideoTextTag(thumbnailTarget.view, thumbnailTarget.uri, thumbnailTarget.timeMs), Long.parseLong(extractMetadata)));
                            } catch (NumberFormatException e8) {
                                logger2.d("duration format error", e8);
                            }
                        }
                        // Release happens on every path: here after success, in the catch below
                        // after an Exception, and in the outer handler for other throwables.
                        try {
                            mediaMetadataRetriever.release();
                            return;
                        } catch (IOException e10) {
                            logger2.d("close retrieve error", e10);
                            return;
                        }
                    } catch (Exception e11) {
                        logger2.d("retrieve duration error", e11);
                        // The constructor itself may have thrown, which leaves nothing to release.
                        if (mediaMetadataRetriever == null) {
                            return;
                        }
                        try {
                            mediaMetadataRetriever.release();
                            return;
                        } catch (IOException e12) {
                            logger2.d("close retrieve error", e12);
                            return;
                        }
                    }
                } catch (Throwable th2) {
                    if (mediaMetadataRetriever != null) {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (IOException e13) {
                            logger2.d("close retrieve error", e13);
                        }
                    }
                    // Throwables that are not Exceptions are rethrown after release, so they still
                    // leave run.
                    throw th2;
                }
            case 4:
                com.applovin.impl.mediation.g_2.e((com.applovin.impl.mediation.g_2) this.target, (String) this.value, (Runnable) this.extra);
                return;
            case 5:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.target, (com.applovin.impl.sdk.network.d_2) this.value, (AppLovinPostbackListener) this.extra);
                return;
            case 6:
                ImageViewUtilsSteps.g((com.applovin.impl.sdk.j_2) this.target, (Bitmap) this.value, (ImageView) this.extra);
                return;
            case 7:
                d5_2.b((d5_2) this.target, (ImpressionDataListener) this.value, (ImpressionData) this.extra);
                return;
            case 8:
                x5_2.J((x5_2) this.target, (View) this.value, (FrameLayout.LayoutParams) this.extra);
                return;
            default:
                ((CloudSyncTask) this.target).listener.onEvent(new CloudEvent((String) this.value, (String) this.extra, null, null, null));
                return;
        }
    }
}
