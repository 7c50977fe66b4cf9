/*
 * Runs the license upgrade screen: it lists purchasable products, shows the price or trial wording
 * for the selected one, and switches to a licensed-status panel once the user is pro. initViews
 * finds the views, builds the product adapter and applies the current license state. showSkuList
 * then fills the adapter, picks the selected product, and formats its claim text through
 * updateClaimView. License changes from the EventBus, a successful upgrade and a failed payment
 * all end in updateLicenseViews, which switches between the upgrade and licensed containers.
 * onCreate registers the activity and a PaymentHelper on the default EventBus, and onDestroy
 * unregisters both.
 */
package com.sollevik.feature.pay;

import actions.CloseClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingPeriod;
import billing.LicenseInfo;
import billing.Sku;
import billing.SkuListInfo;
import billing.SubscriptionLicenseInfo;

import clicks.ManageSubscriptionClickListener;

import com.sollevik.R;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import common.AndroidUtils;

import app.settings.AppSettings;

import dialogs.NotEnoughCountRemindDialogFragment;

import handlers.UpgradeClickListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import licenseui.BaseLicenseUpgradeActivity;

import licensing.LicenseController;

import listeners.PrivacyPolicyClickListener;
import listeners.SkuAdapterListener;

import app.lifecycle2.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.PaymentHelper;

import presenter.RequiresPresenter;

import pricing.PriceFormatter;

import app.task.DelayedTask;

import app.analytics.EventTracker;

import uiutils.UiUtils;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class LicenseActivity extends BaseLicenseUpgradeActivity {
    public static final Logger2 LOG = Logger2.forClass(LicenseActivity.class);
    public Button btnUpgrade;
    public TextView tvPrice;
    public TextView tvDiscount;
    public TextView tvManageSubscription;
    /**
     * Starts with an empty list in initViews, gets the products in showSkuList, and is emptied
     * again in onProUpgraded.
     */
    public LicenseSkuAdapter skuAdapter;
    public View listContainer;
    public View bottomContainer;
    public LinearLayout upgradeContainer;
    public LinearLayout licensedContainer;
    public TextView tvStatus;
    public TextView tvExpireDate;
    /**
     * Set by showSkuList to the product at the list info's selectedIndex, or to null when that
     * index does not point into the list.
     */
    public Sku selectedSku;
    public PaymentHelper paymentHelper;

    /**
     * Built when the activity object is constructed, so it already exists when initViews hands it
     * to the adapter.
     */
    public final SkuAdapterListener adapterListener = new SkuAdapterListener(this, 6);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    public final void onInitComplete() {

    }

    @Override
    public final void initViews() {
        // loadingView is inherited; it stays visible until showSkuList hides it and reveals the
        // list and bottom bar.
        loadingView = findViewById(R.id.layout_loading);
        listContainer = findViewById(R.id.container_list);
        bottomContainer = findViewById(R.id.bottom_container);

        TextView tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this, 8));
        // Underlines the text so it reads as a link; the click opens the privacy policy through
        // the listener.
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvDiscount = findViewById(R.id.tv_discount_rate);

        tvManageSubscription = findViewById(R.id.tv_manage_subscription);
        tvManageSubscription.setOnClickListener(new ManageSubscriptionClickListener(this, 6));
        tvManageSubscription.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        TextView tvUpgradeHint = findViewById(R.id.tv_upgrade_hint);
        // Paints the hint with a two-color gradient, going from the start color at offset 0 to the
        // end color at offset 1.
        UiUtils.setGradientText(tvUpgradeHint,
                new int[]{
                        ContextCompat.getColor(this, R.color.gradient_purple_start),
                        ContextCompat.getColor(this, R.color.gradient_purple_end)},
                new float[]{0f, 1f});

        tvPrice = findViewById(R.id.tv_price);

        btnUpgrade = findViewById(R.id.btn_upgrade);
        btnUpgrade.setOnClickListener(new UpgradeClickListener(this, 7));

        ThinkRecyclerView rvSku = findViewById(R.id.rv_sku);
        rvSku.setHasFixedSize(true);

        // The adapter's fields are set by hand: no list info, an empty list, and selectedPosition
        // -1 so no row is selected until data arrives.
        skuAdapter = new LicenseSkuAdapter();
        skuAdapter.skuListInfo = null;
        skuAdapter.selectedPosition = -1;
        skuAdapter.context = this;
        skuAdapter.skuList = new ArrayList<>();
        skuAdapter.listener = adapterListener;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.r1(1);
        rvSku.setLayoutManager(linearLayoutManager);
        rvSku.setAdapter(skuAdapter);

        upgradeContainer = findViewById(R.id.upgrade_container);
        licensedContainer = findViewById(R.id.licensed_container);
        tvStatus = findViewById(R.id.tv_status);
        tvExpireDate = findViewById(R.id.tv_expire_date);

        // Must run after the containers and status views above are found, because it sets their
        // visibility and text.
        updateLicenseViews();

        final View btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new CloseClickListener(this, 8));

        final Intent intent = getIntent();
        // A caller can pass the showDialog extra as true to open the reminder dialog over the
        // screen on entry, with an empty arguments bundle.
        boolean showDialog = intent.getBooleanExtra("showDialog", false);
        if (showDialog) {
            final NotEnoughCountRemindDialogFragment fragment = new NotEnoughCountRemindDialogFragment();
            final Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            fragment.showSafely(this, "NotEnoughCountRemindDialogFragment");
        }

        // Log 屏幕相关信息
        int screenHeight = AndroidUtils.getScreenSize(this).height;
        final String tip = "Screen Height: " + screenHeight;
        LOG.debug(tip);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showSkuList(final ArrayList<Sku> productList, SkuListInfo reference) {
        loadingView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);

        skuAdapter.skuList = productList;
        skuAdapter.skuListInfo = reference;
        skuAdapter.notifyDataSetChanged();

        Sku pendingSku = null;
        // The index is bounds-checked against the new list. With three products, selectedIndex 1
        // picks the second one, while 3, -1 or missing list info give null.
        int selectSkuIndex = skuAdapter.skuListInfo != null ? skuAdapter.skuListInfo.selectedIndex : -1;
        if (selectSkuIndex >= 0 && skuAdapter.skuList != null && skuAdapter.skuList.size() > selectSkuIndex) {
            pendingSku = skuAdapter.skuList.get(skuAdapter.skuListInfo.selectedIndex);
        }
        // Assigned even when null, so an earlier selection does not outlive a new product list.
        selectedSku = pendingSku;

        // Pro users skip the claim text, because updateLicenseViews keeps their upgrade container
        // hidden.
        if (!LicenseController.getInstance(this).isPro()) {
            updateClaimView(pendingSku);
        }
    }


    @Override
    public final void scheduleRefresh() {
        // new Handler() binds to the calling thread's Looper, so DelayedTask runs once on that
        // thread after 1000 ms.
        new Handler().postDelayed(new DelayedTask(this, 8), 1000);
    }

    /**
     * With null it logs and returns, leaving the button and price texts as they were. Lifetime
     * products get the activate label and lifetime wording, and every other product gets a
     * formatted price.
     */
    public final void updateClaimView(final Sku productInfo) {
        if (productInfo == null) {
            LOG.error("updateClaimTv sku == null", null);
            return;
        }

        final BillingPeriod propertyDetail = productInfo.billingPeriod;
        if (propertyDetail != null && propertyDetail.periodType == BillingPeriod.PeriodType.LIFETIME) {
            btnUpgrade.setText(getString(R.string.ltl_activate));
            tvDiscount.setVisibility(View.INVISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(getString(R.string.ltl_lifetime));
            return;
        }

        Sku.Price skuPrice = null;
        Sku.PriceInfo pricingPhase = productInfo.priceInfo;
        if (pricingPhase != null) {
            skuPrice = pricingPhase.price;
        }
        // The price is built as the currency symbol in upper case followed by the amount to two
        // decimals. For example, symbol $ and amount 4.5 give $4.50, which PriceFormatter then
        // combines with the billing period.
        Currency priceCurrency = Currency.getInstance(skuPrice.currencyCode);

        NumberFormat nf = new DecimalFormat("0.00");
        String price = PriceFormatter.formatPrice(this, propertyDetail,
                priceCurrency.getSymbol().toUpperCase() + nf.format(skuPrice.amount));

        tvPrice.setVisibility(View.VISIBLE);
        // Trial products put the trial days and price in the discount line and use the "and then"
        // wording. Other products hide the discount line, using INVISIBLE so its space is kept.
        if (productInfo.freeTrialSupported) {
            btnUpgrade.setText(getString(R.string.ltl_btn_free_trial));
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(getString(R.string.ltl_upgrade_discount, String.valueOf(productInfo.freeTrialDays), price));
            tvPrice.setText(getString(R.string.ltl_and_then, price));
        } else {
            btnUpgrade.setText(getString(R.string.ltl_activate));
            tvDiscount.setVisibility(View.INVISIBLE);
            tvPrice.setText(getString(R.string.ltl_then, price));
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.applyWindowStyle(this);

        // Registers this activity so the main-thread subscriber below receives license status
        // changes.
        EventBus.getDefault().register(this);

        // The payment helper is prepared, registered on the same bus, and then started. It lives
        // exactly as long as this activity.
        paymentHelper = new PaymentHelper(this);
        paymentHelper.prepare();
        EventBus.getDefault().register(paymentHelper);
        paymentHelper.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Undoes both registrations from onCreate; otherwise the default bus would keep
        // referencing the destroyed activity and helper.
        EventBus.getDefault().unregister(paymentHelper);
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN delivery puts the handler on the UI thread, which the view updates require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseController.LicenseStatusChangedEvent event) {
        LOG.debug("onLicenseStatusChangedEvent : ");
        updateLicenseViews();
        // The presenter is told the new pro state only after the views have been refreshed.
        presenterDelegate.getPresenter().onLicenseStatusChanged(LicenseController.getInstance(this).isPro());
    }

    public final void updateLicenseViews() {
        // For pro users, subscription licenses show the expire time as year.month.day hour:minute
        // and the manage-subscription link. Any other license info hides the expire date and the
        // link.
        if (LicenseController.getInstance(this).isPro()) {
            licensedContainer.setVisibility(View.VISIBLE);
            upgradeContainer.setVisibility(View.GONE);

          LicenseInfo licenseInfo = LicenseController.getInstance(this).getLicenseInfo();
          if (licenseInfo instanceof SubscriptionLicenseInfo) {
              // Treated as epoch milliseconds, the unit that Date.setTime expects.
              long licenseExpireTime = ((SubscriptionLicenseInfo) licenseInfo).expireTime;
              Date expireDate = new Date();
              expireDate.setTime(licenseExpireTime);
              final String expireTime = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(expireDate);
              tvExpireDate.setText(getString(R.string.ltl_desc_expire, expireTime));
              tvStatus.setText(getString(R.string.ltl_licensed_subscription));
              tvManageSubscription.setVisibility(View.VISIBLE);
          } else {
              tvExpireDate.setVisibility(View.GONE);
              tvStatus.setText(getString(R.string.ltl_licensed_life_time));
              tvManageSubscription.setVisibility(View.INVISIBLE);
          }
        } else {
            upgradeContainer.setVisibility(View.VISIBLE);
            licensedContainer.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public final String getMediaSource() {
        // Returns null when the launching intent has no media extra, and onProUpgraded then
        // reports "Common" instead.
        return getIntent().getStringExtra("media");
    }

    @Override
    public final long getLaunchTimes() {
        return AppSettings.prefs.getInt(this, 0, "launch_times");
    }

    @Override
    public final long getFirstOpenTime() {
        return AppSettings.prefs.getLong(this, "first_open_time", 0L);
    }

    @Override
    public final void onUpgradeFailed() {
        Toast.makeText(getApplicationContext(), R.string.ltll_msg_pay_failed, Toast.LENGTH_SHORT).show();
        // Refreshes the license views after the failure toast so the screen matches whatever state
        // the controller now reports.
        updateLicenseViews();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onProUpgraded() {
        LOG.debug("==> showProLicenseUpgraded");
        Toast.makeText(getApplicationContext(), getString(R.string.ltl_title_pay_success), Toast.LENGTH_SHORT).show();

        // Clears the adapter and hides the price, since the licensed panel replaces the product
        // list.
        skuAdapter.skuList = null;
        skuAdapter.skuListInfo = null;
        skuAdapter.notifyDataSetChanged();

        tvPrice.setVisibility(View.GONE);
        updateLicenseViews();

        // 打点 升级成功
        String pro = "LIC_Upgrade";
        // Sends LIC_Upgrade with From set to the media source or "Common", then a second event
        // named from the same value, such as IAP_SUCCESS_Common.
        EventTracker thLogger = EventTracker.getInstance();
        HashMap<String, String> thMap = new HashMap<>();
        thMap.put("From", (getMediaSource() != null ? getMediaSource() : "Common"));
        thLogger.sendEvent(pro, thMap);
        EventTracker.getInstance().sendEvent(("IAP_SUCCESS_" + (getMediaSource() != null ? getMediaSource() : "Common")), null);
    }
}
