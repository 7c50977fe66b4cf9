/*
 * Renders each Sku as a row with a price, an optional second price line, a discount badge, a
 * period and a description, and tracks which row is checked. The second line shows a per-period
 * price when an enabled selection has a shorter period than the row; otherwise it can show a
 * struck-through pre-discount price. A tap goes through SkuViewHolder.onClick, which hands the
 * chosen Sku to the upgrade activity, records the position and rebinds every row.
 */
package app.sku.ui;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

import app.sku.Price;
import billing.Period;
import billing.Sku;
import billing.SkuSelection;
import licenseui.SkuSelectListener;
import pricing.PriceFormatter;

/**
 * Binds Sku items to SKU rows. The checked row is the clicked position if there is one,
 * otherwise the config's default index.
 */
public final class SkuListAdapter extends RecyclerView.Adapter {

    public final DemoLicenseUpgradeActivity activity;
    public ArrayList<Sku> items;
    public final SkuSelectListener host;
    /**
     * When null, no per-period comparison is made and no default row is checked.
     */
    public SkuSelection selection = null;
    /**
     * Stays -1 until a tap, and nothing in this class resets it.
     */
    public int selectedPosition=-1;

    public SkuListAdapter(DemoLicenseUpgradeActivity activity, SkuSelectListener host) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.host = host;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sku_demo, parent, false);
        return new SkuViewHolder(view);
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).skuId.hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SkuViewHolder holder = (SkuViewHolder) viewHolder;
        Sku sb = items.get(position);
        Price price = sb.details.price;

        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 code.
        Currency currency = Currency.getInstance(price.currencyCode);
        Period cycle = sb.details.period;
        // Always prints two decimals, so 9.5 becomes 9.50; the decimal separator follows the
        // default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        String priceStr = currency.getSymbol() + df.format(price.value);

        holder.priceView.setText(priceStr);
        TextView tvDivide = holder.originalPriceView;
        // Reset first because holders are reused; later branches make it visible again only when
        // they fill it.
        tvDivide.setVisibility(View.GONE);

        boolean showUnitPrice = false;
        boolean upgradeActive = this.selection != null && this.selection.enabled;
        if (upgradeActive) {
            Period.Unit selectCycleUnit = this.selection.period;
            if (cycle != null && cycle.unit != Period.Unit.LIFETIME) {
                Period.Unit skuCycleUnit = cycle.unit;
                // Only a row whose period spans more days than the selected unit gets a per-period
                // price, for example a 365-day row against a 30-day unit.
                if (skuCycleUnit.days() > selectCycleUnit.days()) {
                    showUnitPrice = true;
                    Period monthCycle = new Period(selectCycleUnit, 1);
                    double selectCycleCount = monthCycle.count();
                    double skuCycleCount = cycle.count();
                    double firstMonthPrice = price.value;
                    // With a price of 120, cycle.count() of 12 and monthCycle.count() of 1,
                    // totalPrice is 120 / 12 * 1 = 10, shown as "= " plus the first-cycle text
                    // built from 10.00.
                    double unitMonthPrice = firstMonthPrice / skuCycleCount;
                    double totalPrice = unitMonthPrice * selectCycleCount;
                    String totalPriceStr = currency.getSymbol() + df.format(totalPrice);
                    String totalPriceText = PriceFormatter.formatFirstCycle(activity, monthCycle, totalPriceStr);
                    tvDivide.setText("= " + totalPriceText);
                    tvDivide.setVisibility(View.VISIBLE);
                }
            }
        }

        double discount = sb.discount;
        // The 0.009 threshold treats discounts under about one percent as none.
        if (discount > 0.009) {
            // Skipped when the per-period price already occupies the same view; the 0.001 margin
            // keeps the divisor away from zero.
            if (!showUnitPrice && (1 - discount) > 0.001) {
                // A price of 7.00 with a discount of 0.3 shows 10.00, the price before the
                // discount.
                tvDivide.setText(currency.getSymbol() + df.format(price.value / (1 - discount)));
                tvDivide.getPaint().setFlags(tvDivide.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvDivide.setVisibility(View.VISIBLE);
            }

            // The discount already exceeds 0.009 here, so only values of 1 or more hide the badge.
            if (discount > 0f && discount < 1f) {
                // Locale.US fixes the digit format, so a discount of 0.3 gives "30% OFF".
                String discountStr = String.format(Locale.US, "%.0f%% OFF", discount * 100);
                holder.discountView.setText(discountStr);
                holder.discountView.setVisibility(View.VISIBLE);
            } else {
                holder.discountView.setVisibility(View.GONE);
            }
        } else {
            holder.discountView.setVisibility(View.GONE);
        }

        if (cycle != null) {
            holder.periodView.setText(PriceFormatter.formatPeriod(activity, cycle));
        } else {
            holder.periodView.setVisibility(View.GONE);
        }

        // A null or empty description hides the view instead of leaving an empty line.
        String introTip = PriceFormatter.formatDescription(holder.descView.getContext(), sb);
        if (!TextUtils.isEmpty(introTip)) {
            holder.descView.setText(introTip);
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        // -1 means no selection. A clicked position overrides the selection's index.
        int realSelect = -1;
        if (this.selectedPosition >= 0) {
            realSelect = this.selectedPosition;
        } else {
            if (this.selection != null) {
                realSelect = this.selection.index;
            }
        }
        // A negative selection.index checks no row; after a tap, the tapped position is the only
        // one checked.
        boolean checked = realSelect >= 0 && realSelect == position;
        holder.selectRadio.setChecked(checked);
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView periodView;
        public final TextView priceView;
        public final TextView originalPriceView;
        public final TextView discountView;
        public final RadioButton selectRadio;
        public final TextView descView;
        public final ViewGroup container;

        public SkuViewHolder(View itemView) {
            super(itemView);
            periodView = itemView.findViewById(R.id.tv_period);
            priceView = itemView.findViewById(R.id.tv_price);
            TextView divideView = itemView.findViewById(R.id.tv_divide);
            originalPriceView = itemView.findViewById(R.id.tv_original_or_unit_price);
            discountView = itemView.findViewById(R.id.tv_discount);
            selectRadio = itemView.findViewById(R.id.rb_select);
            descView = itemView.findViewById(R.id.tv_first_cycle_discount_desc);
            container = itemView.findViewById(R.id.container_view);

            // The row and the radio share this listener, so tapping either runs the same selection
            // path.
            itemView.setOnClickListener(this);
            selectRadio.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onClick(View view) {
            if (SkuListAdapter.this.host == null || SkuListAdapter.this.items == null) {
                return;
            }
            // getBindingAdapterPosition returns -1 (NO_POSITION) while the row is not bound to a
            // position, so such taps and stale positions are dropped.
            int pos = getBindingAdapterPosition();
            if (pos<0||pos>=getItemCount())return;
            Sku sessionStatesB = SkuListAdapter.this.items.get(getBindingAdapterPosition());
            // host.host is expected to be the upgrade activity; any other type throws
            // ClassCastException.
            DemoLicenseUpgradeActivity upgradeActivity = (DemoLicenseUpgradeActivity) SkuListAdapter.this.host.host;
            // The activity's current Sku and claim text are updated before the list is redrawn.
            upgradeActivity.currentSku=sessionStatesB;
            upgradeActivity.updateClaimText(sessionStatesB);
            selectedPosition=pos;
            // A full rebind is needed so the previously checked row's radio is cleared when the
            // new one is checked.
            notifyDataSetChanged();
        }
    }
}
