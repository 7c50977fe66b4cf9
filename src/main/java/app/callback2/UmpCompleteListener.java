/*
 * Consent-flow completion callback that only writes a debug log line and changes no state.
 */
package app.callback2;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import consent.ConsentCallback;

public final class UmpCompleteListener implements ConsentCallback {
    @Override
    public void onComplete() {
        MainActivity.LOG.debug("Handle ump complete");
    }
}
