/*
 * Shows browser tabs as a grid and keeps it in step with the tab list by diffing. submitTabs
 * compares the old and new lists and selected ids through TabDiffCallback, then swaps in the new
 * data and lets DiffUtil dispatch only the changes. Changed rows carry bit flags as payloads, so
 * the partial bind can refresh just the title or the style. A full bind sets the title, the click
 * and close listeners and the thumbnail, then applies the style. selectedTabId is the shared state
 * that decides highlighting, both in the diff and when a row is bound.
 */
package app.ui;

import android.view.LayoutInflater;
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
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.signature.ObjectKey;
import app.media3.FavIconLoader;
import app.media2.FitTopTransformation;
import app.tabmanage.TabListener;
import app.core.AppRuntime;
import app.media2.LicenseHolder;
import downloadmodel.TabInfo;
import one.browser.video.downloader.web.navigation.R;

public final class BrowserTabAdapter extends RecyclerView.Adapter {
    /**
     * Read on every tab click and close click to reach the activity's presenter, so it must be set
     * before any row can be clicked.
     */
    public TabListener listener;

    /**
     * -1 highlights no row until submitTabs supplies a real id; each tab's tabId is compared
     * against this value.
     */
    public long selectedTabId = -1;

    public final WebBrowserManageTabActivity activity;
    /**
     * Backing list that adapter positions index into; submitTabs refills this same instance rather
     * than replacing it.
     */
    public final ArrayList<TabInfo> tabs;

    public BrowserTabAdapter(WebBrowserManageTabActivity activity) {
        this.activity = activity;
        tabs = new ArrayList<>();
    }


    /**
     * Picks the background tint, the text and close-icon colours, and the default fav icon by
     * whether this row is the selected tab. Both binds call it, so a change of selection restyles
     * a row without reloading its thumbnail.
     */
    public final void bindItemStyle(@androidx.annotation.NonNull TabViewHolder holder, TabInfo tab) {

        // Highlight the selected tab
        if (selectedTabId == tab.tabId) {
            holder.itemView.setBackgroundTintList(
                    ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.web_browser_tab_manage_item_select_bg)));
            holder.titleView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.web_browser_tab_manage_item_text_color_highlight));
            holder.closeButton.setColorFilter(
                    androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.web_browser_tab_manage_item_text_color_highlight));
        } else {
            holder.itemView.setBackgroundTintList(
                    ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.web_browser_tab_manage_item_unselect_bg)));
            holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.web_browser_tab_manage_item_text_color));
            holder.closeButton.setColorFilter(
                    androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.web_browser_tab_manage_item_text_color));
        }
        int favIconIdRes;

        if (selectedTabId == tab.tabId) {
            favIconIdRes = R.drawable.ic_vector_default_fav_icon_highlight;
        } else {
            favIconIdRes = R.drawable.ic_vector_default_fav_icon;
        }
        // The default icon that matches the selection state is passed in along with the tab's URL.
        FavIconLoader.load(favIconIdRes, holder.favIcon.getContext(), holder.favIcon, tab.url);


    }


    /**
     * Order matters: the diff is computed against the current list and selection before they are
     * overwritten, and dispatched only after the fields hold the new data, so rebinds read the new
     * values. Example: old [A,B] with A selected and new [A,B] with B selected gives both rows
     * PAYLOAD_STATE, and both are only restyled.
     */
    public final void submitTabs(@NonNull ArrayList<TabInfo> newTabs, long newSelectedTabId) {
        long oldSelectedTabId = this.selectedTabId;
        // TabDiffCallback makes its own copies of both lists, so clearing tabs afterwards does not
        // change what it compares.
        TabDiffCallback diffCallback = new TabDiffCallback(tabs, newTabs, oldSelectedTabId, newSelectedTabId);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.tabs.clear();
        this.tabs.addAll(newTabs);
        this.selectedTabId = newSelectedTabId;

        diffResult.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_web_browser_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        TabViewHolder tabHolder = (TabViewHolder) holder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(tabHolder, position, payloads);
            return;
        }

        // 处理增量变化
        TabInfo tab = tabs.get(position);
        if (tab != null) {
            int flags = 0;
            // Several changes to a row can arrive as separate payloads; OR-ing merges them, e.g. 1
            // and 4 give 5, which refreshes both the title and the style.
            for (Object payload : payloads) {
                flags |= (int) payload;
            }

            if ((flags & TabDiffCallback.PAYLOAD_TITLE) != 0
                    || (flags & TabDiffCallback.PAYLOAD_URL) != 0) {
                tabHolder.titleView.setText(tab.getDisplayTitle(activity));
            }

            // A URL change restyles the row as well, because the fav icon is loaded from tab.url.
            if ((flags & TabDiffCallback.PAYLOAD_STATE) != 0
                    || (flags & TabDiffCallback.PAYLOAD_URL) != 0) {
                bindItemStyle(tabHolder, tab);
            }

        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        TabInfo tab = tabs.get(position);
        if (tab == null) {
            return;
        }

        TextView titleView = holder.titleView;
        ImageView closeButton = holder.closeButton;
        ImageView thumbnail = holder.thumbnail;

        titleView.setText(tab.getDisplayTitle(activity));
        // New listeners are made on each bind, so each one holds the TabInfo of the current bind
        // rather than that of a recycled row.
        holder.itemView.setOnClickListener(new TabItemClickListener(this,tab));
        closeButton.setOnClickListener(new TabCloseClickListener(this, tab));
        closeButton.setImageResource(R.drawable.ic_vector_browser_tab_close);

        // With a null activity no thumbnail request is made, and the view keeps whatever image it
        // already shows.
        if (activity != null) {
            long tabId = tab.tabId;
            Bitmap newThumb;
            // The in-memory preview is used only when its tab id matches this row; any other row
            // falls back to the stored file.
            if (AppRuntime.lastThumbnailTabId == tabId) {
                newThumb = AppRuntime.lastThumbnail;
            } else {
                newThumb = null;
            }
            com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
            if (newThumb != null) {
                // Use the in-memory preview of the tab
                (((com.bumptech.glide.Glide.with(activity).load(newThumb).transform(new FitTopTransformation())).priority(priority))
                        .error(R.drawable.ic_vector_tab_default_page_icon)).into(thumbnail);
            } else {
                // Load the stored thumbnail file, keyed by its modification time
                File file = LicenseHolder.getThumbnailFile(thumbnail.getContext(), tab.tabId);
                ((((com.bumptech.glide.Glide.with(activity).load(file).transform(new FitTopTransformation())).signature(new ObjectKey(file.lastModified())))
                        .error(R.drawable.ic_vector_tab_default_page_icon)).priority(priority)).into(thumbnail);
            }
        }

        // Styling comes last, so it runs after every other view has been set.
        bindItemStyle(holder, tab);


    }

    /**
     * RecyclerView consults this only when stable ids are turned on; it returns the tab's tabId.
     */
    @Override
    public long getItemId(int position) {
        return tabs.get(position).tabId;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {

        public final RoundedImageView favIcon;
        public final TextView titleView;
        public final ImageView closeButton;
        public final ImageView thumbnail;

        public TabViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            favIcon = itemView.findViewById(R.id.iv_fav_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            closeButton = itemView.findViewById(io.bidmachine.R.id.iv_close);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }


    }

    public static final class TabDiffCallback extends DiffUtil.Callback {

        public final ArrayList<TabInfo> oldTabs;
        public final ArrayList<TabInfo> newTabs;
        public final long oldSelectedId;
        public final long newSelectedId;

        /**
         * Each flag is a separate bit, so getChangePayload can OR them together and the partial
         * bind can test each one.
         */
        private static final int PAYLOAD_TITLE = 1, PAYLOAD_URL = 2, PAYLOAD_STATE = 4;

        public TabDiffCallback(ArrayList<TabInfo> oldTabs, ArrayList<TabInfo> newTabs, long oldSelectedId, long newSelectedId) {
            this.oldTabs = new ArrayList<>(oldTabs);
            this.newTabs = new ArrayList<>(newTabs);
            this.oldSelectedId = oldSelectedId;
            this.newSelectedId = newSelectedId;
        }

        @Override
        public int getOldListSize() {
            return oldTabs.size();
        }

        @Override
        public int getNewListSize() {
            return newTabs.size();
        }

        /**
         * Rows with equal tabId count as the same item, so a tab that changes position is handled
         * as a move.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // 比较唯一标识（tabId）
            return oldTabs.get(oldItemPosition).tabId == newTabs.get(newItemPosition).tabId;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // 比较内容是否变化（title/URL/selection）
            TabInfo oldTab = oldTabs.get(oldItemPosition);
            TabInfo newTab = newTabs.get(newItemPosition);

            // Selection is compared per side: with 5 selected before and 7 after, tab 5 goes from
            // true to false and differs, while tab 9 stays false on both sides.
            return Objects.equals(oldTab.title, newTab.title) &&
                    Objects.equals(oldTab.url, newTab.url) &&
                    (oldTab.tabId == oldSelectedId) == (newTab.tabId == newSelectedId);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // 获取差异（返回具体变化的字段）
            int payload = 0;
            TabInfo oldTab = oldTabs.get(oldItemPosition);
            TabInfo newTab = newTabs.get(newItemPosition);

            if (!Objects.equals(oldTab.title, newTab.title)) {
                payload |= PAYLOAD_TITLE; // 标题变化
            }
            if (!Objects.equals(oldTab.url, newTab.url)) {
                payload |= PAYLOAD_URL; // URL变化
            }
            if ((oldTab.tabId == oldSelectedId) != (newTab.tabId == newSelectedId)) {
                payload |= PAYLOAD_STATE; // 选中状态变化
            }
            // A null payload tells DiffUtil the change has no details, which leads to a full bind.
            return payload != 0 ? payload : null;
        }
    }


}
