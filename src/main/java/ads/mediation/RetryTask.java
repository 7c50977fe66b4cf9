package ads.mediation;

import com.jalnolin.activities.LegacyMainActivity;

import files.FileEntry;

/**
 * Deferred action; {@code type} selects between an ad retry (0) and opening a selected file.
 */
public final class RetryTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object callback;

    public RetryTask(int type, Object target, Object callback) {
        this.type = type;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any type other than 0 takes the file branch, so target and callback must then be a
        // LegacyMainActivity and a FileEntry, or the casts throw.
        switch (type) {
            case 0: {
                AdRetryHelper helper = (AdRetryHelper) target;
                AdRetryHelper.RetryCallback retryCallback = (AdRetryHelper.RetryCallback) callback;
                // scheduleRetry increments retryTimes right after posting, so this logs the count
                // already advanced by one.
                AdRetryHelper.log.debug("==> retryAd, retriedTimes: " + helper.retryTimes);
                retryCallback.onRetry();
                return;
            }
            default: {
                LegacyMainActivity activity = (LegacyMainActivity) target;
                FileEntry fileEntry = (FileEntry) callback;
                // openPath receives the path just stored on the activity.
                activity.currentPath = fileEntry.getPath();
                activity.openMode = 3;
                activity.openPath(activity.currentPath);
                return;
            }
        }
    }
}
