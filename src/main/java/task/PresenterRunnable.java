package task;

import java.util.ArrayList;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import whitelist.WhiteListView;

/**
 * Holder of the program's own code, built as new PresenterRunnable(presenter, kind).
 * Kind 7: run on the Wi-Fi white list presenter's executor: the white list is read; then, on the
 * main thread, the screen shows it (which also hides its loading spinner).
 */
public final class PresenterRunnable implements Runnable {
    public final Object presenter;
    public final int kind;

    public PresenterRunnable(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                final WifiSecurityWhiteListPresenter whiteListPresenter = (WifiSecurityWhiteListPresenter) presenter;
                final ArrayList whiteList = whiteListPresenter.manager.wifiRepository.getWhiteList();
                whiteListPresenter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WhiteListView view = (WhiteListView) whiteListPresenter.view;
                        if (view != null) {
                            view.showWhiteList(whiteList);
                        }
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
