/*
 * A Runnable whose kind selects one of three jobs over two untyped arguments. Kind 0 queries
 * downloaded videos matching the intent extras, works out a start position and posts a
 * PlaylistReadyTask to the main thread. Kind 1 passes its arguments to f_2.d. Any other kind
 * decides, after the screen turns off, whether to show the lock cover and possibly go home. The
 * constructor's argument order must match the casts in run for the chosen kind.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.SystemClock;

import app.applock.model.ScreenOffPolicy;
import app.download.DownloadTaskCursor;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.Logger2;
import app.lock.AdHelper;
import app.lock.ScreenOffReceiver;
import app.lifecycle2.MainThreadHandler;
import app.playback.PlaybackArguments;
import app.prefs.BrowserPrefs;
import app.util.SystemUtils;

import com.sollevik.feature.browser.ui.activity.video.PlaybackCallbackHolder;

import io.bidmachine.rendering.model.BrokenCreativeEvent;

import media.MediaFilter;

public final class BackgroundTask implements Runnable {
    /**
     * Selector for run: 0, 1, or any other value for the screen-off job.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundTask(int kind, Object a, Object b) {
        first = a;
        second = b;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Load the video list and hand it to the player on the main thread
                final PlaybackCallbackHolder playerIml = (PlaybackCallbackHolder) first;
                PlaybackArguments photoRequest = (PlaybackArguments) second;

                BaseBundle arguments = photoRequest.intentExtras;

                // An album id above 0 limits the query to that album; the default of -1 means no
                // album.
                long albumId = arguments.getLong("album_id", -1L);
                int foundPosition = 0;
                boolean unread = arguments.getBoolean("only_unread", false);
                boolean isLocked = arguments.getBoolean("is_locked", false);

                DownloadTaskCursor cursor;
                // Four query choices: album with unread, album only, unread with the locked flag,
                // or everything with the locked flag. The locked flag is passed only outside
                // albums.
                if (albumId > 0) {
                    if (unread) {
                        cursor = DownloadManager2.getInstance(MainThreadHandler.instance).queryUnreadInAlbum(MediaFilter.Video, albumId);
                    } else {
                        cursor = DownloadManager2.getInstance(MainThreadHandler.instance).queryInAlbum(MediaFilter.Video, albumId);
                    }
                } else {
                    if (unread) {
                        cursor = DownloadManager2.getInstance(MainThreadHandler.instance).queryUnread(MediaFilter.Video, isLocked);
                    } else {
                        cursor = DownloadManager2.getInstance(MainThreadHandler.instance).queryAll(MediaFilter.Video, isLocked);
                    }
                }

                // A negative index means no explicit position, so the task_id extra is searched
                // for in the cursor. For example, index -1 with a task_id found at row 3 gives 3;
                // no match, or a task_id of 0 or less, gives 0.
                int startPosition = photoRequest.index;
                if (startPosition < 0) {
                    long taskId = arguments.getLong("task_id", 0L);
                    if (taskId > 0) {
                        int count = cursor.getCount();
                        for (int i = 0; i < count; i++) {
                            cursor.moveToPosition(i);
                            if (cursor.getId() == taskId) {
                                foundPosition = i;
                                break;
                            }
                        }
                    }
                    startPosition = foundPosition;
                }

                //    make sure not beyond the video count range
                if (startPosition >= cursor.getCount())
                    startPosition = cursor.getCount() - 1;
                // The clamp above turns index 7 with 5 rows into 4, and with an empty cursor it
                // yields -1, which PlaylistReadyTask receives as is.
                MainThreadHandler.post(new PlaylistReadyTask(playerIml, cursor, photoRequest, startPosition));
                return;
            case 1:
                // Both arguments are passed straight to the static f_2.d, cast to the types it
                // takes.
                io.bidmachine.rendering.internal.view.f_2.d((io.bidmachine.rendering.internal.view.f_2) first,
                        (BrokenCreativeEvent) second);
                return;
            default:
                // Decide whether to lock again or go home after the screen turned off
                ScreenOffReceiver broadcastReceiver = (ScreenOffReceiver) first;
                Context context = (Context) second;
                final AdHelper manager = broadcastReceiver.lockManager;

                final Logger2 logger = AdHelper.LOG;

                // Nothing happens while the app is in the foreground.
                if (SystemUtils.isAppInForeground(false)) {

                    logger.debug("isForeground return");
                    return;
                }

                // Check mLastGoBackgroundTime.
                final long goBackGroundTime = manager.backgroundTime;
                // A background time of 0 or less ends the job without locking.
                if (goBackGroundTime <= 0) {
                    logger.debug("mLastGoBackGroundTime <= 0");
                    return;
                }


                // Check time from mLastGoBackgroundTime to now
                long nowTime = SystemClock.elapsedRealtime();
                // Math.abs makes the check work in either direction: a background time 1500 ms
                // from now continues, while 2500 ms returns without locking.
                long fromLastBackgroundToNowMillis = Math.abs(nowTime - goBackGroundTime);
                if (fromLastBackgroundToNowMillis > 2*1000L) {
                    logger.debug("Time from mLastGoBackgroundTime to now has passed 2 seconds, app is background when screen off, don't show lock cover or go home.");
                    return;
                }


                // Stored value 2 means BackToHome; 1, the default of -1 and any other value mean
                // LockAgain.
                int value = BrowserPrefs.prefs.getInt(context, -1, "screen_off_policy");
                final ScreenOffPolicy policy;
                switch (value) {
                    case 1:
                        policy = ScreenOffPolicy.LockAgain;
                        break;
                    case 2:
                        policy = ScreenOffPolicy.BackToHome;
                        break;
                    default:
                        policy = ScreenOffPolicy.LockAgain;
                }

                Activity currentActivity;
                Activity next = AppLifecycleManager.getInstance().currentActivity;

                currentActivity = next;
                // Both policies show the lock cover on the activity that AppLifecycleManager
                // reports as current; only BackToHome also schedules a BackToHomeRunnable.
                if (policy == ScreenOffPolicy.BackToHome) {
                    logger.debug("ScreenOffPolicy BackToHome, current activity: " + currentActivity);
                    // BackToHome locks first, then posts BackToHomeRunnable with the same activity after 2000 ms.
                    AdHelper.showLockCover(currentActivity);

                    // A Handler built without arguments binds to the calling thread's Looper and
                    // throws if that thread has none.
                    Handler handler = new Handler();
                    handler.postDelayed(new net.pubnative.lite.sdk.views.BackToHomeRunnable(currentActivity, 2), 2000L);
                    return;
                } else {
                    logger.debug("ScreenOffPolicy Lock, current activity: " + currentActivity);
                }

                AdHelper.showLockCover(currentActivity);

                return;
        }

    }
}
