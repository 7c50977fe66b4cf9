package app.tasks4;

import analytics2.IapRevenueData;
import app.billing.InappPurchasesListener;
import app.billing.model.BillingError;
import app.billing.model.InventoryResult;
import app.billing.model.PurchaseResult;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.listeners.PurchaseCallback;
import app.sku.SkuItem;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The program's wrapper around the Play Billing client: one client per process, connected on
 * start, queried for the user's purchases (subscriptions first, then in-app purchases) and for
 * product details. Purchase updates go to PurchaseCallback, which hands them to the pay callbacks
 * waiting in payCallbackMap. Whatever the store answers decides; nothing here grants a purchase.
 */
public final class BillingManager {
    public static final Logger2 logger = Logger2.create(BillingManager.class);
    /** The same logger, under the names that some callers use. */
    public static final Logger2 LOG = logger;
    public static final Logger2 log = logger;

    /** Waiting longer than this for the store's setup answer reports BILLING_CONNECT_TIMEOUT. */
    private static final long CONNECT_TIMEOUT_MILLIS = 15000L;

    private static volatile BillingManager instance;
    private static Context appContext;

    public Context context;
    public BillingClient billingClient;
    /** Product id to its SkuItem, filled when a product details query ends. */
    public final HashMap productDetails = new HashMap();
    /** Product id to the callback of the purchase flow started for it. */
    public final HashMap<String, BillingCallback> payCallbackMap = new HashMap<>();
    /** Product id to the scene that the purchase flow started for it was launched from. */
    public final HashMap purchaseSceneMap = new HashMap();
    /** Waiting for the connection to the store. */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private boolean connected;
    private boolean connecting;
    private final Runnable connectTimeout = () -> finishSetup(BillingError.BILLING_CONNECT_TIMEOUT);

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public static void prepare(Context context) {
        appContext = context.getApplicationContext();
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
        ensureConnected(new SetupCallback() {
            @Override
            public void onSuccess() {
                logger.info("Billing client connected");
            }

            @Override
            public void onError(@NonNull BillingError error) {
                logger.info("Billing client not connected: " + error);
            }
        });
    }

    /** Tells the listener once the store is connected, connecting first when needed. */
    public synchronized void ensureConnected(Listener listener) {
        if (connected && billingClient != null) {
            listener.onSuccess();
            return;
        }
        listeners.add(listener);
        if (connecting) {
            return;
        }
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            finishSetup(BillingError.MISC);
            return;
        }
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(new PurchaseCallback(this)).enablePendingPurchases().build();
        }
        connecting = true;
        MainThreadHandler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MILLIS);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int code = billingResult.getResponseCode();
                logger.info("onBillingSetupFinished, responseCode: " + code + ", " + billingResult.getDebugMessage());
                if (code == BillingClient.BillingResponseCode.OK) {
                    finishSetup(null);
                } else if (code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                    finishSetup(BillingError.SERVICE_UNAVAILABLE);
                } else if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    finishSetup(BillingError.BILLING_UNAVAILABLE);
                } else {
                    finishSetup(BillingError.MISC);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                logger.info("onBillingServiceDisconnected");
                synchronized (BillingManager.this) {
                    connected = false;
                }
            }
        });
    }

    /** error is null when the store connected; each waiting listener hears the outcome once. */
    private synchronized void finishSetup(BillingError error) {
        MainThreadHandler.handler.removeCallbacks(connectTimeout);
        connecting = false;
        connected = error == null;
        ArrayList<Listener> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (Listener listener : waiting) {
            if (error == null) {
                MainThreadHandler.post(listener::onSuccess);
            } else {
                MainThreadHandler.post(() -> listener.onError(error));
            }
        }
    }

    /**
     * Reads the user's purchases: subscriptions, then in-app purchases (InappPurchasesListener and
     * PurchaseQueryListener), and hands them to the listener as one InventoryResult.
     */
    public void queryInventory(InventoryListener listener) {
        ensureConnected(new SetupCallback() {
            @Override
            public void onSuccess() {
                logger.debug("query subs skus");
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                billingClient.queryPurchasesAsync(params, new InappPurchasesListener(BillingManager.this, listener, billingClient));
            }

            @Override
            public void onError(@NonNull BillingError error) {
                listener.onFailure(error);
            }
        });
    }

    /** Runs a billing task (billing.BillingTask) off the calling thread. */
    public void submit(Runnable task) {
        new Thread(task).start();
    }

    /**
     * The revenue of a purchase as the analytics report it: the product's price and currency, its
     * store type ("subs" or "inapp"), the scene the purchase was started from, and whether it began
     * with a free trial or a promotional price.
     */
    public static IapRevenueData buildRevenueData(String skuId, SkuItem skuItem, String scene, Purchase purchase) {
        String iapType = skuItem.productDetails == null ? null : skuItem.productDetails.getProductType();
        return new IapRevenueData(skuItem.price.currencyCode, skuItem.price.value, skuId, iapType, scene,
                skuItem.hasFreeTrial, skuItem.hasPromo, skuItem.price.value, purchase);
    }

    /** Subscriptions (purchase type 1) first, then in-app purchases (type 2). */
    public static ArrayList<PurchaseResult> getPurchases(InventoryResult inventory) {
        ArrayList<PurchaseResult> results = new ArrayList<>();
        for (Purchase purchase : inventory.subsPurchases) {
            results.add(new PurchaseResult(purchase, 1));
        }
        for (Purchase purchase : inventory.inappPurchases) {
            results.add(new PurchaseResult(purchase, 2));
        }
        return results;
    }

    /** Told whether the connection to the store could be made. */
    public interface Listener {
        void onSuccess();

        void onError(@NonNull BillingError error);
    }

    public interface SetupCallback extends Listener {
    }

    /** Told the prices of a product query (see PriceQueryHandler). */
    public interface PriceCallback {
    }

    /** Told the purchases that a query found, or why it failed. */
    public interface QueryPurchasesCallback {
        void onSuccess(@NonNull InventoryResult inventory);

        void onFailure(@NonNull BillingError error);
    }

    public interface InventoryListener extends QueryPurchasesCallback {
    }

    /** Told the steps and the outcome of one purchase flow. */
    public interface BillingCallback {
        void onStartSearch();

        void onShowDetails();

        void onPurchaseFailed(int errorCode);

        void onPurchaseSuccess(@NonNull Purchase purchase);

        /** Told that the purchase flow has ended; a callback with nothing to do then keeps this. */
        default void onFinished() {
        }
    }

    /** Told whether a purchase token was acknowledged. */
    public interface AcknowledgeListener {
        void onAcknowledged(String token, boolean success);
    }

    public interface AcknowledgeCallback extends AcknowledgeListener {
    }

    /** Registered for the outcome of consuming a purchase (DelayedActionTask kind 2 reads it). */
    public interface ConsumeCallback {
    }
}
