/*
 * Runnable that makes DownloadService run checkAndStop, so the stop check happens whenever this
 * task is posted or executed.
 */
package downloadnotification;

import app.lifecycle2.Logger2;

import com.sollevik.feature.download.service.DownloadService;

public final class ServiceStopTask implements Runnable {
    public final DownloadService service;

    public ServiceStopTask(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Logger2 logger = DownloadService.logger;
        this.service.checkAndStop();
    }
}
