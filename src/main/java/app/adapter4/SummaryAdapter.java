/*
 * Shows FolderItem groups on top of DownloadListBaseAdapter, whose create*ViewHolder factories and
 * bindContent are overridden here for three layouts. Each factory builds one of three holder
 * classes, routes row and menu-button clicks to that holder, and gives it the base's
 * selectionListener. A click resolves its data index through getDataIndex, then goes to
 * handleClick, toggleSelection or listener.onItemSelect depending on which view was tapped. The
 * items and keyList fields are public, assigned from outside and not null-checked.
 */
package app.adapter4;

import app.callback2.FileNameBuilder;
import app.util.DensityUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;

import app.common.ArrayUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.vault.model.FolderItem;

/**
 * Summarises FolderItem groups. items drives binding and ids, while keyList drives selection and
 * identity, so the two must stay aligned by position.
 */
public final class SummaryAdapter extends DownloadListBaseAdapter {
    /**
     * This is the logger that all three holders use to report clicks that have no valid data
     * position.
     */
    public static final Logger2 LOG14 = Logger2.forClass(SummaryAdapter.class);

    /**
     * getDataCount reads this list's size directly, so it must be assigned before the adapter is
     * first queried.
     */
    public List<FolderItem> items;

    /** Selection keys, one per position of items. */
    public List<String> keyList;

    /**
     * This holder is built by createLargeViewHolder. Binding shows only its count and secondary
     * image, and its menu button toggles selection instead of notifying the listener.
     */
    public final class CountHolder extends SelectableViewHolder {

        public ImageView image;

        public TextView hiddenText;

        public ImageView imageSecondary;

        public TextView countText;

        public TextView textView;

        public ImageView badgeImage;

        public ImageView menuButton;

        public CountHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            // A negative index means the holder is not tied to a data row, so the click is only
            // logged.
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG14);
            } else {
                if (view == this.itemView) {
                    handleClick(dataPosition);
                } else {
                    // Unlike the other two holders, the menu button here toggles selection in the
                    // base directly.
                    if (view == this.menuButton)
                        toggleSelection(dataPosition);
                }
            }
        }
    }

    /**
     * This holder is built by createItemViewHolder. Its menu button passes the data index to
     * listener.onItemSelect.
     */
    public final class RoundedHolder extends SelectableViewHolder {

        public RoundedImageView roundedImage;

        public TextView titleText;

        public TextView countText;

        public ImageView menuButton;

        public RoundedHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG14);
            } else {
                if (view == this.itemView) {
                    handleClick(dataPosition);
                } else {
                    if (view == this.menuButton) {
                        // The listener is whatever selectionListener held when the holder was
                        // created. If it was null, menu clicks do nothing.
                        if (this.listener != null)
                            this.listener.onItemSelect(dataPosition);
                    }
                }
            }
        }
    }

    /**
     * This holder is built by createGridViewHolder and behaves on clicks like RoundedHolder.
     */
    public final class TitleHolder extends SelectableViewHolder {

        public ImageView image;

        public TextView titleText;

        public TextView countText;

        public ImageView menuButton;

        public TitleHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG14);
            } else {
                if (view == this.itemView) {
                    handleClick(dataPosition);
                } else {
                    if (view == this.menuButton) {
                        if (this.listener != null)
                            this.listener.onItemSelect(dataPosition);
                    }
                }
            }
        }
    }

    public SummaryAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public final int getDataCount() {
        // This throws NullPointerException if items has not been assigned.
        return items.size();
    }

    @Override
    public final long getContentItemId(int i) {
        // An index at or past the end returns the fixed id 231 instead of throwing: with 3 items,
        // index 3 yields 231. A negative index still reaches items.get and throws.
        if (i < items.size())
            return items.get(i).id;
        return 231L;
    }

    @Override
    public final void bindContent(@NonNull RecyclerView.ViewHolder e, int i) {
        // The holder's runtime type picks the binding, and a holder of any other type is left as
        // it is. Indexes outside items are skipped without clearing old content.
        if(e instanceof TitleHolder) {
            TitleHolder title = (TitleHolder)e;
            if (i >= 0 && i < items.size()) {
                FolderItem node = items.get(i);
                // A null or empty name is shown as an empty title.
                String node_title = !TextUtils.isEmpty(node.name) ? node.name : "";
                title.titleText.setText(node_title);
                // The count is converted to a String so that setText takes it as text, not as a
                // resource id.
                String node_count = String.valueOf(node.fileCount);
                title.countText.setText(node_count);
                loadImage(title.image, node.thumbnailPath, node.thumbnailType, true);
                // Items matching either name lose their menu button.
                if ("One Player Download".equals(node.name) || context.getString(2131956318).equals(node.name)) {
                    title.menuButton.setVisibility(View.GONE);
                    return;
                }
                // The button is made visible again explicitly because holders are recycled. A row
                // last bound to one of the two named folders would otherwise keep its menu hidden.
                title.menuButton.setVisibility(View.VISIBLE);
            }
        } else if(e instanceof RoundedHolder) {
            RoundedHolder rounded = (RoundedHolder)e;
            if (i >= 0 && i < items.size()) {
                FolderItem node = items.get(i);
                String node_title = !TextUtils.isEmpty(node.name) ? node.name : "";
                rounded.titleText.setText(node_title);
                String node_count = String.valueOf(node.fileCount);
                rounded.countText.setText(node_count);
                loadImage(rounded.roundedImage, node.thumbnailPath, node.thumbnailType, true);
                // This applies the same rule as the grid holder: the two named folders get no menu
                // button.
                if ("One Player Download".equals(node.name) || context.getString(2131956318).equals(node.name)) {
                    rounded.menuButton.setVisibility(View.GONE);
                    return;
                }
                rounded.menuButton.setVisibility(View.VISIBLE);
            }
        } else if(e instanceof CountHolder) {
            CountHolder count = (CountHolder)e;
            if (i >= 0 && i < items.size()) {
                FolderItem node = items.get(i);
                // Every large-layout view except the count and the secondary image is hidden on
                // each bind, whatever the item.
                count.image.setVisibility(View.GONE);
                count.hiddenText.setVisibility(View.GONE);
                count.countText.setVisibility(View.VISIBLE);
                count.badgeImage.setVisibility(View.GONE);
                count.menuButton.setVisibility(View.GONE);
                count.textView.setVisibility(View.GONE);
                String node_count = String.valueOf(node.fileCount);
                count.countText.setText(node_count);
                loadImage(count.imageSecondary, node.thumbnailPath, node.thumbnailType, true);
            }
        }
    }

    @Override
    public final int getPlaceholderRes() {
        return 2131233850;
    }

    @Override
    @NonNull
    public final List<String> getSelectableItems() {
        // This returns keyList itself, not a copy, so keyList must hold one key per position of
        // items.
        return this.keyList;
    }

    @Override
    public final String getIdentity(int i) {
        // Unlike getItem, this has no bounds check: an index outside keyList throws.
        return (String)this.keyList.get(i);
    }

    @Nullable
    public final FolderItem getItem(int i) {
        // This is a bounds-checked lookup that returns null outside 0..size-1.
        if(i >= 0 && items.size() > i)
            return items.get(i);
        return null;
    }

    @Override
    public final ContentViewHolder createItemViewHolder(ViewGroup group) {
        View view = MediaCallbackAdapter.inflateView(group, 2131559674, group, false);
        RoundedHolder roundedHolder = new RoundedHolder(view);
        roundedHolder.roundedImage = view.findViewById(2131363012);
        roundedHolder.titleText = view.findViewById(2131365275);
        roundedHolder.countText = view.findViewById(2131365012);
        roundedHolder.menuButton = view.findViewById(2131362976);
        ImageView icon = view.findViewById(2131363415);
        // The extra icon view in this layout is hidden for every row this adapter creates.
        icon.setVisibility(View.GONE);
        // The row and its menu button share the holder as click listener, and long clicks on the
        // row go to the same holder.
        view.setOnClickListener(roundedHolder);
        view.setOnLongClickListener(roundedHolder);
        roundedHolder.menuButton.setOnClickListener(roundedHolder);
        // The listener reference is stored when the holder is created. Replacing selectionListener
        // later does not reach holders that already exist.
        roundedHolder.listener = selectionListener;
        return roundedHolder;
    }

    @Override
    public final ContentViewHolder createGridViewHolder(ViewGroup group) {
        View view = MediaCallbackAdapter.inflateView(group, 2131559675, group, false);
        TitleHolder titleHolder = new TitleHolder(view);
        titleHolder.image = view.findViewById(2131363012);
        titleHolder.countText = view.findViewById(2131365012);
        titleHolder.titleText = view.findViewById(2131365275);
        ImageView icon = view.findViewById(2131363415);
        titleHolder.menuButton = view.findViewById(2131362976);
        // As in the item factory, the extra icon is hidden on every grid cell.
        icon.setVisibility(View.GONE);
        view.setOnClickListener(titleHolder);
        view.setOnLongClickListener(titleHolder);
        titleHolder.menuButton.setOnClickListener(titleHolder);
        titleHolder.listener = selectionListener;
        return titleHolder;
    }

    @Override
    public final ContentViewHolder createLargeViewHolder(ViewGroup group) {
        View view = MediaCallbackAdapter.inflateView(group, 2131559676, group, false);
        CountHolder countHolder = new CountHolder(view);
        countHolder.image = view.findViewById(2131362997);
        countHolder.hiddenText = view.findViewById(2131365175);
        countHolder.imageSecondary = view.findViewById(2131363482);
        countHolder.countText = view.findViewById(2131364979);
        countHolder.textView = view.findViewById(2131365219);
        countHolder.badgeImage = view.findViewById(2131363333);
        countHolder.menuButton = view.findViewById(2131363005);
        view.setOnClickListener(countHolder);
        view.setOnLongClickListener(countHolder);
        countHolder.menuButton.setOnClickListener(countHolder);
        // Only in this layout does the menu button also receive long clicks.
        countHolder.menuButton.setOnLongClickListener(countHolder);
        countHolder.listener = selectionListener;
        return countHolder;
    }

    @Override
    public final int getItemSpacing(int i) {
        // The raw value is first mapped through ArrayUtils.toIndex. Indexes 0 and 1 get 8dp, 2
        // gets 16dp and 3 gets 2dp, each converted to pixels; any other index gets 0. For example,
        // an index of 2 returns dpToPx(16.0f).
        int viewType = ArrayUtils.toIndex(i);
        if(viewType == 0 || viewType == 1)
            return DensityUtils.dpToPx(8.0f);
        if(viewType == 2)
            return DensityUtils.dpToPx(16.0f);
        if(viewType == 3)
            return DensityUtils.dpToPx(2.0f);
        return 0;
    }
}
