/*
 * Runs one of four jobs, chosen by mode, and casts the untyped fields to the types that job needs.
 * Mode 0 creates a bookmark folder for the choose presenter, mode 1 hands its fields to a0_2.g,
 * mode 2 starts file playback on a RemotePlayer, and any other mode runs one Uploader delivery
 * attempt. The mode 1 and mode 2 constructors fix both the mode and the field types. The generic
 * constructor must get objects that match the casts of the chosen branch, or run() throws
 * ClassCastException. Only mode 0 posts a result to the main thread, and the uploader branch runs
 * its completion Runnable in a finally block.
 */
package bookmark.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.bookmark.BookmarkController;
import app.log2.MainThreadRunner;
import app.player.Controller;
import app.player.RemotePlayer;
import filemanager.ui.VideoPlayCallback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.ironsource.a0_2;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

import java.io.File;
import java.util.Objects;

/**
 * Runnable that runs one of several background tasks, selected by {@code mode}.
 */
public final class BackgroundDispatchRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int intArg;
    public final int mode;

    /**
     * The argument order differs from the field order. Every mode other than 0, 1 and 2 falls to
     * the uploader branch, so target, payload and extra must then be an Uploader, a
     * TransportContext and a Runnable.
     */
    public BackgroundDispatchRunnable(int intArg, int mode, Object target, Object payload, Object extra) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.intArg = intArg;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                BookmarkChoosePresenter presenter = (BookmarkChoosePresenter) target;
                // Throws NullPointerException right away if the presenter is null, before anything
                // is written to the database.
                presenter.getClass();
                String url = "folder://" + System.currentTimeMillis();
                long now = System.currentTimeMillis();
                long updatedAt = System.currentTimeMillis();
                // payload is the folder title and intArg is its parent folder id. The type is
                // always "Folder" and both timestamps come from the clock.
                BookmarkInfo bookmark = new BookmarkInfo(0, url, (String) payload, "Folder", intArg, now, updatedAt);
                Context ctx = (Context) extra;
                long id = BookmarkController.getInstance(ctx).database.insertBookmark(bookmark);
                // A negative row id counts as failure, and 0 or more counts as success.
                boolean success = id >= 0;
                // UiDispatchRunnable mode 0 refreshes the choose view on success or shows its
                // failure, and it runs on the main thread.
                MainThreadRunner.post(new UiDispatchRunnable(0, presenter, success));
                break;
            }

            case 1:
                a0_2.g((a0_2) target, (AdapterErrorType) extra, intArg, (String) payload);
                break;

            case 2: {
                RemotePlayer player = (RemotePlayer) target;
                player.getClass();
                String filePath = (String) payload;
                Controller.CompletionCallback callback = (Controller.CompletionCallback) extra;
                // With no file path, playback is never attempted and the callback only hears
                // false.
                if (filePath == null) {
                    callback.onComplete(false);
                } else {
                    String msg = "Get file path:".concat(filePath);
                    RemotePlayer.LOG.debug(msg);
                    Uri uri = Uri.fromFile(new File(filePath));
                    // extra is used both as a Controller.CompletionCallback and as a
                    // VideoPlayCallback, so the object passed in must implement both.
                    player.doPlayVideo(uri, intArg, (VideoPlayCallback) callback);
                }
                break;
            }

            // payload is the TransportContext, intArg is the current attempt number, extra is the
            // completion Runnable and target is the Uploader.
            default: {
                TransportContext deliveryContext = (TransportContext) payload;
                int attemptCount = intArg;
                Runnable callback = (Runnable) extra;
                Uploader uploader = (Uploader) target;
                SynchronizationGuard guard = uploader.guard;
                try {
                    EventStore eventRepository = uploader.eventStore;
                    // A null event store throws NullPointerException, which the
                    // SynchronizationException handler does not catch, but the finally block still
                    // runs the completion callback.
                    Objects.requireNonNull(eventRepository);
                    // This step runs inside the guard. A SynchronizationException here or in the offline
                    // step skips to rescheduling.
                    guard.runCriticalSection(new io.bidmachine.media3.exoplayer.analytics.d_2(eventRepository, 6));
                    // Uploads only when a connected network is reported. Otherwise the attempt
                    // is rescheduled inside the guard.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // On a connected network the attempt number goes unchanged to
                        // logAndUpdateState.
                        uploader.logAndUpdateState(deliveryContext, attemptCount);
                    } else {
                        guard.runCriticalSection(() -> {
                            // The retry is scheduled with the next attempt number, so attempt 2 is
                            // rescheduled as attempt 3.
                            uploader.workScheduler.schedule(deliveryContext, attemptCount + 1);
                            return null;
                        });
                    }
                } catch (SynchronizationException e) {
                    // When the guard fails, the same next-attempt reschedule is made directly,
                    // outside any critical section.
                    uploader.workScheduler.schedule(deliveryContext, attemptCount + 1);
                } finally {
                    // Runs on normal exit and on exceptions thrown inside the try block, so the
                    // caller is told the attempt finished either way.
                    callback.run();
                }
                break;
            }
        }
    }

    /**
     * Fixes mode 1 and types the fields for the a0_2.g call.
     */
    public BackgroundDispatchRunnable(a0_2 target, AdapterErrorType extra, int intArg, String payload) {
        this.mode = 1;
        this.target = target;
        this.extra = extra;
        this.intArg = intArg;
        this.payload = payload;
    }

    /**
     * Fixes mode 2. The VideoPlayCallback is also cast to Controller.CompletionCallback in run(),
     * so it must implement that type too.
     */
    public BackgroundDispatchRunnable(RemotePlayer target, String payload, String unused, int intArg, VideoPlayCallback extra) {
        this.mode = 2;
        this.target = target;
        this.payload = payload;
        this.intArg = intArg;
        this.extra = extra;
    }
}
