/*
 * Base list adapter for file rows mixed with native ad rows, where selection is kept by each
 * file's string identity. Subclasses supply the file data, item spacing, default thumbnail and
 * three holder factories; this class turns displayMode into a view type and that view type into a
 * holder factory. Clicks go through BaseViewHolder2: in selectionMode they toggle selection and
 * notify the row with selectionPayload, otherwise they reach a FileSelectionListener.
 * loadThumbnail gives subclasses one shared Glide path for media previews and type icons.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.ads.adapter.NativeAdAdapter;
import app.ads.adapter.SelectableAdapter;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

import app.lifecycle2.Logger2;
import app.util.DensityUtils;
import app.util.SystemUtils;
import app.vault.files.SiteUrls;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import app.util.EnumOrdinals;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public abstract class BaseFileAdapter extends SelectableAdapter<String> {
    public static final Logger2 LOG = Logger2.forClass(BaseFileAdapter.class);
    public final Context context;
    /**
     * Always read through EnumOrdinals.ordinal; getDataItemViewType accepts only ordinals 0 to 3
     * and throws for any other.
     */
    public int displayMode;
    public boolean selectionMode = false;

    /**
     * Identity-compared marker sent with notifyItemChanged when only a row's selection changed, so
     * binders can recognise that kind of rebind.
     */
    public final Object selectionPayload = new Object();

    public FileSelectionListener fileListener;

    public abstract int getItemSpacing(int displayMode);

    @DrawableRes
    public abstract int getDefaultThumbnailRes();

    public abstract NativeAdAdapter.DataViewHolder createListViewHolder(ViewGroup parent);

    public abstract NativeAdAdapter.DataViewHolder createGridViewHolder(ViewGroup parent);

    public abstract NativeAdAdapter.DataViewHolder createSmallGridViewHolder(ViewGroup parent);

    public BaseFileAdapter(Context context, int displayMode) {
        this.showAds(0, 5, "N_DownloadListInside");
        this.context = context;
        this.displayMode = displayMode;
        // Stable ids depend on getDataItemId, which here is the adapter position and which
        // subclasses may override with a real id.
        setHasStableIds(true);
    }

    public final boolean isSelected(int position) {
        // Selection is stored per identity, so the position is mapped to its identity first; a
        // null identity counts as unselected.
        String item = getIdentityAt(position);
        if (item != null) {
            return isSelected(item);
        }
        return false;
    }

    public final void loadThumbnail(ImageView thumbnailView, @Nullable String filePath,
                                    @Nullable String customName, boolean isEncryptedFile) {

        Context context = this.context;
        Priority priority = Priority.HIGH;
        // True for both video and image names, and tested on customName rather than filePath; such
        // files load the file itself cropped to fill, while every other type gets an icon.
        boolean isImageFile = VaultFileUtils.isVideoFile(customName) || VaultFileUtils.isImageFile(customName);

        if (isImageFile) {
            // Padding is cleared because a recycled view may still carry icon padding set by the
            // other branch.
            thumbnailView.setPadding(0, 0, 0, 0);
            Glide.with(context).load(filePath).priority(priority).centerCrop().dontAnimate()
                    .placeholder(ContextCompat.getDrawable(context, getDefaultThumbnailRes()))
                    .error(ContextCompat.getDrawable(context, getDefaultThumbnailRes()))
                    .into(thumbnailView);
        } else {
            int padding;
            // Top and bottom padding shrink the icon inside the view: ordinal 0 gives 20dp for a
            // plain file and 40dp for an encrypted one, ordinal 1 gives 50dp or 100dp, ordinal 2
            // gives none and any other mode 30dp.
            switch (EnumOrdinals.ordinal(this.displayMode)) {
                case 0:
                    padding = DensityUtils.dpToPx(isEncryptedFile ? 40.0F : 20.0F);
                    break;
                case 1:
                    padding = DensityUtils.dpToPx(isEncryptedFile ? 100.0F : 50.0F);
                    break;
                case 2:
                    padding = 0;
                    break;
                default:
                    padding = DensityUtils.dpToPx(30.0F);
                    break;
            }
            thumbnailView.setPadding(0, padding, 0, padding);

            int resId;
            if (customName != null) {
                resId = VaultUtils.getFileIconRes(customName);
            } else {
                resId = getDefaultThumbnailRes();
            }

            Glide.with(context).load(resId).priority(priority).centerInside().dontAnimate()
                    .placeholder(ContextCompat.getDrawable(context, getDefaultThumbnailRes()))
                    .error(ContextCompat.getDrawable(context, getDefaultThumbnailRes()))
                    .into(thumbnailView);
        }
    }

    public abstract class BaseViewHolder2 extends NativeAdAdapter.DataViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public FileSelectionListener listener;

        public BaseViewHolder2(View view) {
            super(view);
        }

        /**
         * Takes a data-set position, not an adapter position; in selectionMode the click toggles
         * that row's selection instead of reaching the listener, and a null listener drops it.
         */
        public final void handleClick(int dataPosition) {
            if (selectionMode) {
                toggleSelection(dataPosition);
            } else {
                FileSelectionListener listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(dataPosition);
                }
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            int dataPosition = this.getDataPosition();
            // A negative data position is logged and ignored. Both branches return false, so the
            // long press is reported as not consumed.
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", BaseFileAdapter.LOG);
                return false;
            } else {
                FileSelectionListener listener = this.listener;
                if (listener != null) {
                    listener.onItemLongClick(dataPosition);
                }
                return false;
            }
        }

        /**
         * Selection changes by data position, but the notify uses the binding adapter position
         * because adapter rows also include ads; selectionPayload lets subclasses tell this apart
         * from a full data change.
         */
        public final void toggleSelection(int pos) {
            if (!BaseFileAdapter.this.isSelected(pos)) {
                BaseFileAdapter.this.selectPosition(pos);
                BaseFileAdapter.this.notifyItemChanged(this.getBindingAdapterPosition(), BaseFileAdapter.this.selectionPayload);
            } else {
                BaseFileAdapter.this.deselectPosition(pos);
                BaseFileAdapter.this.notifyItemChanged(this.getBindingAdapterPosition(), BaseFileAdapter.this.selectionPayload);
            }

        }
    }

    @Override
    public long getDataItemId(int position) {
        // Converts the data position to its adapter position, so ids follow positions and change
        // when rows shift.
        return (long) this.toAdapterPosition(position);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Ordinal 0 maps to type 1, 1 to 2, 2 to 3 and 3 to 4; createDataViewHolder then sends
        // types 1 and 2 to the grid holder, 3 to the list holder and 4 to the small grid holder.
        switch (EnumOrdinals.ordinal(this.displayMode)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                throw new IllegalArgumentException("Unknown display mode: " + EnumOrdinals.ordinal(this.displayMode));
        }
    }

    @Override
    public final void bindAdView(@NonNull NativeAdAdapter.NativeAdViewHolder holder, int position) {
        super.bindAdView(holder, position);

        int itemSpacing = BaseFileAdapter.this.getItemSpacing(displayMode);
        int padding = DensityUtils.dpToPx(0.0F);
        // Ad rows get the display mode's item spacing on the left and right and no vertical
        // margin.
        SystemUtils.setMargins2(holder.itemView, itemSpacing, padding, itemSpacing, padding);

    }

    @Override
    public final NativeAdAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad_container_on_top_of_download_list, parent, false);
        return new AdViewHolder(view);
    }

    public static final class AdViewHolder extends NativeAdAdapter.NativeAdViewHolder {

        public AdViewHolder(View view) {
            super(view);
        }

        @Override
        public final NativeAdLayout createAdRenderer() {
            float screenWidthDp = SystemUtils.getScreenWidthDp(context);
            int siteIndex = SiteUrls.defaultIndex;
            // Screens wider than 500dp get nativeAdLayout5; narrower ones, including exactly
            // 500dp, get nativeAdLayout3.
            return screenWidthDp > 500 ? NativeAdLayouts.nativeAdLayout5()
                    : NativeAdLayouts.nativeAdLayout3();
        }
    }

    @Override
    @NonNull
    public NativeAdAdapter.DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
            case 2:
                return this.createGridViewHolder(parent);
            case 3:
                return this.createListViewHolder(parent);
            case 4:
                return this.createSmallGridViewHolder(parent);
            default:
                throw new IllegalArgumentException(app.compat.Template.concat(viewType, "Unknown view type: "));
        }
    }
}
