/*
 * Passes scanned content to the presenter's view as a media URL, doing nothing if the presenter
 * has no view. As a Runnable, it runs on whatever thread the caller posts it to.
 */
package app.tasks;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import app.cast.ui.CastMediaView;

public final class ProductInfoTask implements Runnable {
    private final ScanResultProductPresenter presenter;
    private final String content;

    public ProductInfoTask(ScanResultProductPresenter target, String content) {
        this.presenter = target;
        this.content = content;
    }

    @Override
    public final void run() {
        ScanResultProductPresenter self = presenter;
        String content = this.content;
        CastMediaView view = self.view;
        if (view == null) {
            return;
        }
        view.showMediaUrl(content);
    }
}
