/*
 * Demo upgrade screen whose presenter is bound by annotation. It builds a title bar with a restore
 * button (id 1), a SKU list, a purchase button and tip texts. The presenter switches it between
 * three states: loading prices, showing the SKU list, or upgraded. Each state toggles the matching
 * views and the restore button. The selected SKU decides the purchase button text and which tip
 * texts are visible.
 */
package com.welvelix.license.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import io.bidmachine.w1_2;
import app.sku.ui.SkuItemDecoration;
import app.sku.ui.SkuListAdapter;
import billing.Sku;
import billing.SkuSelection;
import billingtext.SkuTextHelper;
import licensecontract.UpgradePresenter;
import license.ui.DemoLicenseActionListener;
import license.ui.DemoLicenseCloseListener;
import license.ui.DemoLicenseMultiActionListener;
import license.ui.DemoLicenseSubscriptionListener;
import license.ui.NonScrollingLinearLayoutManager;
import licenseui.SkuSelectListener;
import app.billing.model.AdResponse;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import one.browser.video.downloader.web.navigation.R;
import app.util.DensityUtils;

import java.util.ArrayList;

/**
 * The annotation names the presenter class that backs this view.
 */
@BindPresenter(LicenseUpgradePresenter.class)
public class DemoLicenseUpgradeActivity extends BaseLicenseUpgradeActivity<UpgradePresenter> {
    public static final Logger2 LOG = new Logger2("LicenseUpgradeActivity");
    public TitleBar titleBar;
    public View loadingPriceView;
    public View upgradedView;
    public View priceListView;

    public SkuListAdapter skuAdapter;
    public Button purchaseButton;
    public TextView claimTextView;
    public TextView offerFullTipsView;

    public Sku currentSku;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showLicenseInfo(AdResponse licenseRecord) {
        // Clearing items and selection empties the list once a license is held.
        skuAdapter.items = null;
        skuAdapter.selection = null;
        skuAdapter.notifyDataSetChanged();
        upgradedView.setVisibility(View.VISIBLE);
        claimTextView.setVisibility(View.GONE);
        loadingPriceView.setVisibility(View.GONE);
        // Id 1 is the restore button added in initViews. The null check covers a bar without it.
        TitleBar.TitleButton restoreButton = this.titleBar.buttonInfoById.get(1);
        if (restoreButton != null) {
            restoreButton.visible = false;
            // refreshButtons is needed for the changed visibility to appear on the bar.
            this.titleBar.refreshButtons();
        }
    }

    @Override
    public final String getSkuConfigJson() {
        // Returns null without the extra, which the base onCreate rejects with an exception.
        return this.getIntent().getStringExtra("sku_config_json");
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_demo_license_upgrade);

        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // Restore purchased button, looked up later by its id 1
        TitleBar.TitleButton titleParam1 = new TitleBar.TitleButton();
        titleParam1.id = 1;
        titleParam1.text = new TitleBar.TextRes(R.string.btn_restore_purchased);
        titleParam1.listener = new w1_2(this);
        titleBar.menuItems.add(titleParam1);
        // Transparent bar background.
        titleBar.bgAlpha = 0.0F;
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.th_content_bg);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.th_text_primary);
        titleBar.titleStyle.bottomSeparatorVisible = true;
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new DemoLicenseMultiActionListener(this, 0));
        // apply() comes after all button and colour settings so they take effect. The field is
        // assigned only after the bar is complete.
        configure.apply();
        this.titleBar = titleBar;

        loadingPriceView = this.findViewById(R.id.v_loading_price);
        upgradedView = this.findViewById(R.id.v_upgraded);

        priceListView = this.findViewById(R.id.price_list_view);

        // Selection changes from the list go to SkuSelectListener, which is bound to this
        // activity.
        skuAdapter = new SkuListAdapter(this, new SkuSelectListener(this));
        // Stable ids let the RecyclerView keep item views across notifyDataSetChanged.
        skuAdapter.setHasStableIds(true);

        ThinkRecyclerView rvSkuList = this.findViewById(R.id.rv_upgrade_options);
        rvSkuList.setHasFixedSize(true);

        // 10dp converted to pixels, used as the spacing between SKU rows.
        int dp10 = DensityUtils.dpToPx(10.0F);
        // Vertical, not reversed.
        RecyclerView.LayoutManager layoutManager = new NonScrollingLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvSkuList.setLayoutManager(layoutManager);
        SkuItemDecoration decoration = new SkuItemDecoration();
        decoration.spacing = dp10;
        rvSkuList.addItemDecoration(decoration);
        rvSkuList.setAdapter(skuAdapter);

        offerFullTipsView = this.findViewById(R.id.tv_offer_full_tips);
        claimTextView = this.findViewById(R.id.tv_claim);

        purchaseButton = this.findViewById(R.id.btn_purchase);
        purchaseButton.setOnClickListener(new DemoLicenseActionListener(this, 0));

        this.findViewById(R.id.btn_upgraded).setOnClickListener(new DemoLicenseCloseListener(this, 0));
        this.findViewById(R.id.tv_manage_subscription).setOnClickListener(new DemoLicenseSubscriptionListener(this, 0));
    }

    @Override
    public final void showLoadingPrice() {
        // Shows only the loading view; the restore button is hidden until prices arrive.
        loadingPriceView.setVisibility(View.VISIBLE);

        upgradedView.setVisibility(View.GONE);
        priceListView.setVisibility(View.GONE);
        claimTextView.setVisibility(View.GONE);

        TitleBar.TitleButton restoreButton = this.titleBar.buttonInfoById.get(1);
        if (restoreButton != null) {
            restoreButton.visible = false;
            this.titleBar.refreshButtons();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showSkuList(ArrayList<Sku> skuList, SkuSelection selection) {
        loadingPriceView.setVisibility(View.GONE);
        // Prices are in, so the list and the restore button appear.
        priceListView.setVisibility(View.VISIBLE);
        TitleBar.TitleButton restoreButton = this.titleBar.buttonInfoById.get(1);
        if (restoreButton != null) {
            restoreButton.visible = true;
            this.titleBar.refreshButtons();
        }

        skuAdapter.items = skuList;
        skuAdapter.selection = selection;
        skuAdapter.notifyDataSetChanged();

        SkuSelection currentSelection = skuAdapter.selection;
        // A missing selection gives -1. An index past the list also gives no SKU: with 2 items,
        // index 2 leaves selectedSku null, and updateClaimText then only logs.
        int selectedIndex = currentSelection != null ? currentSelection.index : -1;
        Sku selectedSku = null;
        if (selectedIndex >= 0) {
            ArrayList items = skuAdapter.items;
            if (items != null && items.size() > selectedIndex) {
                selectedSku = (Sku) items.get(selectedIndex);
            }
        }
        this.updateClaimText(selectedSku);
    }

    public final void updateClaimText(Sku sku) {
        if (sku == null) {
            LOG.d("updateClaimTv sku == null", null);
            return;
        }

        // SKUs with a free trial say "try for free"; all others say "upgrade to pro".
        if (sku.hasFreeTrial()) {
            this.purchaseButton.setText(getString(R.string.try_for_free));
        } else {
            this.purchaseButton.setText(getString(R.string.upgrade_to_pro));
        }

        // Offer full tips
        String offerFullTips = SkuTextHelper.getDiscountOfferText(this, sku);
        // Tips text is shown only when the helper returns a non-empty string; otherwise the view
        // is hidden.
        if (!TextUtils.isEmpty(offerFullTips)) {
            offerFullTipsView.setVisibility(View.VISIBLE);
            offerFullTipsView.setText(offerFullTips);
        } else {
            offerFullTipsView.setVisibility(View.GONE);
        }

        // Claim text
        String claimText = SkuTextHelper.getPurchaseTipsText(this, sku);
        // Same rule for the claim text, which showLoadingPrice and showLicenseInfo also hide.
        if (!TextUtils.isEmpty(claimText)) {
            claimTextView.setVisibility(View.VISIBLE);
            claimTextView.setText(claimText);
        } else {
            claimTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void hideLoadingPrice() {
        // Only hides the loading view; the price list stays as it is.
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final View getProFeaturesView() {
        // This screen's layout has no pro-features view.
        return null;
    }

    @Override
    public final int getUpgradeSource() {
        // No upgrade source is known for this screen; nothing reads it yet.
        return 0;
    }
}
