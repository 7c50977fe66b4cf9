/*
 * Consumer that relays one scan result two ways: it posts the result to the presenter's handler,
 * then passes it straight to the scan callback. accept casts its argument, so a non-null object of
 * another type throws ClassCastException before either step.
 */
package app.wifi.scan;

import androidx.core.util.Consumer;

import app.dispatch.RunnableDispatcher;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import results.SecurityCheckResult;

public final class ResultForwarder implements Consumer<Object> {
    public final WifiSecurityMainPresenter presenter;
    public final Consumer<Object> callback;

    public ResultForwarder(WifiSecurityMainPresenter presenter, WifiSecurityMainPresenter.ScanCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        SecurityCheckResult result = (SecurityCheckResult) obj;
        this.presenter.handler.post(new RunnableDispatcher(10, this.presenter, result));
        this.callback.accept(result);
    }
}
