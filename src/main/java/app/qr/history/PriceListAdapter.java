package app.qr.history;

import one.browser.video.downloader.web.navigation.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import qrscan.result.ProductInfo;

/**
 * The shop prices of ScanResultProductActivity: items holds ProductInfo.ShopOffer entries (the
 * activity clears and refills it), each row shows the shop and its price, and a tap on a row hands
 * the offer to listener. The rows are those of app.favorites.StoreLinkAdapter, which shows the
 * same list for the app.qrcode.Product model.
 */
public final class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.PriceViewHolder> {

    /** Told of the offer whose row was tapped. */
    public interface OfferClickListener {
        void onOfferClick(ProductInfo.ShopOffer offer);
    }

    public OfferClickListener listener;
    public final List<Object> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
        final ProductInfo.ShopOffer offer = (ProductInfo.ShopOffer) items.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOfferClick(offer);
            }
        });
        // One known shop key gets a fixed display name; any other shop shows its name as is.
        holder.nameText.setText("amazon".equals(offer.shopName) ? "Amazon" : offer.shopName);
        holder.priceText.setText(offer.currency + offer.price);
        holder.firstDivider.setVisibility(position == 0 && items.size() > 2 ? View.VISIBLE : View.GONE);
        // ShopOffer carries no featured flag, so the badge stays hidden.
        holder.badge.setVisibility(View.GONE);
        // Every offer except the last gets a bottom divider.
        holder.bottomDivider.setVisibility(position + 1 < items.size() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_link, parent, false));
    }

    public static final class PriceViewHolder extends RecyclerView.ViewHolder {
        public final View firstDivider;
        public final TextView nameText;
        public final TextView priceText;
        public final View badge;
        public final View bottomDivider;

        public PriceViewHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            priceText = view.findViewById(R.id.tv_price);
            firstDivider = view.findViewById(R.id.rl_first_divider);
            badge = view.findViewById(R.id.rl_smart_choice);
            bottomDivider = view.findViewById(R.id.view_bottom_divider);
        }
    }
}
