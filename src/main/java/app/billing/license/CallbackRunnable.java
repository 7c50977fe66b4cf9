/*
 * Runnable that reports a failed event to an EventCallback by calling onFailure with the stored
 * sku id and error message. The event code is not taken from the caller: the constructor always
 * sets it to 8.
 */
package app.billing.license;

import callback.EventCallback;

/**
 * 回调执行的Runnable。
 */
public final class CallbackRunnable implements Runnable {
    public final EventCallback eventCallback;
    public final String licenseActiveSkuID;
    public final int eventCode;
    public final String iabHelperErrorMessage;

    public CallbackRunnable(EventCallback eventCallback,
                            String licenseActiveSkuID,
                            String iabHelperErrorMessage) {
        this.eventCallback = eventCallback;
        this.licenseActiveSkuID = licenseActiveSkuID;
        this.eventCode = 8;
        this.iabHelperErrorMessage = iabHelperErrorMessage;
    }

    @Override
    public final void run() {
        eventCallback.onFailure(eventCode, licenseActiveSkuID, iabHelperErrorMessage);
    }
}
