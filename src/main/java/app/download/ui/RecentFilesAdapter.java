/*
 * Shows TabInfo entries as rows with a title, a thumbnail image, a favicon and a menu button, and
 * highlights the entry whose tabId equals selectedId. submitItems is the update path: it diffs the
 * current list and selection against the new ones, swaps the contents and dispatches the changes.
 * As a result, rows whose title, url or selection changed get an Integer bit-flag payload instead
 * of a full rebind. The three-argument onBindViewHolder applies those flags, while a bind without
 * payloads runs the full two-argument version, which also sets the click handlers and loads the
 * thumbnail through Glide.
 */
package app.download.ui;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import one.browser.video.downloader.web.navigation.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaCallbackAdapter;
import app.media2.FavIconLoader;
import app.media2.FitTopTransformation;
import app.media2.LicenseHolder;
import app.settings.item.SettingsClickHandler;
import com.bumptech.glide.signature.ObjectKey;
import androidx.core.content.ContextCompat;
import downloadmodel.TabInfo;
import app.core.AppRuntime;

public final class RecentFilesAdapter extends RecyclerView.Adapter {

    public interface SelectionListener {

    }

    public final Context context;
    /**
     * Raw list holding TabInfo entries; positions, item ids and the diff all index into it.
     */
    public final ArrayList items = new ArrayList();
    public SelectionListener selectionListener;
    /**
     * -1 until submitItems passes a selection; a row is drawn selected only when its tabId equals
     * this value.
     */
    public long selectedId = -1L;

    public RecentFilesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = MediaCallbackAdapter.inflateView(parent, R.layout.app_recent_file_item, parent, false);
        return new RecentFilesAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List mediaCallback) {
        RecentFilesAdapter.ItemViewHolder holder = (RecentFilesAdapter.ItemViewHolder) viewHolder;
        // No payload means a full rebind: the base RecyclerView.Adapter method forwards to the
        // two-argument onBindViewHolder below.
        if (mediaCallback.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, mediaCallback);
            return;
        }
        TabInfo item = (TabInfo) items.get(position);
        if (item == null) return;
        int flagsToUpdate = 0;
        // Several payloads can queue up for one row before it is rebound, so they are OR-ed
        // together. Example: payloads 1 then 4 give 5, which resets the title and reruns
        // updateSelectionState. Every payload must be an Integer; anything else throws
        // ClassCastException here.
        for (Object payload : mediaCallback) {
            flagsToUpdate |= (Integer) payload;
        }
        // Flag 2, a url change, satisfies both this test and the next, so a url change refreshes
        // the title and also reloads the favicon in updateSelectionState.
        if ((flagsToUpdate & 1) != 0 || (flagsToUpdate & 2) != 0) {
            holder.title.setText(item.getDisplayTitle(context));
        }
        if ((flagsToUpdate & 4) != 0 || (flagsToUpdate & 2) != 0) {
            updateSelectionState(holder, item);
        }
    }

    @Override
    public long getItemId(int position) {
        // The tabId doubles as the RecyclerView item id, the same key ItemDiffCallback uses to
        // match rows.
        return ((TabInfo) items.get(position)).tabId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecentFilesAdapter.ItemViewHolder holder = (RecentFilesAdapter.ItemViewHolder) viewHolder;
        TabInfo item = (TabInfo) items.get(position);

        if (item == null) return;
        holder.title.setText(item.getDisplayTitle(context));

        // Handlers are recreated on every full bind with the current item, so a recycled row never
        // keeps the previous item's handler.
        holder.itemView.setOnClickListener(
                new MultiClickListener(
                        0,
                        this,
                        item
                )
        );

        holder.menuButton.setOnClickListener(
                new SettingsClickHandler(
                        1,
                        this,
                        item
                )
        );

        holder.menuButton.setImageResource(R.drawable.ic_more);

        Context ctx = context;
        // Without an adapter context the Glide thumbnail load is skipped, but colours and favicon
        // are still applied, since updateSelectionState takes its context from the views.
        if (ctx == null) {
            updateSelectionState(holder, item);
            return;
        }
        // Prefer the in-memory thumbnail of this item, else load the thumbnail file.
        long itemId = item.tabId;
        Bitmap cachedThumb;
        // AppRuntime holds a single id and bitmap pair. It is used only when it belongs to
        // this item.
        if (AppRuntime.lastThumbnailTabId == itemId) {
            cachedThumb = AppRuntime.lastThumbnail;
        } else {
            cachedThumb = null;
        }
        Priority priority = Priority.HIGH;
        // The thumbnail image goes into actionIcon, the view found by R.id.play_icon; the holder's
        // thumbnail view carries the favicon instead.
        ImageView target = holder.actionIcon;
        if (cachedThumb != null) {
            Glide.with(ctx).load(cachedThumb).transform(new FitTopTransformation()).priority(priority)
                    .error(R.drawable.ic_recent_file_placeholder).into(target);
        } else {
            // The ObjectKey signature keys the cached image by the file's modification time, so a
            // rewritten thumbnail file reloads instead of showing the old cached one.
            File thumbFile = LicenseHolder.getThumbnailFile(target.getContext(), item.tabId);
            Glide.with(ctx).load(thumbFile).transform(new FitTopTransformation())
                    .signature(new ObjectKey(thumbFile.lastModified()))
                    .error(R.drawable.ic_recent_file_placeholder).priority(priority).into(target);
        }
        updateSelectionState(holder, item);
    }

    /**
     * Applies the selected or unselected colours and reloads the favicon, choosing the selected
     * play icon as the default when selected. It runs on full binds and on flags 2 and 4.
     */
    public final void updateSelectionState(@NonNull ItemViewHolder holder, TabInfo item) {
        // Both branches set every colour, because a recycled row would otherwise keep the tint of
        // the row it showed before.
        if (selectedId == item.tabId) {
            ColorStateList selectedColor = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.blue_100));
            holder.itemView.setBackgroundTintList(selectedColor);
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.pure_black));
            holder.menuButton.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.pure_black));

        } else {
            holder.itemView.setBackgroundTintList(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.pure_white)));
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.pure_black_50));
            holder.menuButton.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.pure_black_50));

        }

        // The context comes from the view rather than the adapter field, so this works the same on
        // the partial-bind path and the no-context path.
        Context ctx = holder.thumbnail.getContext();
        String img_url = item.url;
        int defaultIcon = selectedId != item.tabId ? R.drawable.ic_play : R.drawable.ic_play_selected;
        FavIconLoader.showFavIcon(defaultIcon, ctx, holder.thumbnail, img_url);
    }

    /**
     * The diff is computed before items or selectedId change, since the callback needs both old
     * and new values; replacing them first would make every row compare against itself.
     */
    public void submitItems(@NonNull ArrayList newItems, long selectedId) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new RecentFilesAdapter.ItemDiffCallback(this.items, newItems, this.selectedId, selectedId)
        );
        items.clear();
        items.addAll(newItems);
        this.selectedId = selectedId;
        // Dispatch comes last, so any rebind it triggers already reads the new items and
        // selection.
        result.dispatchUpdatesTo(this);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView thumbnail;
        public final TextView title;
        public final ImageView menuButton;
        public final ImageView actionIcon;

        public ItemViewHolder(@NonNull View view) {
            super(view);

            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
            menuButton = view.findViewById(R.id.more_button);
            actionIcon = view.findViewById(R.id.play_icon);
        }
    }

    public static final class ItemDiffCallback extends DiffUtil.Callback {
        public final ArrayList oldItems;
        public final ArrayList newItems;
        public final long oldSelectedId;
        public final long newSelectedId;

        public ItemDiffCallback(List oldItems, ArrayList newItems,
                                long oldSelectedId, long newSelectedId) {
            // Both lists are copied because DiffResult asks getChangePayload for payloads during
            // dispatchUpdatesTo, after submitItems has already cleared and refilled the live list.
            this.oldItems = new ArrayList(oldItems);
            this.newItems = new ArrayList(newItems);
            this.oldSelectedId = oldSelectedId;
            this.newSelectedId = newSelectedId;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            // Rows match by tabId alone, so a tab that only moved position is reported as a move,
            // not a removal plus an insertion.
            return ((TabInfo) oldItems.get(oldPos)).tabId ==
                    ((TabInfo) newItems.get(newPos)).tabId;
        }

        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            TabInfo oldItem = (TabInfo) oldItems.get(oldPos);
            TabInfo newItem = (TabInfo) newItems.get(newPos);

            // Selection is compared as membership, not by id: when selectedId goes from 5 to 8,
            // the rows for tabs 5 and 8 differ, and every other row, unselected both times, stays
            // the same.
            return java.util.Objects.equals(oldItem.title, newItem.title)
                    && java.util.Objects.equals(oldItem.url, newItem.url)
                    && (oldItem.tabId == oldSelectedId) == (newItem.tabId == newSelectedId);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldPos, int newPos) {
            TabInfo oldItem = (TabInfo) oldItems.get(oldPos);
            TabInfo newItem = (TabInfo) newItems.get(newPos);
            int flags = 0;
            if (!java.util.Objects.equals(oldItem.title, newItem.title)) flags |= 1;
            if (!java.util.Objects.equals(oldItem.url, newItem.url)) flags |= 2;
            boolean wasSelected = oldItem.tabId == oldSelectedId;
            boolean isSelected = newItem.tabId == newSelectedId;
            if (wasSelected != isSelected) flags |= 4;
            // Example: title and url both changed gives 1 | 2 = 3; null is returned when no flag
            // is set.
            return flags != 0 ? flags : null;
        }
    }
}
