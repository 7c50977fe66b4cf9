/*
 * Fills the rows of a BaseMultiItemQuickAdapter list: convert reads each item's getItemType and
 * casts it to ThumbnailItem or OptionItem to bind it. Each type's layout is registered through
 * registerItemLayout, and items are appended one at a time with addItem.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ratedialog.ClickDispatcher;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import one.browser.video.downloader.web.navigation.R;

/**
 * Binds two row kinds by their getItemType() value: ThumbnailItem returns 0 and OptionItem
 * returns 1. An object with any other value is left unbound.
 */
public final class MediaItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Option row that carries an icon resource and a label; ClickDispatcher handles its click,
     * built with this item and the value 1.
     */
    public static final class OptionItem implements MultiItemEntity {
        /**
         * A public, non-final field that stays null until something outside assigns it.
         */
        public OptionClickListener callback;

        public final int iconRes;
        public final String label;

        public OptionItem(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        @Override
        public final int getItemType() {
            return 1;
        }
    }

    public interface OptionClickListener {
        void onClick();
    }

    /**
     * Thumbnail row; any of its three strings may be null.
     */
    public static final class ThumbnailItem implements MultiItemEntity {

        @Nullable
        public final String localPath;

        @Nullable
        public final String thumbnailUrl;

        @Nullable
        public final String title;

        /**
         * Arguments come in the order thumbnail URL, local path, then title.
         */
        public ThumbnailItem(@Nullable String str, @Nullable String str2, @Nullable String str3) {
            this.thumbnailUrl = str;
            this.localPath = str2;
            this.title = str3;
        }

        @Override
        public final int getItemType() {
            return 0;
        }
    }

    @Override
    protected final void convert(@NonNull BaseViewHolder baseViewHolder, MultiItemEntity obj) {
        if (obj.getItemType() == 0) {
            ThumbnailItem thumbnailItem = (ThumbnailItem) obj;
            String str = thumbnailItem.thumbnailUrl;
            String str2 = thumbnailItem.title;
            String str3 = thumbnailItem.localPath;
            // The title is written only when it is non-empty, so a null or empty title leaves the
            // text view unchanged.
            if (!TextUtils.isEmpty(str2)) {
                baseViewHolder.setText(R.id.tv_title, str2);
            }
            // The remote URL takes priority over the local path. The path is used only when the
            // URL is null or empty, and no image load starts when both are empty. Either load is
            // centre-cropped, runs at low priority without animation, and shows the default video
            // drawable as placeholder and on error.
            if (!TextUtils.isEmpty(str)) {
                Context context = getContext();
                (((((com.bumptech.glide.Glide.with(context).load(str).centerCrop()).priority(com.bumptech.glide.Priority.LOW)).dontAnimate()).placeholder(R.drawable.ic_default_video)).error(R.drawable.ic_default_video)).into((ImageView) baseViewHolder.getView(R.id.img_thumbnail));
                return;
            } else {
                if (!TextUtils.isEmpty(str3)) {
                    Context context2 = getContext();
                    (((((com.bumptech.glide.Glide.with(context2).load(str3).centerCrop()).priority(com.bumptech.glide.Priority.LOW)).dontAnimate()).placeholder(R.drawable.ic_default_video)).error(R.drawable.ic_default_video)).into((ImageView) baseViewHolder.getView(R.id.img_thumbnail));
                    return;
                }
                return;
            }
        }
        if (obj.getItemType() == 1) {
            OptionItem optionItem = (OptionItem) obj;
            baseViewHolder.setBackgroundResource(R.id.iv_icon, optionItem.iconRes);
            // A null or empty label is shown as an empty string.
            baseViewHolder.setText(R.id.tv_option, TextUtils.isEmpty(optionItem.label) ? "" : optionItem.label);
            // The whole container_ll row is made clickable, and its click goes to a
            // ClickDispatcher built with the item and 1.
            baseViewHolder.getView(R.id.container_ll).setClickable(true);
            baseViewHolder.getView(R.id.container_ll).setOnClickListener(new ClickDispatcher(optionItem, 1));
        }
    }

    /** Binds the items of this view type to the layout. */
    public final void registerItemLayout(int type, int layoutResId) {
        addItemType(type, layoutResId);
    }

    public final void addItem(MultiItemEntity item) {
        // Appends to the end of the data list through the library's addData.
        addData(item);
    }
}
