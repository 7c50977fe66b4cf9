/*
 * Shows SKUs as selectable price rows in a RecyclerView, each with a price, period, discount, note
 * and a highlighted background for the chosen row. onBindViewHolder reads each Sku's details,
 * formats its amounts with the price's currency symbol and picks which secondary label to show. A
 * click in SkuViewHolder hands the SKU to the AppLicenseUpgradeActivity held as the callback's
 * target. It then stores the row in selectedPosition and rebinds every row. Until the first click,
 * the highlight comes from selectedPurchaseInfo.index.
 */
package com.sollevik.feature.pay;

import app.callback2.TaggedCallback;

import billing.Period;
import app.sku.Price;
import billing.Sku;
import billing.SkuSelection;

import pricing.PriceFormatter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.lifecycle2.Logger2;
import androidx.core.content.ContextCompat;

/**
 * Binds one row per SKU. A row clicked by the user is highlighted; before any click, the row at
 * selectedPurchaseInfo.index is.
 */
public final class SkuListAdapter extends RecyclerView.Adapter<SkuListAdapter.SkuViewHolder> {

    static {
        Logger2.forClass(SkuListAdapter.class);
    }

    /**
     * Used as the inflater context for rows and as the context passed to PriceFormatter.
     */
    public final Activity activity;

    public interface SkuClickListener {
    }

    /**
     * onClick expects this to be a TaggedCallback whose target is an AppLicenseUpgradeActivity,
     * because it casts to both.
     */
    public final SkuClickListener clickListener;

    public List<Sku> skuList;

    /**
     * skuList starts empty rather than null, but it is a public field that callers may replace or
     * set to null; getItemCount and onClick allow for null.
     */
    public SkuListAdapter(Activity activity, TaggedCallback clickListener) {
        this.activity = activity;
        this.skuList = new ArrayList();
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.skuList == null ? 0 : this.skuList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the skuId's hashCode, so SKUs with equal skuIds get equal ids.
        return this.skuList.get(position).skuId.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull SkuViewHolder holder, int position) {
        Sku sku = this.skuList.get(position);
        Price priceInfo = null;
        Period skuPeriod = null;
        if (sku.details != null) {
            priceInfo = sku.details.price;
        }
        // Every bound SKU needs non-null details with a price. Its currencyCode must be an ISO 4217
        // code that Currency accepts.
        Currency currencyObj = Currency.getInstance(priceInfo.currencyCode);
        if (sku.details != null) {
            skuPeriod = sku.details.period;
        }

        double price = priceInfo.value;
        // The "0.00" pattern always prints two decimals and at least one integer digit, with no
        // grouping: 1234.5 becomes 1234.50 after the currency symbol.
        DecimalFormat priceFormat = new DecimalFormat("0.00");
        String amountText = currencyObj.getSymbol() + priceFormat.format(price);
        holder.priceTextView.setText(amountText);

        // Starts hidden on every bind, so a recycled row never keeps the label from an earlier SKU
        // unless a branch below shows it again.
        holder.originalPriceTextView.setVisibility(View.INVISIBLE);
        boolean showsEquivalentPrice = false;

        // For a recommended shorter period, show what this SKU costs per that period
        if (this.selectedPurchaseInfo != null && this.selectedPurchaseInfo.enabled && skuPeriod != null && skuPeriod.unit != Period.Unit.LIFETIME && skuPeriod.unit.days() > this.selectedPurchaseInfo.period.days()) {
            // The comparison is made in days. Lifetime SKUs are excluded because they have no
            // cycle to split.
            Period recommendedPeriod = new Period(this.selectedPurchaseInfo.period, 1);
            // Worked example: if count() gives 12 for this SKU and 1 for the recommended
            // period, a price of 24.00 shows as 24.00 / 12 × 1 = 2.00.
            double equivalentPrice = (price / skuPeriod.count()) * recommendedPeriod.count();
            TextView textView = holder.originalPriceTextView;
            String equivalentPriceText = PriceFormatter.formatFirstCycle(this.activity, recommendedPeriod, currencyObj.getSymbol() + priceFormat.format(equivalentPrice));
            textView.setText("= " + equivalentPriceText);
            holder.originalPriceTextView.setVisibility(View.VISIBLE);
            showsEquivalentPrice = true;
        }


        // Discounts at or below 0.009, about under one percent, count as no discount, and the
        // discount label is hidden.
        if (sku.discount > 0.009d) {
            // The equivalent-price text takes priority, so the original price is only shown when
            // that label is still free.
            if (!showsEquivalentPrice) {
                // The undiscounted price is the price divided by the share still paid. For
                // example, 6.00 with a discount of 0.25 gives 6.00 / 0.75 = 8.00. The 0.001 floor
                // keeps the divisor from being zero or nearly zero when the discount reaches 1.
                double remainingRatio = 1.0d - sku.discount;
                if (remainingRatio > 0.001d) {
                    holder.originalPriceTextView.setText(currencyObj.getSymbol() + priceFormat.format(price / remainingRatio));
                    TextView originalPriceView = holder.originalPriceTextView;
                    // ORs bit 16 into the view's existing paint flags, keeping whatever flags were
                    // already set.
                    originalPriceView.getPaint().setFlags(holder.originalPriceTextView.getPaintFlags() | 16);
                    holder.originalPriceTextView.setVisibility(View.VISIBLE);
                }
            }
            // Only discounts strictly between 0 and 1 get a label. A discount of 0.25 renders as
            // "25% OFF", and Locale.US keeps the digits in ASCII form.
            if (sku.discount <= 0.0d || sku.discount >= 1.0d) {
                holder.discountTextView.setVisibility(View.INVISIBLE);
            } else {
                TextView discountView = holder.discountTextView;
                Locale locale = Locale.US;
                double percent = sku.discount * 100.0d;
                discountView.setText(String.format(locale, "%.0f%% OFF", percent));
                discountView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.discountTextView.setVisibility(View.INVISIBLE);
        }
        if (skuPeriod != null) {
            TextView periodView = holder.descriptionTextView;
            String amount = PriceFormatter.formatPeriod(this.activity, skuPeriod);
            periodView.setText(amount);
            holder.descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionTextView.setVisibility(View.INVISIBLE);
        }

        // An empty or null note uses GONE, so the row collapses. The other labels use INVISIBLE,
        // which keeps their space in the layout.
        String noteText = PriceFormatter.formatDescription(holder.noteTextView.getContext(), sku);
        if (!TextUtils.isEmpty(noteText)) {
            holder.noteTextView.setText(noteText);
            holder.noteTextView.setVisibility(View.VISIBLE);
        } else {
            holder.noteTextView.setVisibility(View.GONE);
        }
        Context context = holder.itemView.getContext();
        int highlightedPosition = this.selectedPosition;
        // selectedPosition is -1 until a click, so the selection's index decides the highlight.
        // For example, index 2 with no click highlights row 2. Once a row is clicked, its position
        // wins.
        if (highlightedPosition < 0 && this.selectedPurchaseInfo != null) {
            highlightedPosition = this.selectedPurchaseInfo.index;
        }
        RelativeLayout relativeLayout = holder.backgroundLayout;
        // Text colors are the same in both branches; only the background drawable marks the
        // highlighted row.
        if (highlightedPosition >= 0 && highlightedPosition == position) {
            holder.titleTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.th_white));
            holder.descriptionTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.th_white));
            holder.priceTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.th_white));
            holder.noteTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.th_white));
            relativeLayout.setBackgroundResource(R.drawable.shape_btn_theme_primary_round_4_dp);
            return;
        }
        holder.descriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.th_white));
        holder.priceTextView.setTextColor(ContextCompat.getColor(context, R.color.th_white));
        holder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.th_white));
        holder.noteTextView.setTextColor(ContextCompat.getColor(context, R.color.th_white));
        relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_btn_white_round_4_dp));
    }

    /**
     * Set by the owner, not by this adapter. It supplies both the initial highlight and the
     * recommended period for the equivalent-price label.
     */
    public SkuSelection selectedPurchaseInfo = null;
    /**
     * -1 means no row has been clicked yet.
     */
    public int selectedPosition = -1;

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        return new SkuViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_sku, parent, false));
    }

    public final class SkuViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

        public final TextView descriptionTextView;
        public final TextView priceTextView;
        public final RelativeLayout backgroundLayout;
        public final TextView discountTextView;
        public final TextView originalPriceTextView;
        public final TextView titleTextView;
        public final TextView noteTextView;

        public SkuViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descriptionTextView = itemView.findViewById(R.id.tv_price_title);
            this.priceTextView = itemView.findViewById(R.id.tv_price_value);
            this.originalPriceTextView = itemView.findViewById(R.id.tv_original_value);
            this.discountTextView = itemView.findViewById(R.id.tv_discount_value);
            this.titleTextView = itemView.findViewById(R.id.tv_price_title);
            this.noteTextView = itemView.findViewById(R.id.tv_note);
            this.backgroundLayout = itemView.findViewById(R.id.sku_enabled_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public final void onClick(View view) {
            SkuClickListener skuClickListener = SkuListAdapter.this.clickListener;
            if (skuClickListener != null && SkuListAdapter.this.skuList != null) {
                // getBindingAdapterPosition can be negative while the adapter is being updated;
                // the range check ignores such clicks.
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < SkuListAdapter.this.getItemCount()) {
                    Sku sku = SkuListAdapter.this.skuList.get(adapterPosition);
                    AppLicenseUpgradeActivity upgradeActivity = (AppLicenseUpgradeActivity) ((TaggedCallback) skuClickListener).target;

                    // The activity gets the SKU before updatePurchaseViews runs, which keeps its
                    // selectedSku matching the views it refreshes.
                    upgradeActivity.selectedSku = sku;
                    upgradeActivity.updatePurchaseViews(sku);

                    // The position is stored before notifyDataSetChanged, so every row rebinds
                    // against it and the previously highlighted row loses its background.
                    SkuListAdapter.this.selectedPosition = adapterPosition;
                    SkuListAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}
