/*
 * Lists store offers for a product, each row showing the store name and price. Dividers and a
 * highlight badge show or hide depending on the row's position and the list size. items is filled
 * from outside and read as Product.Offer entries, and each row's click goes to a
 * SelectItemListener built with that row's offer.
 */
package app.favorites;

import one.browser.video.downloader.web.navigation.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.media.MediaCallbackAdapter;
import app.qrcode.Product;
import events.SelectItemListener;

public final class StoreLinkAdapter extends RecyclerView.Adapter {
    public StoreClickListener listener;
    /**
     * Raw list; every element must be a Product.Offer or binding throws ClassCastException.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final StoreLinkViewHolder storeHolder = (StoreLinkViewHolder) holder;
        final Product.Offer offer = (Product.Offer) items.get(position);
        // The click listener is rebuilt on each bind so a recycled row always carries its current
        // offer.
        storeHolder.itemView.setOnClickListener(new SelectItemListener(1, this, offer));

        // The lowercase key amazon is shown capitalised; any other store string is shown as
        // stored.
        if ("amazon".equals(offer.store)) {
            storeHolder.nameText.setText("Amazon");
        } else {
            storeHolder.nameText.setText(offer.store);
        }
        // Currency and amount are joined with no separator.
        storeHolder.priceText.setText(offer.currency + offer.amount);

        if (position == 0) {
            storeHolder.firstDivider.setVisibility(View.VISIBLE);
        } else {
            storeHolder.firstDivider.setVisibility(View.GONE);
        }

        // The badge marks offers that are both available and featured.
        if (offer.available && offer.featured) {
            storeHolder.badge.setVisibility(View.VISIBLE);
        } else {
            storeHolder.badge.setVisibility(View.GONE);
        }
        // With two or fewer offers the badge and top divider are hidden whatever the checks above
        // decided, so this step has to stay after them.
        if (items.size() <= 2) {
            storeHolder.badge.setVisibility(View.GONE);
            storeHolder.firstDivider.setVisibility(View.GONE);
        }
        // Every row except the last gets a bottom divider. Example: with 3 offers, positions 0 and
        // 1 show it and position 2 hides it.
        if ((position + 1) < items.size()) {
            storeHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            storeHolder.bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = MediaCallbackAdapter.inflateView(parent,R.layout.item_store_link,parent,false);
        return new StoreLinkViewHolder(view);
    }

    public interface StoreClickListener {
    }

    public static final class StoreLinkViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout firstDivider;
        public final TextView nameText;
        public final TextView priceText;
        public final RelativeLayout badge;
        public final View bottomDivider;

        public StoreLinkViewHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            priceText = view.findViewById(R.id.tv_price);
            firstDivider = view.findViewById(R.id.rl_first_divider);
            badge = view.findViewById(R.id.rl_smart_choice);
            bottomDivider = view.findViewById(R.id.view_bottom_divider);
        }
    }
}
