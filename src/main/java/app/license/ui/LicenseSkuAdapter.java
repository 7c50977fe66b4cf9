/*
 * Fills a RecyclerView with purchasable SKUs, one layout per row, bound by position from the items
 * list. Each row shows a price, a billing period, a discount badge, a first-cycle description, and
 * a shared secondary line that holds either a per-reference-period unit price or a struck-through
 * original price. The highlighted row is selectedIndex, or selection.index until the first click.
 * A click writes the chosen Sku into the host activity through the listener's host, stores the
 * position in selectedIndex, and rebinds every row so the highlight moves.
 */
package app.license.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

import billing.Period;
import billing.Sku;
import billing.SkuSelection;
import app.sku.Price;

import licenseui.SkuSelectListener;
import pricing.PriceFormatter;

/**
 * Binds SkuViewHolder rows from a raw list of Sku and keeps one row highlighted as the
 * current selection.
 */
public final class LicenseSkuAdapter extends RecyclerView.Adapter {
    static {
        // Runs once when the class loads; the returned value is discarded.
        Logger2.create(LicenseSkuAdapter.class);
    }

    /**
     * Serves as the inflater context and is passed to the PriceFormatter calls.
     */
    public final AppLicenseUpgradeActivity activity;
    /**
     * Clicks do nothing while this is null; on click its host is cast to
     * AppLicenseUpgradeActivity.
     */
    public final SkuSelectListener listener;

    /**
     * Elements are cast to Sku on bind and click. getItemCount treats a null list as
     * empty.
     */
    public ArrayList items;
    /**
     * When non-null and enabled, it turns on the unit-price line; its index is also the default
     * highlight before any click.
     */
    public SkuSelection selection = null;
    /**
     * A value of -1 means no row has been clicked yet; onClick sets it to the clicked position.
     */
    public int selectedIndex = -1;

    /**
     * Starts with an empty list, so the adapter reports zero rows until items is filled or
     * replaced.
     */
    public LicenseSkuAdapter(AppLicenseUpgradeActivity activity, SkuSelectListener listener) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is skuId.hashCode(), so two items with equal skuId get the same id.
        return ((Sku) items.get(position)).skuId.hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both casts assume the holder came from onCreateViewHolder and that items holds only Sku;
        // anything else throws ClassCastException.
        SkuViewHolder skuHolder = (SkuViewHolder) holder;
        Sku item = (Sku) items.get(position);

        // Set when the unit-price line takes originalPriceView, so the discount branch won't
        // overwrite it with a struck-through original price.
        boolean priceLogicSet = false;

        Price price = item.details.price;
        // Currency.getInstance throws IllegalArgumentException if currencyCode is not a valid ISO
        // 4217 code.
        Currency currency = Currency.getInstance(price.currencyCode);
        // May be null; a null period skips the unit-price line and hides the period label.
        Period period = item.details.period;
        // Always two decimals, e.g. 4.5 becomes "4.50"; the decimal separator follows the default
        // locale.
        NumberFormat df = new DecimalFormat("0.00");

        // Symbol directly followed by the amount, e.g. 9.99 in US dollars shows as "$9.99" in a US
        // locale.
        skuHolder.priceView.setText(currency.getSymbol() +
                df.format(price.value));

        // Holders are recycled, so the secondary line is hidden first and made visible again only
        // by a branch that fills it.
        skuHolder.originalPriceView.setVisibility(View.INVISIBLE);

        // Price per reference period, shown when the selection enables it
        if (selection != null && selection.enabled) {
            // The reference unit is whatever selection.period holds; the local name does not
            // restrict it to years.
            Period.Unit yearlyUnit = selection.period;
            // LIFETIME is excluded before days() is compared, and only unit lengths are compared,
            // not unit times count.
            if (period != null && period.unit != Period.Unit.LIFETIME
                    && period.unit.days() > yearlyUnit.days()) {
                priceLogicSet = true;
                Period onceYear = new Period(yearlyUnit, 1);
                // Price divided by the period's count() times one reference period's count(); e.g.
                // if count() is 12 for the period and 1 for the reference, 60.00 becomes 5.00.
                double cyclePrice = price.value / period.count() * onceYear.count();
                String unitPrice = currency.getSymbol() + df.format(cyclePrice);

                // Writes "= " plus the formatted reference-period price into the same view the
                // struck-through original price would use.
                skuHolder.originalPriceView.setText("= " + PriceFormatter.formatFirstCycle(activity, onceYear, unitPrice));
                skuHolder.originalPriceView.setVisibility(View.VISIBLE);
            }
        }

        // Discount logic
        double discount = item.discount;
        boolean showDiscount = false;
        // Discounts of 0.009 or less count as none, so no badge and no original price appear.
        if (discount > 0.009) {
            showDiscount = true;
        }

        if (showDiscount) {
            if (!priceLogicSet) {
                // The fraction of the original price that is still paid; e.g. a discount of 0.25
                // leaves 0.75.
                double originalP = 1 - discount;
                // Keeps the division away from zero; a discount near or above 1 shows no original
                // price.
                if (originalP > 0.001) {
                    // Works back to the price before discount, e.g. 7.50 / 0.75 = 10.00.
                    double oPa = price.value / originalP;
                    String s = df.format(oPa);

                    skuHolder.originalPriceView.setText(currency.getSymbol() + s);
                    TextView originalView = skuHolder.originalPriceView;
                    // ORs the strike-through flag into the existing paint flags so the other flags
                    // stay set.
                    originalView.getPaint().setFlags(originalView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    skuHolder.originalPriceView.setVisibility(View.VISIBLE);
                }
            }

            // A discount of 1 or more hides the badge even though showDiscount is true.
            if (discount > 0 && discount < 1) {
                // Locale.US fixes the digit format, and %.0f rounds, e.g. 0.25 gives "25% OFF" and
                // 0.333 gives "33% OFF".
                String discountText = String.format(Locale.US, "%.0f%% OFF", (discount * 100));
                skuHolder.discountView.setText(discountText);
                skuHolder.discountView.setVisibility(View.VISIBLE);
            } else {
                skuHolder.discountView.setVisibility(View.INVISIBLE);
            }

        } else {
            skuHolder.discountView.setVisibility(View.INVISIBLE);
        }

        // With no period the label is INVISIBLE and keeps its space, unlike the GONE used for the
        // description below.
        if (period != null) {
            String periodString = PriceFormatter.formatPeriod(activity, period);
            skuHolder.periodView.setText(periodString);
            skuHolder.periodView.setVisibility(View.VISIBLE);
        } else {
            skuHolder.periodView.setVisibility(View.INVISIBLE);
        }

        // First cycle discount description
        Context context = skuHolder.firstCycleDescView.getContext();
        // TextUtils.isEmpty treats both null and "" as empty, and either one collapses the view
        // with GONE.
        String fcDesc = PriceFormatter.formatDescription(context, item);
        if (!TextUtils.isEmpty(fcDesc)) {
            skuHolder.firstCycleDescView.setText(fcDesc);
            skuHolder.firstCycleDescView.setVisibility(View.VISIBLE);
        } else {
            skuHolder.firstCycleDescView.setVisibility(View.GONE);
        }

        // Highlight the selected item
        RelativeLayout container = skuHolder.containerView;
        Context context1 = holder.itemView.getContext();
        int selected = selectedIndex;
        // Before any click selectedIndex is -1, so selection.index decides; after a click the
        // clicked position wins.
        if (selected < 0 && selection != null) {
            selected = selection.index;
        }

        // The selected >= 0 test keeps -1 from matching any row; the two branches set the same
        // text color resource and differ only in the container background.
        if (selected >= 0 && selected == position) {
            skuHolder.separatorView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.license_item_first_text_color));
            skuHolder.periodView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.license_item_first_text_color));
            skuHolder.priceView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.license_item_first_text_color));
            skuHolder.firstCycleDescView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.license_item_first_text_color));
            container.setBackgroundResource(R.drawable.shape_bg_price_select);
        } else {
            skuHolder.periodView.setTextColor(ContextCompat.getColor(context1,
                    R.color.license_item_first_text_color));
            skuHolder.priceView.setTextColor(ContextCompat.getColor(context1,
                    R.color.license_item_first_text_color));
            skuHolder.separatorView.setTextColor(ContextCompat.getColor(context1,
                    R.color.license_item_first_text_color));
            skuHolder.firstCycleDescView.setTextColor(ContextCompat.getColor(context1,
                    R.color.license_item_first_text_color));
            // Every bind sets a background, so a recycled holder never keeps a previous row's
            // highlight.
            container.setBackground(ContextCompat.getDrawable(context1,
                    R.drawable.shape_bg_price_unselect));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_sku_normal, parent, false);

        return new SkuViewHolder(view);
    }

    /**
     * Being an inner class, it reads the adapter's listener and items and writes selectedIndex.
     */
    public final class SkuViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public final TextView periodView;
        public final TextView priceView;
        public final TextView originalPriceView;
        public final TextView discountView;
        public final TextView separatorView;
        public final TextView firstCycleDescView;

        public final RelativeLayout containerView;

        public SkuViewHolder(final View itemView) {
            super(itemView);

            periodView = itemView.findViewById(R.id.tv_period);
            priceView = itemView.findViewById(R.id.tv_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_or_unit_price);
            discountView = itemView.findViewById(R.id.tv_discount);
            separatorView = itemView.findViewById(R.id.tv_separate);
            firstCycleDescView = itemView.findViewById(R.id.tv_first_cycle_discount_desc);

            containerView = itemView.findViewById(R.id.rl_container);

            // The whole row is the click target, with the holder as its own listener.
            itemView.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onClick(final View v) {
            if (listener != null && items != null) {
                // Returns NO_POSITION (-1) while the holder is unbound or waiting for a layout
                // update; the range check drops such clicks.
                int position = getBindingAdapterPosition();
                if (position >= 0 && position < getItemCount()) {
                    Sku item = (Sku) items.get(position);

                    // The host must be an AppLicenseUpgradeActivity or this cast throws
                    // ClassCastException; the chosen Sku is written straight into it.
                    AppLicenseUpgradeActivity upgradeActivity = (AppLicenseUpgradeActivity) listener.host;
                    upgradeActivity.selectedSku = item;
                    upgradeActivity.updatePurchaseViews(item);

                    // From now on this overrides selection.index in every bind.
                    selectedIndex = position;
                    // Rebinds every row so the old and the new highlighted rows both redraw.
                    notifyDataSetChanged();
                }
            }
        }
    }
}
