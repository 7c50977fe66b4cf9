/*
 * Sends analytics events, in-app purchases and ad revenue to the Adjust SDK as one backend under
 * BaseTrackHandler's queue-until-initialized logic. performInit is reached through
 * BaseTrackHandler.initialize. It requests the Firebase app instance id asynchronously and
 * registers AdjustLifecycleCallbacks on the stored application. sendEvent maps each event id to an
 * Adjust token through the injected EventNameMapper, sends only events that have one, and attaches
 * revenue from the "value" and "currency" parameters. trackIapPurchase builds those parameters
 * from an IapRevenueData, while trackAdRevenue goes straight to Adjust's ad revenue API.
 */
package analytics2;

import app.dispatch4.DispatchRunnable2;

import app.callback2.Dispatcher;

import app.ui.listener3.ActionCallback;

import app.ads.MultiCallback;

import app.lifecycle2.Logger2;

import app.file2.UrlUtils;

import tracking.EventNameMapper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdjustTrackHandler extends BaseTrackHandler {
    public static final Logger2 LOGGER2 = new Logger2("AdjustTrackHandler");
    public final String appToken = "YOUR_ADJUST_APP_TOKEN";
    public final boolean debugEnabled = false;
    public final EventNameMapper eventNameMapper;
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final boolean useSandbox;

    public interface Listener {
    }

    /**
     * eventNameMapper2 decides which event ids reach Adjust at all and under which token.
     */
    public AdjustTrackHandler(boolean useSandbox2, EventNameMapper eventNameMapper2) {
        this.useSandbox = useSandbox2;
        this.eventNameMapper = eventNameMapper2;
    }

    @Override
    public void performInit(DispatchRunnable2 afterInitBlock) {
        Logger2 logger2 = LOGGER2;
        logger2.debug("==> doInit");
        // afterInitBlock is not run by this method; it is handed only to the MultiCallback that
        // the instance id listener below receives.
        MultiCallback callback = new MultiCallback(3, this, afterInitBlock);
        logger2.debug("==> getFirebaseUserId");
        FirebaseAnalytics.getInstance(this.application).getAppInstanceId().addOnCompleteListener(new ActionCallback(4, this, callback));
        // Reads this.application, which BaseTrackHandler.initialize sets before calling
        // performInit.
        this.application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    @Override
    public void sendEvent(String eventId, HashMap<String, Object> parameters) {
        // An event id with no mapped token (null or empty) is logged and dropped, so only mapped
        // events are sent to Adjust.
        String eventToken = this.eventNameMapper.getEventToken(eventId);
        if (TextUtils.isEmpty(eventToken)) {
            Dispatcher.sendConcatenated("No need to send this event, eventId: ", eventId, LOGGER2);
            return;
        }
        AdjustEvent event = new AdjustEvent(eventToken);
        Double revenue = null;
        // Only a Double "value" becomes revenue; an Integer, Float or String value is ignored, and
        // the event is then sent without revenue.
        Object value = (parameters == null || !parameters.containsKey("value")) ? null : parameters.get("value");
        if (value instanceof Double) {
            revenue = (Double) value;
        }
        if (revenue != null) {
            // Currency falls back to USD when the key is absent, not a String, or empty; for
            // example {value: 1.99, currency: ""} is tracked as 1.99 USD.
            String currency = "USD";
            if (parameters != null && parameters.containsKey("currency")) {
                Object currencyValue = parameters.get("currency");
                if (currencyValue instanceof String) {
                    currency = (String) currencyValue;
                }
            }
            event.setRevenue(revenue, TextUtils.isEmpty(currency) ? "USD" : currency);
        }
        LOGGER2.debug("Send event, eventId: " + eventId);
        Adjust.trackEvent(event);
    }

    @Override
    public void trackIapPurchase(IapRevenueData IAPRevenueData) {
        // Only "value" and "currency" affect the Adjust event, because sendEvent reads no other
        // keys; this goes to sendEvent directly, not through logEvent's pre-init queue.
        AdjustParams parameters = new AdjustParams();
        parameters.put("currency", UrlUtils.valueOrDefault(IAPRevenueData.currency, "USD"));
        parameters.put("value", Double.valueOf(IAPRevenueData.revenue));
        parameters.put("product_id", UrlUtils.valueOrDefault(IAPRevenueData.skuId, "unknown"));
        parameters.put("iap_type", IAPRevenueData.iapType);
        parameters.put("scene", IAPRevenueData.scene);
        parameters.put("free_trial", Boolean.valueOf(IAPRevenueData.isFreeTrial));
        parameters.put("discount_offer", Boolean.valueOf(IAPRevenueData.isDiscountOffer));
        parameters.put("estimate_value", Double.valueOf(IAPRevenueData.estimateRevenue));
        sendEvent("th_in_app_purchase", parameters);
    }

    @Override
    public void trackAdRevenue(AdRevenueData adRevenueData) {
        // "max" maps to "applovin_max_sdk"; every other source, including null, maps to
        // "admob_sdk", since "max".equals accepts null.
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("max".equals(adRevenueData.source) ? "applovin_max_sdk" : "admob_sdk");
        String currency = adRevenueData.currency;
        // A null or empty currency is reported as USD.
        adjustAdRevenue.setRevenue(adRevenueData.revenue, TextUtils.isEmpty(currency) ? "USD" : currency);
        adjustAdRevenue.setAdRevenueNetwork(adRevenueData.network);
        adjustAdRevenue.setAdRevenueUnit(adRevenueData.unit);
        adjustAdRevenue.setAdRevenuePlacement(adRevenueData.placement);
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * No-op: this handler forwards no user id to Adjust.
     */
    @Override
    public void setUserId(String userId) {
    }

    /**
     * No-op: user properties are not forwarded to Adjust.
     */
    @Override
    public void setUserProperties(ArrayList<Pair<String, String>> pairs) {
    }
}
