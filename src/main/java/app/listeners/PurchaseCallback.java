/*
 * Combines several callbacks over one target object; the substantial one is onPurchasesUpdated,
 * which settles the pending purchase callbacks held in a BillingManager. For each returned
 * purchase it removes the callback for the first product, verifies the signature, starts
 * acknowledgement on a new thread, records revenue analytics and reports the outcome on the main
 * thread. When no purchases arrive, every pending callback gets the failure code and the map is
 * emptied. onJsonSubmitted splits weather JSON into parts saved in weather_config preferences,
 * while onProgress and execute forward to an EncryptTask owner and a Device.Builder.
 */
package app.listeners;

import app.analytics.EventTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.tasks4.BillingManager;
import app.billing.PurchaseTask;
import billing.SignatureVerifier;

import app.bridge.AppBridge;
import analytics2.IapRevenueData;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.dispatch4.MainThreadTask;
import app.dispatch4.TaskRunnable6;
import app.callback.CallbackDispatcher;
import com.jalnolin.asynchronous.services.EncryptService;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.common.weathercore.data.model.CombinedWeatherInfo;
import com.welvelix.common.weathercore.data.model.CombinedWeatherResponseInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weathercore.data.model.WeatherBackgroundImageInfo;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.debug.DebugFlags;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.Device;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import operations.ProgressHandler;

import app.sku.SkuItem;
import app.sku.SkuPeriod;

import app.util.SystemUtils;

public final class PurchaseCallback implements ProgressHandler.OnProgressListener, Executable, PurchasesUpdatedListener, WeatherDeveloperActivity.JsonInputCallback{
public final Object target;
public PurchaseCallback(Object target){
    this.target = target;
}
@Override
public void onProgress(long paramLong) {
    ((EncryptService.EncryptTask) target).owner.updateProgress(paramLong, false);
}

@Override
public void onJsonSubmitted(String paramString) {
    WeatherDeveloperActivity context = (WeatherDeveloperActivity) target;
    // holder parses the JSON into a CombinedWeatherResponseInfo; a null result or missing data
    // makes the method store nothing.
    CombinedWeatherResponseInfo weatherResponseInfo = context.holder.fromJson(CombinedWeatherResponseInfo.class, paramString);
    SharedPreferences.Editor editor;
    if (weatherResponseInfo != null && weatherResponseInfo.getData() != null) {
        CombinedWeatherInfo weatherInfo = weatherResponseInfo.getData();
        RealTimeWeatherInfo realTimeWeatherInfo = weatherInfo.getRealTimeWeatherInfo();
        DailyWeatherInfo dailyWeatherInfo = weatherInfo.getDailyWeatherInfo();
        WeatherBackgroundImageInfo weatherBackgroundImageInfo = weatherInfo.getWeatherBackgroundImageInfo();
        // Each of the three parts is saved independently, so a response carrying only some of them
        // leaves the stored values of the others unchanged.
        if (realTimeWeatherInfo != null) {
            String str = context.holder.gson.toJson(realTimeWeatherInfo);
            // A null serialization is stored as an empty string rather than skipped.
            if (str == null) {
                str = "";
            }
            Context ctx = context;
            editor = null;
            SharedPreferences sp = ctx.getSharedPreferences("weather_config", 0);
            if (sp != null) {
                editor = sp.edit();
            }
            if (editor != null) {
                editor.putString("real_time_weather_info", str);
                editor.apply();
            }
            // Update timestamps are kept only for the real-time and daily parts; the background
            // image part is saved without one.
            long currentTime = System.currentTimeMillis();
            editor = null;
            sp = context.getSharedPreferences("weather_config", 0);
            if (sp != null) {
                editor = sp.edit();
            }
            if (editor != null) {
                editor.putLong("update_real_time_weather_time", currentTime);
                editor.apply();
            }
        }
        if (dailyWeatherInfo != null) {
            String str = context.holder.gson.toJson(dailyWeatherInfo);
            if (str == null) {
                str = "";
            }
            Context ctx = context;
            editor = null;
            SharedPreferences sp = ctx.getSharedPreferences("weather_config", 0);
            if (sp != null) {
                editor = sp.edit();
            }
            if (editor != null) {
                editor.putString("daily_weather_info", str);
                editor.apply();
            }
            long currentTime = System.currentTimeMillis();
            editor = null;
            sp = context.getSharedPreferences("weather_config", 0);
            if (sp != null) {
                editor = sp.edit();
            }
            if (editor != null) {
                editor.putLong("update_daily_weather_time", currentTime);
                editor.apply();
            }
        }
        if (weatherBackgroundImageInfo != null) {
            String str = context.holder.gson.toJson(weatherBackgroundImageInfo);
            if (str == null) {
                str = "";
            }
            Context ctx = context;
            editor = null;
            SharedPreferences sp = ctx.getSharedPreferences("weather_config", 0);
            if (sp != null) {
                editor = sp.edit();
            }
            if (editor != null) {
                editor.putString("weather_background_image_info", str);
                editor.apply();
            }
        }
    }
}

@Override
public void execute(Object paramObject) {
    ((Device.Builder) target).setDnd((Boolean)paramObject);
}

@Override
public void onPurchasesUpdated(BillingResult result, List purchases){
    BillingManager manager = (BillingManager) target;
    // payCallbackMap maps a product ID to the BillingCallback waiting for that product; entries
    // are removed as purchases are matched.
    HashMap pendingCallbacks = manager.payCallbackMap;
    // code is the BillingResult response code; 0 is BillingResponseCode.OK in the Play Billing
    // library and is the only value treated as success below.
    int code = result.getResponseCode();
    BillingManager.logger.info("PurchasesUpdatedListener responseCode: " + result.getResponseCode() + 
        ", purchase count: " + (purchases == null ? 0 : purchases.size()));
    // With nothing pending there is no one to notify, so even successful purchases are not
    // verified, acknowledged or tracked by this listener.
    if (pendingCallbacks.isEmpty()) {
        BillingManager.logger.info("IabPayCallbackMap is empty");
        return;
    }
    if (purchases != null && !purchases.isEmpty()) {
        Iterator iterator = purchases.iterator();
        while (iterator.hasNext()) {
            Purchase purchase= (Purchase) iterator.next();
            List products = purchase.getProducts();
            // A purchase with no products cannot be matched to a callback.
            if (products.isEmpty()) {
                BillingManager.logger.info("No products of this purchase: " + purchase.getPurchaseToken());
                continue;
            }
            // Only the first product ID is used for matching. The entry is removed before the null
            // check, so a purchase for a product nobody waits on is passed over, and a later
            // purchase of the same product in this batch finds no callback.
            String productId = (String) products.get(0);
            BillingManager.BillingCallback callback = (BillingManager.BillingCallback) pendingCallbacks.get(productId);
            pendingCallbacks.remove(productId);
            if (callback == null) {
                continue;
            }
            if (code == 0) {
                String publicKey = null;
// publicKey is set only when DebugFlags.isEnabled(); otherwise it stays null, and the empty check
// below throws a RuntimeException out of this listener.
if (DebugFlags.isEnabled()){
    publicKey = "YOUR_LICENSE_PUBLIC_KEY";
}
                String data = purchase.getOriginalJson();
                String signature = purchase.getSignature();
Logger2 verifierLogger =  SignatureVerifier.logger;
                boolean valid=false;
                if (!TextUtils.isEmpty(publicKey)) {
                    try {
                        // An IOException during verification counts as an invalid signature
                        // instead of stopping the loop.
                        valid = SignatureVerifier.verify(publicKey, data, signature);
                    } catch (IOException e) {
                        SignatureVerifier.logger.error((String)null, e);
                        valid = false;
                    }
                } else {
                    throw new RuntimeException("Your app\'s public key is invalid");
                }
                if (!valid) {
                    BillingManager.logger.error("Got a purchase: " + purchase + ", but signature is bad. Skipping...", (Exception)null);
                    // A bad signature posts MainThreadTask(callback, 15) and moves on to the next
                    // purchase without acknowledging or tracking it.
                    MainThreadHandler.post(new MainThreadTask(callback, 15));
                    continue;
                }
                String purchaseToken = purchase.getPurchaseToken();
                // Acknowledgement runs on its own thread through PurchaseTask, so this listener
                // continues with analytics without waiting for it.
                BillingManager.AcknowledgeListener acknowledgeResult = new CallbackDispatcher(0);
                (new Thread(new PurchaseTask(manager, purchaseToken, 0, acknowledgeResult))).start();
                // purchaseSceneMap records where each purchase was started; HashMap.get gives null
                // when no scene was stored for this product.
                String purchaseScene = (String) manager.purchaseSceneMap.get(productId);
                HashMap playSkuDetailInfoMap = manager.productDetails;
                BillingManager.logger.info("trackPurchase, purchase: " + purchase + ", purchaseScene: " + purchaseScene);
                List sku = purchase.getSkus();
                // Revenue tracking needs both a SKU on the purchase and loaded product details. If
                // either is missing, tracking is skipped, but success is still reported below.
                if (!CollectionUtils.isEmpty(sku) && !playSkuDetailInfoMap.isEmpty()) {
                    String skuId = (String) sku.get(0);
                    SkuItem skuDetailInfo = (SkuItem) playSkuDetailInfoMap.get(skuId);
                    BillingManager.logger.info("trackPurchase, playSkuDetailInfo: " + skuDetailInfo);
                    if (skuDetailInfo != null) {
                        SkuPeriod priceInfo = skuDetailInfo.trialPeriod;
                        IapRevenueData iapRevenueData = BillingManager.buildRevenueData(skuId, skuDetailInfo, purchaseScene, purchase);
                        BillingManager.logger.info("trackPurchase, iapRevenueData: " + iapRevenueData);
                        // The trial length is the dayCount() value followed by "d", for example 7
                        // gives "7d". It is added to the event only when the revenue data marks
                        // the purchase as a free trial.
                        String freeTrialPeriod = priceInfo != null ? priceInfo.dayCount() + "d" : null;
                        HashMap<String, Object> paramsPurchaseEstimate = new HashMap<>();
                        paramsPurchaseEstimate.put("currency", iapRevenueData.currency);
                        paramsPurchaseEstimate.put("value", iapRevenueData.revenue);
                        paramsPurchaseEstimate.put("type", "iap");
                        paramsPurchaseEstimate.put("iap_type", iapRevenueData.iapType);
                        paramsPurchaseEstimate.put("sku_id", iapRevenueData.skuId);
                        boolean freeTrial = iapRevenueData.isFreeTrial;
                        paramsPurchaseEstimate.put("free_trial", freeTrial);
                        paramsPurchaseEstimate.put("discount_offer", iapRevenueData.isDiscountOffer);
                        String ipAddr = null;
Logger2 systemLog = SystemUtils.log;
// first non-loopback IPv4 address of any network interface
Outter:
{
    // The labelled break leaves both loops at the first match. Any exception, such as a
    // SocketException from getNetworkInterfaces, is logged and leaves ipAddr null, and that null
    // is still put into the event map.
    try {
        Enumeration e = NetworkInterface.getNetworkInterfaces();
        while (e.hasMoreElements()){
            Enumeration ee= ((NetworkInterface) e.nextElement()).getInetAddresses();
            while (ee.hasMoreElements()){
                InetAddress ia = (InetAddress) ee.nextElement();
                if (!ia.isLoopbackAddress() && ia instanceof Inet4Address){
                    ipAddr = ia.getHostAddress();
                    break Outter;
                }
            }
        }
    } catch (Exception e) {
        SystemUtils.log.error((String)null, e);
    }
}

                        paramsPurchaseEstimate.put("ip_address", ipAddr);
                        if (freeTrial) {
                            paramsPurchaseEstimate.put("free_trial_period", freeTrialPeriod);
                        }
                        // The same parameter map is sent under two event names, then
                        // iapRevenueData is passed to every registered AppBridge.
                        EventTracker.getInstance().trackEvent("iap_purchase_estimate", paramsPurchaseEstimate);
                        EventTracker.getInstance().trackEvent("th_revenue_estimate", paramsPurchaseEstimate);
for(AppBridge bridge : (CopyOnWriteArrayList<AppBridge>) EventTracker.getInstance().lifecycleListeners){
                        bridge.setConfig(iapRevenueData);
}
                        EventTracker.logger.info("trackInAppPurchaseRevenue, iapRevenueData:" + iapRevenueData);
                    } else {
                        BillingManager.logger.error("Get null priceInfo from iabProductId: " + skuId, (Exception)null);
                    }
                }
                // Success is posted to the callback on the main thread whether or not revenue
                // tracking ran; acknowledgement may still be running at that point.
                MainThreadHandler.post(new TaskRunnable6(16, callback, purchase));
            } else {
                // A non-zero response code fails each matched callback with that code; its map
                // entry has already been removed.
                MainThreadHandler.post(() -> { callback.onPurchaseFailed(code); });
            }
        }
    } else {
        BillingManager.logger.info("No purchases");
        // Without purchases, every still-pending callback is failed with the response code, even
        // when that code is 0. The map is cleared only after the loop, because removing entries
        // during iteration of a HashMap keySet iterator would throw
        // ConcurrentModificationException.
        Iterator keyIterator = pendingCallbacks.keySet().iterator();
        while(keyIterator.hasNext()) {
            String productId = (String)keyIterator.next();
            BillingManager.BillingCallback callback = (BillingManager.BillingCallback)pendingCallbacks.get(productId);
            if (callback != null) {
                MainThreadHandler.post(() -> { callback.onPurchaseFailed(code); });
            }
        }
        pendingCallbacks.clear();
    }
}

}
