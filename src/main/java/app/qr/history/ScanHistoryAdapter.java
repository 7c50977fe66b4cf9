/*
 * Builds ScanRecord entries from the rows of a FavoriteCursor and shows them in a RecyclerView,
 * with each run of same-date items preceded by a header row. setCursor rebuilds allItems from the
 * cursor and then calls filterItems. filterItems derives displayItems by keeping records whose
 * content type matches a condition and inserting a header before the start of every date run.
 * Records with enabled set render as headers in the group layout; the rest use the item layout,
 * with a background chosen by getGroupPosition. Selection lives in selectedItems for items and in
 * each header's flagged bit, is changed through the SelectionAdapter methods, and clicks and data
 * changes go out through ScanHistoryListener.
 */
package app.qr.history;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.prefs.DisplayModePrefs;
import com.google.zxing.BarcodeFormat;
import app.database2.CursorWrapper;
import app.favorites.FavoriteCursor;
import app.license.ui.ItemClickListener;
import app.lifecycle2.Logger2;
import ui.DateFormatter;
import one.browser.video.downloader.web.navigation.R;
import app.qrcode.QrContentType;
import qrscan.result.FavoriteItem;
import qrscan.result.HistoryFilterType;
import qrscan.result.ScanRecord;

public final class ScanHistoryAdapter extends SelectionAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyChecker {
    /**
     * These are the four run labels returned by getGroupPosition. onBindViewHolder maps each one
     * to a background shape, and filterItems inserts a header before every row labelled first or
     * single.
     */
    private static final String TYPE_FIRST = "first";
    private static final String TYPE_LAST = "bottom";
    private static final String TYPE_MIDDLE = "normal";
    private static final String TYPE_ONLY = "single";
    /**
     * These values are returned by getItemViewType. onCreateViewHolder tests for 0 directly, so
     * VIEW_DATE has to stay 0.
     */
    private static final int VIEW_DATE = 0x0;
    private static final int VIEW_ITEM = 0x1;

    public final Activity activity;
    /**
     * Current data source, replaced by setCursor, which closes the old one. While it is null,
     * getItemId returns -1, toggleItemSelection changes nothing and the full bind draws nothing.
     */
    public FavoriteCursor cursor;
    public final ScanHistoryListener listener;
    /**
     * Selected items, keyed by record nonce (the cursor row id). Headers are never stored here; a
     * header's selection is kept in its ScanRecord.flagged bit.
     */
    public final HashMap<Long, FavoriteItem> selectedItems;
    /**
     * Holds every record built from the cursor, in cursor order and without headers; both branches
     * of filterItems rebuild displayItems from it.
     */
    public final ArrayList<ScanRecord> allItems;
    public boolean loaded;
    /**
     * The rows actually shown: allItems after filtering, with a header record inserted before each
     * date run. Adapter positions index this list.
     */
    public final ArrayList<ScanRecord> displayItems;
    /**
     * The conditions last applied with isInspector set; setCursor re-applies them after each
     * reload.
     */
    public final ArrayList<HistoryFilterType> filters;

    static {
        String tag = Logger2.tag;
    }
    
    public ScanHistoryAdapter(FragmentActivity activity, ScanHistoryListener listener) {
        this.allItems = new ArrayList<ScanRecord>();
        this.displayItems = new ArrayList<ScanRecord>();
        this.loaded = false;
        this.filters = new ArrayList<HistoryFilterType>();
        this.activity = activity;
        this.listener = listener;
        this.selectedItems = new HashMap<Long, FavoriteItem>();
        // Stable ids come from getItemId, which returns each record's nonce.
        setHasStableIds(true);
    }
    
    /**
     * Rebuilds displayItems from allItems and refreshes the list. With no conditions every record
     * is kept and the stored filters are emptied. Otherwise a record is kept once for each
     * condition whose contentType matches its own, so a duplicated condition repeats it.
     * isInspector decides whether conditions replace the stored filters, and clearInspector is
     * only passed on to onDataChanged.
     */
    public void filterItems(List<HistoryFilterType> conditions, boolean isInspector, boolean clearInspector) {
        if (conditions.isEmpty()) {
            filters.clear();
            filters.addAll(conditions);
            displayItems.clear();
            displayItems.addAll(allItems);
            ArrayList<ScanRecord> filter = new ArrayList<ScanRecord>();
            int i1 = 0;
            // Group positions are computed on the just-copied, header-free list. Example: dates A,
            // A, B give first, bottom and single, which yields [header A, A1, A2, header B, B1].
            // Same-date items share a header only when they are adjacent.
            while (i1 < displayItems.size()) {
                if (!getGroupPosition(i1).equals(TYPE_FIRST) && !getGroupPosition(i1).equals(TYPE_ONLY)) {
                    filter.add(displayItems.get(i1));
                    i1++;
                    continue;
                }
                // The header record is built from the add time of the run's first item and placed
                // directly before it.
                filter.add(new ScanRecord(displayItems.get(i1).meta.addTime));
                filter.add(displayItems.get(i1));
                i1++;
            }
            displayItems.clear();
            displayItems.addAll(filter);
            ScanHistoryListener  scanHistoryListener = listener;
            if (scanHistoryListener != null) {
                // Emptiness of the source and of the shown list is reported before the view is
                // told to redraw.
                scanHistoryListener.onDataChanged(allItems.isEmpty(), displayItems.isEmpty(), clearInspector);
            }
            notifyDataSetChanged();
            return;
        }
        ArrayList<ScanRecord> filter = new ArrayList<ScanRecord>();
        int i = 0;
        while (i < allItems.size()) {
            ScanRecord record = allItems.get(i);
            i++;
            Iterator<HistoryFilterType> it = conditions.iterator();
            while (it.hasNext()) {
                if (record.meta.contentType == it.next().contentType) {
                    filter.add(record);
                }
            }
        }
        // Without isInspector the stored filters stay as they were, so the next setCursor
        // re-applies the earlier set rather than these conditions.
        if (isInspector) {
            filters.clear();
            filters.addAll(conditions);
        }
        displayItems.clear();
        displayItems.addAll(filter);
        ArrayList<ScanRecord> filter2 = new ArrayList<ScanRecord>();
        int i2 = 0;
        // Same header insertion as in the no-condition branch, now applied to the filtered
        // records.
        while (i2 < displayItems.size()) {

            if (!getGroupPosition(i2).equals(TYPE_FIRST) && !getGroupPosition(i2).equals(TYPE_ONLY)) {
                    filter2.add(displayItems.get(i2));
                    i2++;
                    continue;
                
            }
            filter2.add(new ScanRecord(displayItems.get(i2).meta.addTime));
            filter2.add(displayItems.get(i2));
            i2++;
        }
        displayItems.clear();
        displayItems.addAll(filter2);
        ScanHistoryListener  listener = this.listener;
        if (listener != null) {
            listener.onDataChanged(allItems.isEmpty(), displayItems.isEmpty(), clearInspector);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Classifies a row by whether its neighbours share its key: first, bottom (end of a run),
     * normal (middle) or single. An item's key is its formatted date, while a header gets a fixed
     * word that differs by role (current, last, next), so headers break runs. Example: in [header,
     * A1, A2, header, B1], A1 is first, A2 is bottom and B1 is single. The position has to be a
     * valid index into displayItems.
     */
    public String getGroupPosition(int position) {
        String currentKey;
        // Interior rows are compared with both neighbours. The first and last rows are handled
        // below against their single neighbour.
        if (position > 0 && position < getItemCount() - 1) {
            ScanRecord current = displayItems.get(position);
            ScanRecord next = displayItems.get(position + 1);
            ScanRecord previous = displayItems.get(position - 1);
            if (current.enabled) {
                currentKey = "current";
            } else {
                currentKey = DateFormatter.formatDate(current.meta.addTime);
            }
            String previousKey;
            if (previous.enabled) {
                previousKey = "last";
            } else {
                previousKey = DateFormatter.formatDate(previous.meta.addTime);
            }
            String nextKey;
            if (next.enabled) {
                nextKey = "next";
            }else {
                nextKey = DateFormatter.formatDate(next.meta.addTime);
            }
            boolean equals = currentKey.equals(previousKey);
            if (equals) {
                if (currentKey.equals(nextKey)) {
                    return TYPE_MIDDLE;
                }
                return TYPE_LAST;
            } else if (currentKey.equals(nextKey)) {
                return TYPE_FIRST;
            }else {
                return TYPE_ONLY;
            }
        }
        String headKey;
        String followingKey;
        String lastKey;
        if (position == 0) {
            ScanRecord head = displayItems.get(position);
            // A one-row list has no neighbour, so that row is a run on its own.
            if (displayItems.size() == 1) {
                return TYPE_ONLY;
            }
            ScanRecord following = displayItems.get(position + 1);
            if (head.enabled) {
                headKey = "current";
            } else {
                headKey = DateFormatter.formatDate(head.meta.addTime);
            }
            if (following.enabled) {
                followingKey = "next";
            } else {
                followingKey = DateFormatter.formatDate(following.meta.addTime);
            }
            if(headKey.equals(followingKey)) {
                return TYPE_FIRST;
            }else {
                return TYPE_ONLY;
            }
        }else {
            // This branch handles the last row, which can only be bottom or single.
            ScanRecord last = displayItems.get(position);
            ScanRecord preceding = displayItems.get(position - 1);

            if (last.enabled) {
                lastKey = "current";
            } else {
                lastKey = DateFormatter.formatDate(last.meta.addTime);
            }
            String precedingKey;
            if (preceding.enabled) {
                precedingKey = "last";
            } else {
                precedingKey = DateFormatter.formatDate(preceding.meta.addTime);
            }
            if (lastKey.equals(precedingKey)) {
                return TYPE_LAST;
            }else {
                return TYPE_ONLY;
            }
        }

    }

    /**
     * Replaces the data source, rebuilds allItems from every row and re-applies the stored
     * filters. A null cursor, or the cursor already held, leaves everything untouched, so the same
     * cursor is neither closed nor re-read. The previous cursor is closed before the swap.
     */
    public void setCursor(FavoriteCursor favoriteCursor) {
        if (favoriteCursor != null) {
            CursorWrapper  cursor = this.cursor;
            if (cursor != favoriteCursor) {
                if (cursor != null) {
                    cursor.close();
                }
                this.cursor = favoriteCursor;
                allItems.clear();
                // Each readable row becomes one ScanRecord whose nonce is the row id. Rows the
                // cursor cannot move to are skipped.
                for (int i = 0; i < this.cursor.getCount(); i++) {
                    if (this.cursor.moveToPosition(i)) {
                        FavoriteCursor current = this.cursor;
                        long itemId = current.getId();
                        Cursor rawCursor = current.cursor;
                        int typeCode = rawCursor.getInt(current.contentTypeColumn);
                        // Unknown type codes fall back to plain text
                        QrContentType contentType = QrContentType.TEXT;
                        // The stored code is matched linearly against each enum value's code, and
                        // the first match wins.
                        for (QrContentType type : QrContentType.values()) {
                            if (type.value == typeCode) {
                                contentType = type;
                                break;
                            }
                        }
                        String content = rawCursor.getString(current.contentColumn);
                        String label = rawCursor.getString(current.labelColumn);
                        long addTime = rawCursor.getLong(current.addTimeColumn);
                        int format = rawCursor.getInt(current.formatColumn);
                        FavoriteItem favoriteItem = new FavoriteItem(0);
                        favoriteItem.id = itemId;
                        favoriteItem.contentType = contentType;
                        favoriteItem.content = content;
                        favoriteItem.label = label;
                        favoriteItem.addTime = addTime;
                        favoriteItem.format = format;
                        Long id = this.cursor.getId();
                        ScanRecord scanRecord = new ScanRecord();
                        // Loaded rows are never headers and start unflagged; in this code headers
                        // are only created inside filterItems.
                        scanRecord.flagged = false;
                        scanRecord.enabled = false;
                        // Day text in yyyy-MM-dd form for the default locale. It is separate from
                        // the DateFormatter key used for grouping.
                        scanRecord.dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(favoriteItem.addTime));
                        scanRecord.meta = favoriteItem;
                        scanRecord.nonce = id;
                        allItems.add(scanRecord);
                    }
                }
                // Re-applies the stored filters without replacing them (isInspector false) and
                // reports with clearInspector false.
                filterItems(filters, false, false);
                return;
            }
        }
    }

    /**
     * Counts as empty only while loaded is false and there are no display rows.
     */
    @Override // com.welvelix.common.ui.view.ThinkRecyclerView.EmptyChecker
    public boolean isEmpty2() {
        return !loaded && getItemCount() <= 0;
    }

    /**
     * Replaces the selection with every shown item and flags every shown header, so items hidden
     * by the filter drop out of it. When nothing is displayed, the old selection is kept.
     * Redrawing is left to the caller, such as reselectAll.
     */
    @Override // app.qr.history.SelectionAdapter
    public void selectAllItems() {
        if (!displayItems.isEmpty()) {
            selectedItems.clear();
            for (ScanRecord s : displayItems) {
                if (s.enabled) {
                    s.flagged = true;
                }else {
                    selectedItems.put(s.nonce,s.meta);
                }
            }
        }
    }

    /**
     * Tapping an item adds or removes it. Tapping a header adds or removes every non-header row
     * whose formatted date equals the header's dateText, following the header's state before it
     * flips. size counts the header plus those rows for the redraw range: a header at 3 with two
     * matching items redraws rows 3 to 5. Returns false and changes nothing when there is no
     * cursor or no rows.
     */
    @Override // app.qr.history.SelectionAdapter
    public boolean toggleItemSelection(int position) {
        if (cursor != null && !displayItems.isEmpty()) {
            ScanRecord item = displayItems.get(position);
            Long itemId = item.nonce;
            if (item.enabled) {
                int size = 1;
                for (ScanRecord other : displayItems) {
                    FavoriteItem data = other.meta;
                    Long nonce = other.nonce;
                    if (DateFormatter.formatDate(data.addTime).equals(item.dateText) &&!other.enabled
                    ) {
                        size++;
                        if (item.flagged) {
                            selectedItems.remove(nonce);
                        }else {
                            selectedItems.put(nonce,data);
                        }
                    }
                }
                // The flag is flipped only after the loop, because the loop reads the old value to
                // choose between adding and removing.
                item.flagged = !item.flagged;
                notifyItemRangeChanged(position, size);
            }else {
                if (selectedItems.containsKey(itemId)) {
                    selectedItems.remove(itemId);
                }else {
                    selectedItems.put(itemId, item.meta);
                }
                notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }
    /**
     * Returns false when nothing is selected, leaving header flags as they are. Otherwise it
     * empties the selection and unflags every shown header, and redrawing is left to the caller.
     */
    @Override // app.qr.history.SelectionAdapter
    public boolean clearSelectedItems() {
        if (selectedItems.isEmpty()) {
            return false;
        }
        selectedItems.clear();
        for (ScanRecord s : displayItems) {
            if (s.enabled) {
                s.flagged = false;
            }
        }
        return true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return displayItems.isEmpty() ? 0 : displayItems.size();
    }

    /**
     * The record nonce serves as the stable id, or -1 while there is no cursor or no rows.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i) {
        return (cursor == null || displayItems.isEmpty()) ? -1L : displayItems.get(i).nonce;

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Headers (enabled set) use the date-group layout; all other records use the favorite-item
        // layout.
        return displayItems.get(position).enabled ? VIEW_DATE : VIEW_ITEM;
    }

    /**
     * Compares counts, not ids. The result is true when rows exist and the selection holds at
     * least as many entries as there are non-header rows; for example, 2 headers and 5 items need
     * 5 entries.
     */
    public boolean isAllSelected() {
        int countF = 0;
        for (ScanRecord s : displayItems) {
            if (s.enabled) {
                countF++;
            }
        }
        return !displayItems.isEmpty() && selectedItems.size() >= this.displayItems.size() - countF;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 0 is VIEW_DATE, the header row; any other value gets the item layout.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qr_list_group_scan_history, viewGroup, false);
            return new GroupViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qr_list_item_favorite, viewGroup, false);
        return new ItemViewHolder(inflate2);
    }

    /**
     * A payload list containing selectionPayload only swaps check icons, and only in selection
     * mode. Items show as selected when their nonce is in selectedItems, headers when flagged. An
     * empty list or any other payload falls back to a full bind.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> list) {
        if (list.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (list.contains(selectionPayload)) {
            if (selectionMode) {
                if (holder instanceof ItemViewHolder) {
                    ImageView imageView = ((ItemViewHolder) holder).checkIcon;
                    Long l = displayItems.get(position).nonce;
                    if (selectedItems.containsKey(l)) {
                        imageView.setImageResource(R.drawable.qr_ic_vector_selected);
                        return;
                    }
                    imageView.setImageResource(R.drawable.qr_ic_vector_unselect);
                    return;
                }
                GroupViewHolder groupViewHolder = ((GroupViewHolder) holder);
                if  (displayItems.get(position).flagged) {
                    groupViewHolder.checkIcon.setImageResource(R.drawable.qr_ic_vector_selected);
                     return;
                }
                groupViewHolder.checkIcon.setImageResource(R.drawable.qr_ic_vector_unselect);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Full bind, which does nothing when there is no cursor or no rows, or when the position is
     * out of range.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (cursor == null || displayItems.isEmpty() || position < 0 || position >= displayItems.size()) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageView imageView = itemViewHolder.formatIcon;
            final TextView textView = itemViewHolder.timeView;
            ImageView imageView2 = itemViewHolder.checkIcon;
            final RelativeLayout relativeLayout = itemViewHolder.rootLayout;
            ScanRecord s = displayItems.get(position);
            FavoriteItem favoriteItem = s.meta;
            String itemPos = getGroupPosition(position);
            // The background shape follows the row's place in its date run, and normal, the
            // remaining case, gets the middle shape.
            if (itemPos.equals(TYPE_FIRST)) {
                relativeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.qr_shape_item_first_bg));
            }else {
                if (itemPos.equals(TYPE_ONLY)) {
                    relativeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.qr_shape_item_bg));
                }else {
                    if (itemPos.equals(TYPE_LAST)) {
                        relativeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.qr_shape_item_last_bg));
                    }else {
                        relativeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.qr_shape_item_normal_bg));
                    }
                }
            }
            String titleStr;
            // An empty or null label falls back to the content type's display name.
            if (!TextUtils.isEmpty(favoriteItem.label)) {
                titleStr = favoriteItem.label;
            } else {
                titleStr = favoriteItem.contentType.getLabel(activity);
            }
            itemViewHolder.titleView.setText(titleStr);
            itemViewHolder.contentView.setText(favoriteItem.content);
            QrContentType contentType = favoriteItem.contentType;

            ImageView imageView1 = itemViewHolder.typeIcon;
            Map<QrContentType, Integer> icons = QrContentType.iconResIds;
            Integer icon;
            int resId;
            // Content types missing from iconResIds, or mapped to null, fall back to the text
            // icon.
            if (icons.containsKey(contentType) && (icon = icons.get(contentType)) != null) {
                resId = icon;
            } else {
                resId = R.drawable.ic_vector_content_type_text;
            }

            imageView1.setImageResource(resId);

            long timestamp = favoriteItem.addTime;
            // An add time of 0 shows as empty time text.
            if (timestamp != 0) {
                textView.setText(DateFormatter.formatRelativeTime(activity, timestamp));
            }else {
                textView.setText("");
            }
            // Only QR_CODE gets the QR format icon; every other converted format gets the bar
            // icon.
            if (DisplayModePrefs.toBarcodeFormat(favoriteItem.format) == BarcodeFormat.QR_CODE) {
                imageView.setImageResource(R.drawable.qr_ic_vector_format);
            }else {
                imageView .setImageResource(R.drawable.qr_ic_vector_format_bar);
            }

            // The check icon is visible only in selection mode, so leaving selection mode hides it
            // on the next bind.
            if (selectionMode) {
                if(selectedItems.containsKey(s.nonce)) {
                    imageView2.setImageResource(R.drawable.qr_ic_vector_selected);
                }else {
                    imageView2.setImageResource(R.drawable.qr_ic_vector_unselect);
                }
                imageView2.setVisibility(View.VISIBLE);
            }else {
                imageView2.setVisibility(View.GONE);
            }

            return;
        }
        // Any holder that is not an ItemViewHolder is a header, since onCreateViewHolder creates
        // only these two kinds.
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        ScanRecord record = displayItems.get(position);
        TextView textView2 = groupViewHolder.timeText;
        ImageView imageView3 = groupViewHolder.checkIcon;
        textView2.setText(record.dateText);
        if (selectionMode) {
            if(displayItems.get(position).flagged) {
                imageView3.setImageResource(R.drawable.qr_ic_vector_selected);
                imageView3.setVisibility(View.VISIBLE);
            }else {
                imageView3.setImageResource(R.drawable.qr_ic_vector_unselect);
                imageView3.setVisibility(View.VISIBLE);
            }
            return;
        }
        imageView3.setVisibility(View.GONE);
    }

  /**
   * Holds a header row; a tap anywhere on it is forwarded to the listener as onCheckClick.
   */
  public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView checkIcon;
        public final TextView timeText;

        public GroupViewHolder(View view) {
            super(view);
            checkIcon = view.findViewById(R.id.iv_check);
            timeText = view.findViewById(R.id.tv_qr_scan_time);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Positions outside 0 to getItemCount()-1 are ignored, including NO_POSITION, which is
            // returned while the holder is detached from the data.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (listener != null && bindingAdapterPosition >= 0 && bindingAdapterPosition < getItemCount()) {
                listener.onCheckClick(ScanHistoryAdapter.this, bindingAdapterPosition);
            }
        }
    }

 /**
  * Holds a favorite item row. Taps and long presses on the row go to the listener together with
  * the row's FavoriteItem.
  */
 public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView checkIcon;
        public final ImageView formatIcon;
        public final RelativeLayout rootLayout;
        public final TextView timeView;
        public final ImageView typeIcon;
        public final TextView titleView;
        public final TextView contentView;

        public ItemViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root_view);
            checkIcon = view.findViewById(R.id.iv_check);
            typeIcon = view.findViewById(R.id.iv_type_icon);
            titleView = view.findViewById(R.id.tv_title);
            contentView = view.findViewById(R.id.tv_qr_content);
            timeView = view.findViewById(R.id.tv_time);
            formatIcon = view.findViewById(R.id.iv_format_icon);
            RelativeLayout relativeLayout = view.findViewById(R.id.rl_fav_container);
            // This inner container gets its own click handler, so taps on it go to
            // ItemClickListener instead of this row's onClick.
            relativeLayout.setOnClickListener(new ItemClickListener(this, 2));
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override 
        public void onClick(View view) {
            int pos = getBindingAdapterPosition();
            if (listener != null && pos >= 0 && pos < getItemCount()) {
                FavoriteItem favoriteItem = displayItems.get(pos).meta;
                listener.onItemClick(ScanHistoryAdapter.this, pos, favoriteItem);
            }
        }

        /**
         * Returns false, leaving the long press unconsumed, when there is no listener or no valid
         * position; otherwise the listener's answer decides.
         */
        @Override 
        public boolean onLongClick(View view) {
            int pos = getBindingAdapterPosition();
            if (listener != null && pos >= 0 && pos < getItemCount()) {
                FavoriteItem favoriteItem = displayItems.get(pos).meta;
                return listener.onItemLongClick(ScanHistoryAdapter.this, pos, favoriteItem);
            }
            return false;
        }

        
    }

    /**
     * Callbacks to the screen that owns the list. onDataChanged receives whether allItems and
     * displayItems are empty, plus the clearInspector flag from filterItems.
     */
    public interface ScanHistoryListener {
        void onItemClick(ScanHistoryAdapter adapter, int pos, FavoriteItem favoriteItem);

        void onDataChanged(boolean isAllEmpty, boolean isDisplayEmpty, boolean shouldRefresh);

        void onCheckClick(ScanHistoryAdapter adapter, int pos);

        boolean onItemLongClick(ScanHistoryAdapter adapter, int pos, FavoriteItem favoriteItem);

        void onSelectionUpdated(HashMap<Long, FavoriteItem> selectedItems);
    }
}
