/*
 * Another multi-interface callback whose methods each cast the shared target. The lazy value comes
 * from the target loader, and logEvent forwards a bundle to the relay's event logger.
 * onFragmentResult turns an add-website-shortcut result into a presenter call, and the
 * listener-event method only casts its argument.
 */
package app.download.ui;

import android.os.Bundle;
import android.text.TextUtils;

import analyticsbridge.AnalyticsRelay;
import eventlog.EventLogger;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.utils.lazy.LazyValue;

public final class CallbackDispatcher implements androidx.fragment.app.FragmentResultListener, ListenerSet.Event, LazyValue, EventLogger {

    public final Object target;

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, Object target, long value_) {
        this.target = target;
    }

    public CallbackDispatcher(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener listener2 = (AnalyticsListener) listener;
    }

    @Override
    public Object get() {
        return WaterfallLoader.b((WaterfallLoader) target);
    }

    /**
     * eventLogger is read on each call, so this follows whichever logger onAvailable in
     * AnalyticsListenerCallback has installed on the relay.
     */
    @Override
    public void logEvent(Bundle metric) {
        ((AnalyticsRelay) target).eventLogger.logEvent(metric);
    }

    @Override
    public void onFragmentResult(String o, Bundle result) {
        WebBrowserTabFragment instance = ((WebBrowserTabFragment) target);
        WebBrowserTabFragment.LOG.debug("getChildFragmentManager");
        String str = "request_add_website_shortcut";
        // Other request keys are ignored. A missing title or url defaults to an empty string, and
        // an empty value for either means no shortcut is shown.
        if (str.equals(o)) {
            String title = result.getString("title", "");
            String url = result.getString("url", "");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                instance.presenterDelegate.getPresenter().showPair(title, url);
            }
        }
    }
}
