/*
 * Base for the download list screens: a selection-aware adapter that mixes content rows with
 * native ad rows and picks the content row layout from displayMode. Subclasses supply the three
 * holder factories, the spacing and the placeholder. getContentViewType maps the mode to a view
 * type, and createContentViewHolder maps that type back to a factory. SelectableViewHolder sends a
 * tap to selection toggling while selectMode is true and to its listener otherwise. loadImage
 * fills a row's picture with either a thumbnail or a file-type icon.
 */
package app.adapter4;

import app.R;
import app.ads.adapter.AdRecyclerAdapter;
import app.ads.adapter.SelectionAdapter;
import app.callback2.FileNameBuilder;
import androidx.core.content.ContextCompat;
import app.vault.files.SiteUrls;
import app.file2.AppUtils;
import app.util.DensityUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.common.ArrayUtils;
import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public abstract class DownloadListBaseAdapter extends SelectionAdapter<String> {
    public static final Logger2 logger = Logger2.forClass(DownloadListBaseAdapter.class);

    public final Context context;
    public int displayMode;

    public boolean selectMode = false;
    public app.adapter4.SelectionListener selectionListener;
    /**
     * Passed as the notifyItemChanged payload when a row's selection changes, so a bind can tell
     * that refresh apart from a full rebind.
     */
    public final Object lock2 = new Object();

    public DownloadListBaseAdapter(Context context, int displayMode) {
        super("N_DownloadListInside", 5);

        this.context = context;
        this.displayMode = displayMode;
        // Stable ids come from getContentItemId, which here just returns the parent class's id for
        // the position.
        setHasStableIds(true);
    }

    @Override
    public long getContentItemId(int position) {
        return super.getContentItemId(position);
    }

    public final boolean isItemSelected(int position) {
        String key = getIdentity(position);
        // Selection is keyed by the identity string, not by the position. A position with no
        // identity counts as unselected.
        return key != null && isSelected(key);
    }

    public final void loadImage(ImageView imageView, String thumbnailUrl,
                                String filePath, boolean extraPadding) {
        Priority imagePriority = Priority.HIGH;
        boolean shouldUseThumbnail = VaultFileUtils.isVideoFile(filePath) ||
                VaultFileUtils.isImageFile(filePath);
        // Video and image files show their own thumbnail, cropped to fill. Padding is zeroed
        // because a recycled view may still carry the padding set earlier for an icon.
        if (shouldUseThumbnail) {
            imageView.setPadding(0, 0, 0, 0);
            Glide.with(context)
                    .load(thumbnailUrl)
                    .priority(imagePriority)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(ContextCompat.getDrawable(context, getPlaceholderRes()))
                    .error(ContextCompat.getDrawable(context, getPlaceholderRes()))
                    .into(imageView);
            return;
        }

        // Vertical padding depends on the position of the display mode
        int padding;
        // For example, ordinal 1 with extraPadding gives 100 dp above and below the icon, ordinal
        // 2 gives none, and ordinal 3 or any other value falls to 30 dp.
        switch (ArrayUtils.ordinal(displayMode)) {
            case 0:
                padding = DensityUtils.dpToPx(extraPadding ? 40.0F : 20.0F);
                break;
            case 1:
                padding = DensityUtils.dpToPx(extraPadding ? 100.0F : 50.0F);
                break;
            case 2:
                padding = 0;
                break;
            default:
                padding = DensityUtils.dpToPx(30.0F);
        }
        imageView.setPadding(0, padding, 0, padding);

        // Other files get a type icon chosen from the path, drawn whole with centerInside. A null
        // path loads the placeholder resource itself.
        int icon = filePath == null ? getPlaceholderRes() : VaultUtils.getFileIconRes(filePath);
        Glide.with(context)
                .load(icon)
                .priority(imagePriority)
                .centerInside()
                .dontAnimate()
                .placeholder(ContextCompat.getDrawable(context, getPlaceholderRes()))
                .error(ContextCompat.getDrawable(context, getPlaceholderRes()))
                .into(imageView);
    }

    public abstract int getItemSpacing(int displayMode);
    public abstract int getPlaceholderRes();
    public abstract AdRecyclerAdapter.ContentViewHolder createItemViewHolder(ViewGroup parent);
    public abstract AdRecyclerAdapter.ContentViewHolder createGridViewHolder(ViewGroup parent);
    public abstract AdRecyclerAdapter.ContentViewHolder createLargeViewHolder(ViewGroup parent);

    @Override
    public int getContentViewType(int position) {
        // Ordinals 0 to 3 become view types 1 to 4. Any other ordinal throws, so displayMode must
        // stay within those four modes.
        switch (ArrayUtils.ordinal(displayMode)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                throw new IllegalArgumentException("Unknown display mode: "
                        + ArrayUtils.ordinal(displayMode));
        }
    }

    @NonNull
    @Override
    public AdRecyclerAdapter.ContentViewHolder createContentViewHolder(int viewType,
                                                                      @NonNull ViewGroup parent) {
        // Types 1 and 2 both build the list-row holder, so those two modes share one layout.
        switch (viewType) {
            case 1:
            case 2:
                return createItemViewHolder(parent);
            case 3:
                return createGridViewHolder(parent);
            case 4:
                return createLargeViewHolder(parent);
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @Override public final AdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View rootView = MediaCallbackAdapter.inflateView(parent,
                R.layout.item_main_native_ad_row, parent, false);
        // Ad rows use SpacedViewHolder, whose ad layout depends on the screen width.
        return new SpacedViewHolder(rootView);
    }

    @Override public final void bindAdView(@NonNull AdRecyclerAdapter.NativeAdViewHolder holder, int position) {
        super.bindAdView(holder, position);

        // After the parent's binding, ad rows take the same horizontal spacing as the current
        // mode's content rows and no vertical margin.
        int spacing = getItemSpacing(displayMode);
        int verticalMargin = DensityUtils.dpToPx(0.0F);
        AppUtils.setMargins2(holder.itemView, spacing, verticalMargin, spacing,
                verticalMargin);
    }

    public static final class SpacedViewHolder extends AdRecyclerAdapter.NativeAdViewHolder {
        public SpacedViewHolder(View itemView) { super(itemView); }

        @Override public final NativeAdLayout createAdConfig() {
            float screenWidth = AppUtils.getScreenWidthDp(context);
            int configValue = SiteUrls.defaultIndex;
            // Screens wider than 500 dp get layout 5. Anything up to 500 dp, for example 411 dp,
            // gets layout 3.
            if (screenWidth > 500) {
                return NativeAdLayouts.nativeAdLayout5();
            } else {
                return NativeAdLayouts.nativeAdLayout3();
            }
        }
    }

    public class SelectableViewHolder extends AdRecyclerAdapter.ContentViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        /**
         * Null-checked before each call, so clicks are dropped when none is set. It is separate
         * from the adapter's selectionListener field.
         */
        public app.adapter4.SelectionListener listener;
        public SelectableViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override public void onClick(View v) {
            int dataPosition = getDataIndex();
            // A negative data index is logged and the click is dropped, so listeners only ever
            // receive indexes of 0 or more.
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition,
                        ", ignore", logger);
                return;
            }

            handleClick(dataPosition);
        }

        @Override public final boolean onLongClick(View v) {
            int dataPosition = getDataIndex();
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition,
                        ", ignore", logger);
                return false;
            }

            // The listener's boolean result is ignored and false is always returned, which leaves
            // the long press unconsumed by this view.
            if (listener != null) {
                listener.onItemLongClick(dataPosition);
            }
            return false;
        }

        public final void handleClick(int position) {
            // In select mode a tap toggles the row instead of reaching the listener.
            if (selectMode) {
                toggleSelection(position);
            } else {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        }

        public final void toggleSelection(int position) {
            if (!isItemSelected(position)) {
                // On select, the row is redrawn only when select reports success; deselect always
                // redraws. The refresh uses the holder's adapter position, while the selection
                // calls use the data index.
                if (select(position)) {
                    notifyItemChanged(getBindingAdapterPosition(), lock2);
                }
            } else {
                deselect(position);
                notifyItemChanged(getBindingAdapterPosition(), lock2);
            }
        }
    }
}
