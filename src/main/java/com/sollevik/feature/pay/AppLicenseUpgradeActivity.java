/*
 * Screen for buying a pro license or viewing the one held, with LicenseUpgradePresenter bound
 * through the annotation and the base class calling the show and hide methods. initViews must run
 * first because it inflates the layout and assigns every view field the other methods use. While
 * prices load, showLoadingPrice shows the loader in the purchase area. showSkuList fills the SKU
 * list, picks the selected SKU and updates the button and hint texts. showLicenseInfo switches to
 * the purchased layout, showing either a subscription expiry or a lifetime license. The SKU
 * configuration is read from remote settings with built-in JSON passed as the default.
 */
package com.sollevik.feature.pay;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import ads.mediation.AdManager;
import app.lock.AdHelper;
import app.billing.model.AdResponse;
import billing.Sku;
import billing.SkuSelection;
import billingtext.SkuTextHelper;
import licensecontract.UpgradePresenter;
import app.lifecycle2.Logger2;
import androidx.core.content.ContextCompat;
import app.remoteconfig.AppSettings;
import app.dialog2.LicenseDowngradeDialog;
import licenseui.ExitClickListener;
import app.license.ui.LicenseSkuAdapter;
import licenseui.ManageSubscriptionClickListener;
import licenseui.PurchaseClickListener;
import licenseui.RestorePurchaseClickListener;
import licenseui.SkuSelectListener;
import app.presenter.BindPresenter;
import app.media2.UiUtils;
import app.util.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(LicenseUpgradePresenter.class)
public class AppLicenseUpgradeActivity extends BaseLicenseUpgradeActivity<UpgradePresenter> {
    public static final Logger2 logger = Logger2.forClass(AppLicenseUpgradeActivity.class);
    public TextView discountOfferTextView;
    public TextView expireDateTextView;
    public Button purchaseButton;
    public View proFeaturesView;
    public View purchaseView;
    public TextView purchaseTipsTextView;
    public LicenseSkuAdapter upgradeOptionsAdapter;
    /**
     * The SKU at the adapter's selected index after the last showSkuList; it is null when the
     * selection is missing or out of range.
     */
    public Sku selectedSku;
    public LinearLayout toPurchaseLayout;
    public TextView licenseTypeTextView;
    public LinearLayout purchasedLayout;
    public TextView managerSubsTextView;
    public View loadingPriceView;

    @Override
    public final void showLicenseInfo(AdResponse licenseRecord) {
        // Visibility values are View constants: 0 is VISIBLE, 4 is INVISIBLE, 8 is GONE.
        this.loadingPriceView.setVisibility(8);
        this.purchasedLayout.setVisibility(0);
        this.toPurchaseLayout.setVisibility(8);
        // Type 1 is shown as a subscription; any other type is shown as lifetime.
        if (licenseRecord.getType() == 1) {
            // expires_timestamp is read as seconds and multiplied by 1000 to get milliseconds for
            // Date; a missing key gives 0 from optLong.
            long optLong = licenseRecord.data.optLong("expires_timestamp") * 1000;
            Date date = new Date();
            date.setTime(optLong);
            // Formatted in the device's default locale and time zone as year.month.day
            // hour:minute.
            String expireTime = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(date);
            this.expireDateTextView.setText(getString(R.string.expire_time, expireTime));
            this.licenseTypeTextView.setText(getString(R.string.subscription));
            this.managerSubsTextView.setVisibility(0);
            return;
        }
        this.expireDateTextView.setVisibility(8);
        this.licenseTypeTextView.setText(getString(R.string.lifetime));
        // INVISIBLE rather than GONE keeps the manage-subscription link's space in the layout
        // while hiding it.
        this.managerSubsTextView.setVisibility(4);
    }

    @Override
    public final String getSkuConfigJson() {
        // Reads "sku_list" from the "app" section of the settings, with this JSON as the default.
        // It defines a monthly subscription and a lifetime in-app item with discount_percent 0.72,
        // and the lifetime item is recommended.
        return AppSettings.getInstance().getString("app", "sku_list", "{\n"
                + "    \"iab_product_items\": [\n" + "        {\n"
                + "            \"iab_item_type\": \"subs\",\n"
                + "            \"product_item_id\": \"sollevik.subscription_1m_01\",\n"
                + "            \"subscription_period\": \"1m\"\n" + "        },\n" + "        {\n"
                + "            \"iab_item_type\": \"iap\",\n"
                + "            \"product_item_id\": \"sollevik.inapp_lifetime_01\",\n"
                + "            \"discount_percent\": 0.72\n" + "        }\n" + "    ],\n"
                + "    \"recommended_iab_item_id\": \"sollevik.inapp_lifetime_01\"\n" + "}");
    }

    @Override
    public final void launchAccountIntent(String str) {
        // After the base class handles the account intent, the ad helpers are told that an
        // external activity is being launched.
        super.launchAccountIntent(str);
        AdHelper.getInstance();
        AdHelper.prepareForExternalActivity(this);
        AdManager.getInstance();
        AdManager.handleExternalLaunch();
    }

    @Override
    public final void initViews() {
        SystemUtils.setLightNavigationBar(getWindow(), true);
        SystemUtils.setLightStatusBar(getWindow(), false);
        setContentView(R.layout.activity_license);
        this.loadingPriceView = findViewById(R.id.v_loading_price);
        this.purchaseView = findViewById(R.id.rl_purchase);
        this.proFeaturesView = findViewById(R.id.ll_pro_features);
        TextView textView = (TextView) findViewById(R.id.tv_restore_purchase);
        textView.setOnClickListener(new RestorePurchaseClickListener(this, 0));
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG; setFlags replaces the paint's whole flag set with
        // this one flag.
        textView.getPaint().setFlags(8);
        this.discountOfferTextView = (TextView) findViewById(R.id.tv_discount_offer_desc);
        this.managerSubsTextView = (TextView) findViewById(R.id.tv_manager_subs);
        this.managerSubsTextView.setOnClickListener(new ManageSubscriptionClickListener(this, 0));
        this.managerSubsTextView.getPaint().setFlags(8);
        TextView textView2 = (TextView) findViewById(R.id.tv_thanks_support);
        // The gradient runs from the start color at position 0.0 to the end color at 1.0 across
        // the text.
        UiUtils.applyGradientText(textView2,
                new int[]{ContextCompat.getColor(this, R.color.license_pro_text_gradient_start),
                        ContextCompat.getColor(this, R.color.license_pro_text_gradient_end)},
                new float[]{0.0f, 1.0f});
        this.purchaseTipsTextView = (TextView) findViewById(R.id.tv_purchase_tips);
        this.purchaseButton = (Button) findViewById(R.id.btn_purchase);
        this.purchaseButton.setOnClickListener(new PurchaseClickListener(this, 0));
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_upgrade_options);
        thinkRecyclerView.setHasFixedSize(true);
        // Row selections in the adapter go to a SkuSelectListener that holds this activity.
        this.upgradeOptionsAdapter = new LicenseSkuAdapter(this, new SkuSelectListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, so SKU rows stack top to bottom.
        linearLayoutManager.setOrientation(1);
        thinkRecyclerView.setLayoutManager(linearLayoutManager);
        thinkRecyclerView.setAdapter(this.upgradeOptionsAdapter);
        this.toPurchaseLayout = (LinearLayout) findViewById(R.id.ll_to_purchase);
        this.purchasedLayout = (LinearLayout) findViewById(R.id.ll_purchased);
        this.licenseTypeTextView = (TextView) findViewById(R.id.tv_license_type);
        this.expireDateTextView = (TextView) findViewById(R.id.tv_expire_date);
        findViewById(R.id.img_exit).setOnClickListener(new ExitClickListener(this, 0));
    }

    @Override
    public final void showLoadingPrice() {
        // Shows the loader inside the to-purchase area and hides the purchased layout;
        // hideLoadingPrice or showSkuList hides the loader again.
        this.loadingPriceView.setVisibility(0);
        this.toPurchaseLayout.setVisibility(0);
        this.purchasedLayout.setVisibility(8);
    }

    /**
     * Sets the button label and the discount and tips lines from the chosen SKU; a null SKU is
     * logged and leaves all views unchanged.
     */
    public final void updatePurchaseViews(Sku sku) {
        if (sku == null) {
            logger.error("updateClaimTv sku == null", null);
            return;
        }
        // SKUs with a free trial get the try-for-free label; all others get upgrade-to-pro.
        this.purchaseButton.setText(getString(sku.hasFreeTrial() ? R.string.try_for_free : R.string.upgrade_to_pro));
        String discountText = SkuTextHelper.getDiscountOfferText(this, sku);
        if (!TextUtils.isEmpty(discountText)) {
            this.discountOfferTextView.setVisibility(0);
            this.discountOfferTextView.setText(discountText);
        } else {
            // INVISIBLE keeps the line's height so the layout does not shift between SKUs with and
            // without a discount.
            this.discountOfferTextView.setVisibility(4);
        }
        String tipsText = SkuTextHelper.getPurchaseTipsText(this, sku);
        if (!TextUtils.isEmpty(tipsText)) {
            this.purchaseTipsTextView.setVisibility(0);
            this.purchaseTipsTextView.setText(tipsText);
        } else {
            this.purchaseTipsTextView.setVisibility(4);
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showSkuList(ArrayList<Sku> arrayList, SkuSelection selection) {
        this.loadingPriceView.setVisibility(8);
        this.purchaseView.setVisibility(0);
        this.proFeaturesView.setVisibility(0);
        // The adapter's list and selection are replaced directly, so notifyDataSetChanged is
        // needed to redraw every row.
        this.upgradeOptionsAdapter.items = arrayList;
        this.upgradeOptionsAdapter.selection = selection;
        this.upgradeOptionsAdapter.notifyDataSetChanged();
        LicenseSkuAdapter adapter = this.upgradeOptionsAdapter;
        SkuSelection currentSelection = adapter.selection;
        // Gives -1 when there is no selection, which skips the lookup below.
        int selectionChoiceIndex = currentSelection != null ? currentSelection.index : -1;
        Sku sku = null;
        // With 2 items, index 1 picks the second SKU, while index 2 fails the size check and
        // leaves sku null, so updatePurchaseViews only logs.
        if (selectionChoiceIndex >= 0 && adapter.items != null && adapter.items.size() > selectionChoiceIndex) {
            sku = (Sku) adapter.items.get(adapter.selection.index);
        }
        this.selectedSku = sku;
        updatePurchaseViews(sku);
    }

    @Override
    public final void showLicensePausedDialog(String str) {
        // The dialog is built with the value 3 and the given string, and shown under a fixed
        // fragment tag.
        LicenseDowngradeDialog.newDowngradeInstance(3, str).showDialogInActivity(this, "VDLicenseDowngradeDialogFragment");
    }

    @Override
    public final void hideLoadingPrice() {
        this.loadingPriceView.setVisibility(8);
    }

    @Override
    @Nullable
    public final View getProFeaturesView() {
        // Looks the view up by id on each call instead of using the field set in initViews.
        return findViewById(R.id.ll_pro_features);
    }

    @Override
    public final int getUpgradeSource() {
        return 13;
    }
}
