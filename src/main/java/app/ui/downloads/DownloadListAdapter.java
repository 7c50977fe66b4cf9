/*
 * Base for download list adapters whose view type follows the display mode, with native ads mixed
 * into the list and a multi-select mode. Subclasses supply padding, placeholder and the three
 * holder kinds; this class maps mode to view type and view type to holder, sizes ad rows, loads
 * thumbnails, and lets item holders switch between opening an item and toggling its selection.
 */
package app.ui.downloads;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import app.util.EnumOrdinals;

import app.util.DensityUtils;
import app.util.SystemUtils;

import app.lifecycle2.Logger2;

import app.browser.callback.BrowserMenuListener;

import app.ads.adapter.NativeAdAdapter;
import app.ads.adapter.SelectableAdapter;

import one.browser.video.downloader.web.navigation.R;

public abstract class DownloadListAdapter extends SelectableAdapter<String> {

    public static final Logger2 logger = Logger2.of(DownloadListAdapter.class);

    /**
     * While true, a click on an item toggles its selection instead of going to the listener.
     */
    public boolean inSelectionMode;
    public BrowserMenuListener listener2;

    /**
     * Passed as the payload to notifyItemChanged, so a selection change is delivered as a partial
     * rebind and not as a full one.
     */
    public final Object lock2;
    public final Context context;
    /**
     * Read on every view type lookup and ad bind, so changing it affects rows bound after the
     * change.
     */
    public int displayMode;

    public abstract int getItemPadding(int displayMode);

    public DownloadListAdapter(Context context, int displayMode) {
        lock2 = new Object();
        inSelectionMode = false;
        showAds(0, 5, "N_DownloadListInside");
        this.context = context;
        this.displayMode = displayMode;

        // Stable ids require getDataItemId to return a unique id per item that never changes.
        setHasStableIds(true);
    }

    /**
     * An item counts as selected only when its position maps to a non-null identity in the
     * selection set; a null identity is never selected.
     */
    public final boolean isSelected(int itemPosition) {
        String identity = getIdentityAt(itemPosition);

        return identity != null && isSelected(identity);
    }


    public final void loadThumbnail(ImageView view, String path) {
        // The placeholder resource is shown while loading and again if loading fails; the low
        // priority lets more urgent Glide requests go first.
        com.bumptech.glide.Glide.with(context).load(path).priority(Priority.LOW).centerCrop().dontAnimate().placeholder(getPlaceholderRes()).error(getPlaceholderRes()).into(view);
    }

    public abstract NativeAdAdapter.DataViewHolder createDefaultHolder(ViewGroup parent);

    public abstract int getPlaceholderRes();

    public abstract NativeAdAdapter.DataViewHolder createAdHolder(ViewGroup parent);

    public abstract NativeAdAdapter.DataViewHolder createBannerHolder(ViewGroup parent);

    @Override
    public long getDataItemId(int position) {
        return super.getDataItemId(position);
    }

    @Override
    public final int getDataItemViewType(int dataPosition) {
        // Display mode ordinals 0 to 3 map to view types 1 to 4; for example ordinal 2 gives type
        // 3, which createDataViewHolder turns into createAdHolder. Every data row gets the same
        // type, and any other ordinal throws.
        switch (EnumOrdinals.ordinal(displayMode)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                throw new IllegalArgumentException("Unknown display mode: " + EnumOrdinals.ordinal(displayMode));
        }
    }

    @Override
    public final void bindAdView(NativeAdAdapter.NativeAdViewHolder holder, int position) {
        super.bindAdView(holder, position);

        // Horizontal margin comes from the subclass for the current mode, while vertical margin is
        // fixed at 4dp, converted to pixels for the device density.
        int padding = getItemPadding(displayMode);
        int paddingVertical = DensityUtils.dpToPx(4.0F);
        SystemUtils.setMargins2(holder.itemView, padding, paddingVertical, padding, paddingVertical);
    }

    @Override
    public final NativeAdAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad_container_on_top_of_download_list, parent, false);
        return new downloads.DownloadListAdapter.AdHolder(view);
    }

    @NonNull
    @Override
    public final NativeAdAdapter.DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 share the default holder; any type not produced by getDataItemViewType
        // throws.
        switch (viewType) {
            case 1:
            case 2:
                return createDefaultHolder(parent);
            case 3:
                return createAdHolder(parent);
            case 4:
                return createBannerHolder(parent);
            default:
                throw new IllegalArgumentException(app.compat.Template.concat(viewType, "Unknown view type: "));
        }
    }
    
    /**
     * Inner class, so each holder reads the adapter's selection mode and lock2 and calls its
     * selection methods directly.
     */
    public abstract class ItemHolder extends NativeAdAdapter.DataViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View root;

        public BrowserMenuListener listener;

        public ItemHolder(View root) {
            super(root);
            this.root = root;
        }

        public final void handleClick(int dataPosition) {
            // In selection mode the click toggles the item even when a listener is set.
            if (inSelectionMode) {
                toggleSelection(dataPosition);
            } else if (listener != null) {
                listener.onItemClick(dataPosition);
            }
        }

        /**
         * Either branch refreshes the holder's own adapter position with the lock2 payload;
         * dataPosition is used only for the selection set.
         */
        public final void toggleSelection(int dataPosition) {
            if (!isSelected(dataPosition)) {
                selectPosition(dataPosition);

                notifyItemChanged(getBindingAdapterPosition(), lock2);
            } else {
                deselectPosition(dataPosition);

                notifyItemChanged(getBindingAdapterPosition(), lock2);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int dataPosition = getDataPosition();
            // A negative data position is treated as no item, so the long click is logged and
            // dropped.
            if(dataPosition<0){
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", logger);
                return false;
            }

            if (listener != null)
                listener.onItemLongClick(dataPosition);

            // The long click is left unconsumed even after the listener is notified.
            return false;
        }
    }
}
