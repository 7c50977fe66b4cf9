/*
 * Asks the presenter's image detector for a download match on the URL and page URL. If the match
 * passes a threshold chosen by action, it posts CallbackRunnable kind 6 with the page URL and the
 * match to the main thread.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.download3.WeatherInfo;
import app.download.tasks.ImagePreDownloadController;
import app.dispatch4.CallbackRunnable;
import app.log2.MainThreadRunner;

public final class DownloadCheckTask implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    public final String pageUrl;
    public final String url;
    public final int action;

    public DownloadCheckTask(ImageAndVideoDownloadSelectPresenter presenter, String url, String pageUrl, int action) {
        this.presenter = presenter;
        this.url = url;
        this.pageUrl = pageUrl;
        this.action = action;
    }

    @Override
    public void run() {
        ImageAndVideoDownloadSelectPresenter presenter = this.presenter;
        ImagePreDownloadController imageDetector = presenter.imageDetector;
        String url = this.url;
        String pageUrl = this.pageUrl;
        WeatherInfo info = imageDetector.findDownload(url, pageUrl);
        // The task ends with nothing posted if the result is null, its timezone is null, or it is
        // not selected.
        if (info != null && info.timezone != null && info.selected) {
            boolean valid = true;
            int action = this.action;

            // Action 10 skips the check. Action 11 needs humidity or pressure above 1000, and any
            // other action needs either above 500. For example, humidity 800 with pressure 600
            // fails for action 11 but passes for action 12.
            if (action != 10) {
                if (action != 11) {
                    valid = (info.humidity > 500 || info.pressure > 500);
                } else {
                    valid = (info.humidity > 1000 || info.pressure > 1000);
                }
            }

            if (valid) {
                MainThreadRunner.post(new CallbackRunnable(presenter, pageUrl, info, 6));
            }
        }
    }
}
