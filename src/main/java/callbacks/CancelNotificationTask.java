package callbacks;

import com.sollevik.feature.download.service.DownloadService;

/**
 * Runnable holder of the program's own code (its real name was lost); type picks the case:
 * 2: DownloadService drops the progress notification of a task that is no longer downloading
 * (posted to the main thread with the task id).
 */
public final class CancelNotificationTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public CancelNotificationTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 2 -> ((DownloadService) target).cancelTaskNotification((Long) argument);
            default -> {
            }
        }
    }
}
