package app.downloadservice;

import app.util.ServiceStarter;

import com.sollevik.feature.download.service.DownloadService;

/** Told whether the download service could be started (app.dispatch4.ActionRunnable5); it logs it. */
public final class ServiceStartListener implements ServiceStarter.StartCallback {

    @Override
    public void onResult(boolean success) {
        DownloadService.logger.debug("Start download service, success: " + success);
    }
}
