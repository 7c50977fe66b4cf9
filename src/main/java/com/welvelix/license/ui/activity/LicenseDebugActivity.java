/*
 * Debug screen with three rows: open the demo purchase page (id 3), consume all in-app purchases
 * (id 1), and a toggle to always check for a downgrade on entering the main UI (id 2). Row clicks
 * go to one shared ActionDispatcher, and toggle clicks go to an ActivityActionHandler.
 * PurchasesCallback consumes each in-app purchase a query returns, and DebugConsumeListener
 * receives each result.
 */
package com.welvelix.license.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.listener.ActivityActionHandler;

import app.callback2.ActionDispatcher;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import app.ads.MultiCallback;
import app.billing.model.BillingError;
import app.billing.model.InventoryResult;
import app.callback.Request;
import app.tasks4.BillingManager;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

import app.billing.api.ConsumeListener;
import app.billing.purchase.LicenseConfigStore;
import license.ui.LicenseDebugCloseListener;
import app.ui.list.ThinkListAdapter;
import app.mvp2.Presenter;
import one.browser.video.downloader.web.navigation.R;

public class LicenseDebugActivity extends ThemedBaseActivity<Presenter> {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public final ActionDispatcher itemClickListener;
    public final ActivityActionHandler toggleClickListener;

    public LicenseDebugActivity() {
        // Both listeners are made in the constructor, so they exist before buildDebugItems
        // attaches them.
        LicenseDebugActivity activity = this;
        this.itemClickListener = new ActionDispatcher(activity, 17);
        this.toggleClickListener = new ActivityActionHandler(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_license_debug);

        TitleBar titleBar = this.findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "App License Debug");
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new LicenseDebugCloseListener(this));
        // apply() comes after the title and back button are set so they take effect.
        configure.apply();

        this.buildDebugItems();
    }

    public final void buildDebugItems() {
        // Rows appear in the order they are added.
        ArrayList itemViewList = new ArrayList<>();

        ThinkListItemView lastItem = new ThinkListItemViewOperation(this, 3, "Open demo purchase page");
        lastItem.setThinkItemClickListener(this.itemClickListener);
        itemViewList.add(lastItem);

        lastItem = new ThinkListItemViewOperation(this, 1, "Consume all in app purchases");
        lastItem.setThinkItemClickListener(this.itemClickListener);
        itemViewList.add(lastItem);

        ThinkListItemViewToggle toggle = new ThinkListItemViewToggle(this, 2, "Always Check Downgrade When Enter Main UI",
                LicenseConfigStore.configLogger.getBoolean(this, "always_check_license_when_enter_main_ui ", false));
        toggle.setToggleButtonClickListener(this.toggleClickListener);
        itemViewList.add(toggle);

        ThinkList thinkList = this.findViewById(R.id.tlv_data);
        // Clears old rows so rebuilding the list does not duplicate them.
        thinkList.removeAllViews();

        thinkList.setAdapter(new ThinkListAdapter(itemViewList));
    }

    /**
     * Told the purchases that "Consume all in app purchases" found: each in-app purchase is
     * consumed, and DelayedActionTask kind 2 tells a DebugConsumeListener of each result.
     */
    public static final class PurchasesCallback implements BillingManager.InventoryListener {
        /**
         * The screen that started the query, handed on to each consume listener.
         */
        public final LicenseDebugActivity activity;

        public PurchasesCallback(LicenseDebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(@NonNull InventoryResult inventory) {
            BillingManager manager = BillingManager.getInstance();
            // Each in-app purchase is consumed by its token with a separate async call. An empty
            // list consumes nothing.
            for (Purchase purchase : inventory.inappPurchases) {
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                Request callback = new Request(new DebugConsumeListener(this.activity), 0);
                // MultiCallback carries the request and the purchase, so each result can be
                // matched to its purchase.
                manager.billingClient.consumeAsync(params, new MultiCallback(0, callback, purchase));
            }
        }

        @Override
        public void onFailure(@NonNull BillingError error) {
            // A failed query is only logged; nothing is consumed.
            BillingManager.LOG.warn("Query purchases failed: " + error);
        }
    }

    /** Told when a purchase that this screen consumed is done (DelayedActionTask kind 2). */
    public static final class DebugConsumeListener implements ConsumeListener {
        /**
         * The debug screen this listener reports to.
         */
        public final LicenseDebugActivity activity;

        public DebugConsumeListener(LicenseDebugActivity activity) {
            this.activity = activity;
        }
    }
}
