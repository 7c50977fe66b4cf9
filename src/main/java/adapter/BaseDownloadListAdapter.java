/*
 * Serves as the base adapter for a download list that mixes content rows with native ad rows,
 * keeping selection keyed by each row's string identity. The display mode picks a content view
 * type from 1 to 4, and that type picks one of three holder factories that subclasses supply. Ad
 * rows get side margins from the subclass spacing. Item holders send a click either to selection
 * toggling, when selectionMode is on, or to their listener. A selection change refreshes only the
 * affected row, passing selectionPayload.
 */
package adapter;

import one.browser.video.downloader.web.navigation.R;

import app.ads.adapter.AdRecyclerAdapter;
import app.ads.adapter.SelectionAdapter;

import app.callback2.FileNameBuilder;

import app.callback3.SelectionListener;

import app.compat.LinkOpener;

import app.documents.DownloadListAdapter;

import app.file2.AppUtils;
import app.util.DensityUtils;

import app.lifecycle2.Logger2;

import app.media.MediaCallbackAdapter;

import app.common.ArrayUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

public abstract class BaseDownloadListAdapter extends SelectionAdapter<String> {
    public static final Logger2 LOG2 = Logger2.forClass(BaseDownloadListAdapter.class);

    // ui state
    public app.callback3.SelectionListener itemListener;
    /**
     * When true, a click toggles the row's selection instead of reaching the holder's listener.
     */
    public boolean selectionMode = false;
    /**
     * This is passed as the notifyItemChanged payload, so a binder can tell a selection-only
     * refresh from a full rebind by comparing references.
     */
    public final Object selectionPayload = new Object();
    public final Context context;
    /**
     * This is read again on every getContentViewType and bindAdView call, so changing it affects
     * only rows bound after the change.
     */
    public int displayMode;

    public BaseDownloadListAdapter(Context context, int displayMode) {
        super("N_DownloadListInside", 5);
        this.context = context;
        this.displayMode = displayMode;
        // Stable ids come from getContentItemId below.
        setHasStableIds(true);
    }

    public final boolean isItemSelected(int position) {
        // A position with no identity is reported as not selected instead of being passed to
        // isSelected.
        String cloudDocFile = getIdentity(position);
        if (cloudDocFile != null)
            return isSelected(cloudDocFile);
        return false;
    }

    /**
     * Placeholder and error both show the subclass default thumbnail, so a failed load looks the
     * same as a pending one.
     */
    public final void loadImage(ImageView thumb, String objectKey) {
        RequestBuilder<?> requestBuilder = Glide.with(this.context)
                .load(objectKey)
                .priority(Priority.LOW)
                .centerCrop()
                .dontAnimate();
        requestBuilder.placeholder(this.getDefaultThumbnailRes())
                .error(this.getDefaultThumbnailRes())
                .into(thumb);
    }

    @Override
    public long getContentItemId(int contentPosition) {
        // The id is the adapter position for this content position, so it follows the row's place
        // in the list and not the item's identity.
        return toAdapterPosition(contentPosition);
    }

    // each display mode has its own view type
    @Override
    public final int getContentViewType(int contentPosition) {
        // Mode ordinals 0 to 3 map to view types 1 to 4, and any other ordinal throws; ordinal 2,
        // for example, gives type 3, which later builds a secondary holder.
        switch (ArrayUtils.ordinal(this.displayMode)) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            default: throw new IllegalArgumentException("Unknown display mode: " + ArrayUtils.ordinal(this.displayMode));
        }
    }

    @Override
    public final void bindAdView(
            AdRecyclerAdapter.NativeAdViewHolder adViewHolder,
            int position) {
        super.bindAdView(adViewHolder, position);
        // margin depends on displayMode
        int side = this.getSpacing(this.displayMode);
        // Vertical margin is a fixed 4dp converted to pixels; only the side margin varies with
        // displayMode.
        int vertical = DensityUtils.dpToPx(4.0F);
        AppUtils.setMargins2(adViewHolder.itemView, side, vertical, side, vertical);
    }

    @Override
    public final AdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        // The native ad layout is inflated against parent without being attached to it.
        return new DownloadListAdapter.FooterHolder(
                MediaCallbackAdapter.inflateView(parent, R.layout.layout_unified_native_ad, parent, false));
    }

    @NonNull
    @Override
    public final AdRecyclerAdapter.ContentViewHolder createContentViewHolder(int contentViewType, @NonNull ViewGroup parent) {
        // Types 1 and 2 both build a primary holder, so two display modes share one holder kind.
        switch (contentViewType) {
            case 1:
            case 2:
                return this.createPrimaryViewHolder(parent);
            case 3:
                return this.createSecondaryViewHolder(parent);
            case 4:
                return this.createFooterViewHolder(parent);
            default:
                throw new IllegalArgumentException(LinkOpener.concat(contentViewType, "Unknown view type: "));
        }
    }

    // horizontal margin of an ad item for the given display mode
    public abstract int getSpacing(int displayMode);

    /**
     * Used as both the placeholder and the error image in loadImage.
     */
    public abstract int getDefaultThumbnailRes();

    public abstract AdRecyclerAdapter.ContentViewHolder createPrimaryViewHolder(ViewGroup parent);

    public abstract AdRecyclerAdapter.ContentViewHolder createSecondaryViewHolder(ViewGroup parent);

    public abstract AdRecyclerAdapter.ContentViewHolder createFooterViewHolder(ViewGroup parent);

    /**
     * Holds its own listener, separate from the adapter's itemListener; while this is null, plain
     * clicks and long clicks reach no one.
     */
    public abstract class ItemViewHolder extends AdRecyclerAdapter.ContentViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public app.callback3.SelectionListener listener;
        public View itemRoot;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemRoot = itemView;
        }

        /**
         * Select or open the item, depending on selectionMode
         *
         * @param dataPosition position in data
         */
        public final void handleClick(int dataPosition) {
            if (BaseDownloadListAdapter.this.selectionMode) {
                this.handleSelection(dataPosition);
            } else {
                app.callback3.SelectionListener listener = this.listener;
                if (listener != null)
                    listener.onItemClick(dataPosition);
            }
        }

        /**
         * A row that is already selected is always deselected and refreshed; an unselected row is
         * refreshed only when select returns true. The refresh uses the holder's binding position,
         * while selection uses dataPosition.
         */
        public final void handleSelection(int dataPosition) {
            if (BaseDownloadListAdapter.this.isItemSelected(dataPosition)) {
                BaseDownloadListAdapter.this.deselect(dataPosition);
                BaseDownloadListAdapter.this.notifyItemChanged(this.getBindingAdapterPosition(), selectionPayload);
            } else if (BaseDownloadListAdapter.this.select(dataPosition)) {
                BaseDownloadListAdapter.this.notifyItemChanged(this.getBindingAdapterPosition(), selectionPayload);
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            int position = this.getDataIndex();
            // A negative data index, such as a row with no data behind it, is logged and ignored.
            if (position < 0) {
                FileNameBuilder.log("onClick, dataPosition is ", position, ", ignore", LOG2);
                return false;
            }
            app.callback3.SelectionListener listener = this.listener;
            // The interface's long-click method is named isItemSelected.
            if (listener != null)
                listener.isItemSelected(position);
            // Returning false leaves the long press unconsumed, even after the listener has been
            // told.
            return false;
        }
    }
}
