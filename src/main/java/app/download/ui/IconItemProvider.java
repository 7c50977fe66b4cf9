/*
 * Binds two kinds of SettingItem into a BaseViewHolder, chosen by getItemType. Type 0 image items
 * get a title and an image loaded with Glide. Type 1 action items get a background resource, a
 * label and a click handler. Each branch casts, so an item's type must match its class, and items
 * of any other type leave the row untouched.
 */
package app.download.ui;

import app.entity.SettingItem;
import app.provider.ItemProvider;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import one.browser.video.downloader.web.navigation.R;

public final class IconItemProvider extends ItemProvider
{
    /**
     * Action row. actionId is passed to setBackgroundResource, so it must be a resource usable as
     * a view background.
     */
    public static final class ActionItem implements SettingItem
    {
        /**
         * Set separately after construction; the handler attached in convert is built from the
         * whole item.
         */
        public ItemClickAction clickListener;
        public final int actionId;
        public final String label;

        public ActionItem(int actionId, String label)
        {
            this.actionId = actionId;
            this.label = label;
        }

        @Override
        public final int getItemType()
        {
            return 1;
        }
    }

    public interface ItemClickAction
    {
        void onClick();
    }

    /**
     * Image row. All three fields may be null, and convert substitutes empty text or the
     * placeholder.
     */
    public static final class ImageItem implements SettingItem
    {
        @Nullable
        public final String imageUrl;
        @Nullable
        public final String fallbackUrl;
        @Nullable
        public final String title;

        public ImageItem(@Nullable String imageUrl, @Nullable String fallbackUrl, @Nullable String title)
        {
            this.imageUrl = imageUrl;
            this.fallbackUrl = fallbackUrl;
            this.title = title;
        }

        @Override
        public final int getItemType()
        {
            return 0;
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object data)
    {
        SettingItem item = (SettingItem)data;
        if (item.getItemType() == 0)
        {
            ImageItem imageItem = (ImageItem)item;
            String title = imageItem.title;
            // A null or empty title is shown as an empty string, so the text is always
            // overwritten.
            if (!TextUtils.isEmpty(title))
            {
                holder.setText(R.id.tv_title, title);
            }
            else
            {
                holder.setText(R.id.tv_title, "");
            }
            // imageUrl is used whenever it is non-empty. fallbackUrl is used only when imageUrl is
            // null or empty. If both are empty, any earlier load is cleared and the placeholder is shown.
            String imageUrl = imageItem.imageUrl;
            if (!TextUtils.isEmpty(imageUrl))
            {
                Context context = getContext();
                // Both URLs load the same way: center-cropped, at low priority and without
                // animation, with the placeholder shown while loading and on error.
                Glide.with(context).load(imageUrl).centerCrop().priority(Priority.LOW).dontAnimate().placeholder(R.drawable.ic_icon_display_placeholder).error(R.drawable.ic_icon_display_placeholder)
                        .into((ImageView)holder.getView(R.id.iv_icon_display_image));
            }
            else
            {
                String fallbackUrl = imageItem.fallbackUrl;
                if (!TextUtils.isEmpty(fallbackUrl))
                {
                    Context context = getContext();
                    Glide.with(context).load(fallbackUrl).centerCrop().priority(Priority.LOW).dontAnimate().placeholder(R.drawable.ic_icon_display_placeholder).error(R.drawable.ic_icon_display_placeholder)
                            .into((ImageView)holder.getView(R.id.iv_icon_display_image));
                }
                else
                {
                    Context context = getContext();
                    ImageView imageView = (ImageView)holder.getView(R.id.iv_icon_display_image);
                    // Clearing first stops an earlier request for this recycled view from later
                    // replacing the placeholder.
                    Glide.with(context).clear(imageView);
                    imageView.setImageResource(R.drawable.ic_icon_display_placeholder);
                }
            }
        }
        else if (item.getItemType() == 1)
        {
            ActionItem actionItem = (ActionItem)item;
            holder.setBackgroundResource(R.id.iv_icon_display_action, actionItem.actionId);
            String label = actionItem.label;
            // A null or empty label becomes empty text, so a recycled row never keeps an old
            // label.
            holder.setText(R.id.tv_icon_display_label, TextUtils.isEmpty(label) ? "" : label);
            holder.getView(R.id.fl_icon_display_action).setClickable(true);
            // The handler gets the item and code 9; each bind replaces the previous listener on
            // this view.
            holder.getView(R.id.fl_icon_display_action).setOnClickListener(new ViewClickListener(actionItem, 9));
        }
    }
}
