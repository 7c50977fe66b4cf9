/*
 * Shows saved favorites from a database cursor as a RecyclerView list grouped by day, with a
 * header row before each date group and optional multi-selection. loadCursor copies every cursor
 * row into cursorRows. applyFilter then picks the rows that match the active content-type filter,
 * inserts headers and publishes the result in rows, which every count, id, view type and bind call
 * reads. Sessions with the enabled flag set are drawn as headers, and a header's synced flag
 * records whether its group is checked. selectedIds maps each checked item's seed to its item.
 * Taps go through the holders to the FavoriteListener, and selection changes come in through the
 * SelectableAdapter hooks.
 */
package app.favorites;

import one.browser.video.downloader.web.navigation.R;
import app.dispatch4.ClickDispatcher;
import app.database2.CursorWrapper;
import app.lifecycle2.Logger2;
import app.qrcode.FavoriteSession;
import app.qrcode.HistoryFilterType;
import app.qrcode.QrContentType;
import app.qrcode.QrFavoriteItem;
import ui.DateFormatter;
import com.google.zxing.BarcodeFormat;
import androidx.core.content.ContextCompat;
import app.prefs.DisplayModePrefs;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * SelectableAdapter owns selectionMode and calls toggleItem, clearSelection and rebuildSelection,
 * and the overrides below keep selectedIds and the header synced flags in step with each other.
 */
public final class FavoriteAdapter extends SelectableAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyChecker {
    public final Activity activity;
    public final FavoriteListener callback;
    /**
     * Current source cursor. loadCursor closes the previous one when it is replaced, and id
     * lookups and binding return early while it is null.
     */
    public FavoriteCursor cursor;
    /**
     * Checked item rows, keyed by seed (the cursor row id) with the QrFavoriteItem as value. Only
     * rows whose enabled flag is clear are ever put here, so headers never appear.
     */
    public final HashMap selectedIds;
    /**
     * Every favorite read from the cursor, unfiltered and without headers. applyFilter rebuilds
     * rows from this list each time.
     */
    public final ArrayList cursorRows = new ArrayList();
    /**
     * While true, isEmpty2 reports the list as not empty even with zero rows.
     */
    public boolean loading = false;
    /**
     * Visible list in display order: the matching items plus the inserted date headers. Adapter
     * positions index straight into it.
     */
    public final ArrayList rows = new ArrayList();
    /**
     * Active HistoryFilterType entries; an empty list means no filter.
     */
    public final ArrayList filterRows = new ArrayList();

    static {
        // Touches the logger class so its static state is initialized.
        String tag = Logger2.defaultTag;
    }

    public interface FavoriteListener {
        boolean onItemLongClick(FavoriteAdapter adapter, int position, QrFavoriteItem item);

        void onDataChanged(boolean isEmpty, boolean isFilterEmpty, boolean callbackImmediate);

        void onHeaderClick(FavoriteAdapter adapter, int position);

        void onItemClick(FavoriteAdapter adapter, int position, QrFavoriteItem item);

        void onSelectionChanged(HashMap selectedIds);
    }

    @Override
    public final boolean isEmpty2() {
        // Headers count toward getItemCount, but applyFilter inserts them only before items, so
        // zero rows means no favorites are shown.
        return !this.loading && getItemCount() <= 0;
    }

    @Override
    public final void rebuildSelection() {
        // Selects everything: each header is marked checked and each item goes into selectedIds.
        // An empty list returns early and leaves selectedIds untouched.
        ArrayList arrayRows = this.rows;
        if (arrayRows.isEmpty()) {
            return;
        }
        HashMap rowsMap = this.selectedIds;
        rowsMap.clear();
        Iterator rowsIterator = arrayRows.iterator();
        while (rowsIterator.hasNext()) {
            FavoriteSession session = (FavoriteSession) rowsIterator.next();
            if (session.enabled) {
                session.synced = true;
            } else {
                rowsMap.put(session.seed, session.item);
            }
        }
    }

    @Override
    public final boolean toggleItem(int position) {
        if (this.cursor == null) {
            return false;
        }
        ArrayList arrayRows = this.rows;
        if (arrayRows.isEmpty()) {
            return false;
        }
        FavoriteSession session = (FavoriteSession) arrayRows.get(position);
        Long l2 = session.seed;
        HashMap rowsMap = this.selectedIds;
        // A header position toggles its whole date group, while an item position toggles only
        // itself.
        if (session.enabled) {
            // Starts at 1 for the header itself, so the refreshed range covers the header plus its
            // children. For example, a header at 3 with two same-day items gives
            // notifyItemRangeChanged(3, 3) for positions 3 to 5. This assumes the group's items
            // directly follow the header.
            int selectableChildren = 1;
            Iterator rowsIterator = arrayRows.iterator();
            while (rowsIterator.hasNext()) {
                FavoriteSession child = (FavoriteSession) rowsIterator.next();
                String date = DateFormatter.formatDate(child.item.addTime);
                // Children are matched by date text over all rows, not by position. The direction
                // comes from the header's state before the flip: an unchecked header checks every
                // child, and a checked one unchecks them.
                if (date.equals(session.date) && !child.enabled) {
                    selectableChildren++;
                    if (!session.synced) {
                        rowsMap.put(child.seed, child.item);
                    } else {
                        rowsMap.remove(child.seed);
                    }
                }
            }
            session.synced = !session.synced;
            notifyItemRangeChanged(position, selectableChildren);
        } else {
            if (rowsMap.containsKey(l2)) {
                rowsMap.remove(l2);
            } else {
                rowsMap.put(l2, session.item);
            }
            // A single item change rebinds the whole list.
            notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public final boolean clearSelection() {
        HashMap rowsMap = this.selectedIds;
        // Returning false when nothing was selected lets toggleAllSelection skip the rebind and
        // the listener call.
        if (rowsMap.isEmpty()) {
            return false;
        }
        rowsMap.clear();
        Iterator rowsIterator = this.rows.iterator();
        while (rowsIterator.hasNext()) {
            FavoriteSession session = (FavoriteSession) rowsIterator.next();
            // Header check marks are reset too, since binding draws them from synced rather than
            // from selectedIds.
            if (session.enabled) {
                session.synced = false;
            }
        }
        return true;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final FavoriteAdapter adapter = FavoriteAdapter.this;
        public final ImageView checkIcon;
        public final TextView dateText;
        public final TextView detailText;
        public final RelativeLayout container;
        public final TextView nameText;
        public final ImageView qrIcon;
        public final ImageView typeIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
            this.typeIcon = (ImageView) itemView.findViewById(R.id.iv_type_icon);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_type_name);
            this.detailText = (TextView) itemView.findViewById(R.id.tv_detail);
            this.dateText = (TextView) itemView.findViewById(R.id.tv_time);
            this.qrIcon = (ImageView) itemView.findViewById(R.id.iv_qrcode_icon);
            ((RelativeLayout) itemView.findViewById(R.id.rl_check)).setOnClickListener(new ClickDispatcher(ItemViewHolder.this, 29));
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getBindingAdapterPosition is negative while the holder has no bound position, so the
            // range check drops taps that arrive during layout changes.
            int position = this.getBindingAdapterPosition();
            FavoriteAdapter adapter = FavoriteAdapter.this;
            FavoriteListener listener = adapter.callback;
            if (listener == null || position < 0 || position >= adapter.getItemCount()) {
                return;
            }
            adapter = FavoriteAdapter.this;
            // The item is looked up in rows at the tapped position, so rows must still match what
            // is on screen.
            listener.onItemClick(adapter, position, ((FavoriteSession) adapter.rows.get(position)).item);
        }

        @Override
        public final boolean onLongClick(View view) {
            int position = this.getBindingAdapterPosition();
            FavoriteAdapter adapter = FavoriteAdapter.this;
            FavoriteListener listener = adapter.callback;
            if (listener != null && position >= 0 && position < adapter.getItemCount()) {
                adapter = FavoriteAdapter.this;
                return listener.onItemLongClick(adapter, position, ((FavoriteSession) adapter.rows.get(position)).item);
            }
            // Without a listener or a valid position, returning false leaves the long press
            // unconsumed.
            return false;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_check);
            this.title = (TextView) itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = this.getBindingAdapterPosition();
            FavoriteAdapter adapter = FavoriteAdapter.this;
            FavoriteListener listener = adapter.callback;
            if (listener == null || position < 0 || position >= adapter.getItemCount()) {
                return;
            }
            adapter = FavoriteAdapter.this;
            // Only the position goes to the listener, since a header carries no item of its own.
            listener.onHeaderClick(adapter, position);
        }
    }

    public FavoriteAdapter(Activity activity, FavoriteListener listener) {
        this.activity = activity;
        this.callback = listener;
        this.selectedIds = new HashMap();
        // Stable ids come from getItemId, which returns each row's seed.
        this.setHasStableIds(true);
    }

    // Where the row sits within its date group: "first", "normal", "bottom" or "single".
    public final String getGroupType(int position) {
        ArrayList<FavoriteSession> sessions = this.rows;
        if (position > 0 && position < this.getItemCount() - 1) {
            FavoriteSession currentSession = sessions.get(position);
            FavoriteSession nextSession = sessions.get(position + 1);
            FavoriteSession previousSession = sessions.get(position - 1);
            // Headers get a sentinel key instead of a date, and the three sentinels all differ, so
            // a header never matches a neighbour and the item after it starts a new group. For
            // example, in [header, A day 1, B day 1] with B last, A is "first" and B is "bottom".
            String str = !currentSession.enabled ? DateFormatter.formatDate(currentSession.item.addTime) : "current";
            String str2 = !previousSession.enabled ? DateFormatter.formatDate(previousSession.item.addTime) : "last";
            String str3 = !nextSession.enabled ? DateFormatter.formatDate(nextSession.item.addTime) : "next";
            // Matching both neighbours gives normal, only the previous gives bottom, only the next
            // gives first, and neither gives single.
            return str.equals(str2) ? str.equals(str3) ? "normal" : "bottom" : str.equals(str3) ? "first" : "single";
        }
        if (position == 0) {
            FavoriteSession currentSession = sessions.get(position);
            // A lone row has no neighbour to compare with, so it is single.
            if (sessions.size() == 1) {
                return "single";
            }
            FavoriteSession nextSession = sessions.get(position + 1);
            String currentString = !currentSession.enabled ? DateFormatter.formatDate(currentSession.item.addTime) : "current";
            String nextString = !nextSession.enabled ? DateFormatter.formatDate(nextSession.item.addTime) : "next";
            return currentString.equals(nextString) ? "first" : "single";
        }
        // For valid positions this is reached only by the last row, which has no next neighbour.
        FavoriteSession currentSession = sessions.get(position);
        FavoriteSession previousSession = sessions.get(position - 1);
        String str = !currentSession.enabled ? DateFormatter.formatDate(currentSession.item.addTime) : "current";
        String str2 = !previousSession.enabled ? DateFormatter.formatDate(previousSession.item.addTime) : "last";
        return str.equals(str2) ? "bottom" : "single";
    }

    @Override
    public final int getItemCount() {
        ArrayList arrays = this.rows;
        if (arrays.isEmpty()) {
            return 0;
        }
        return arrays.size();
    }

    @Override
    public final long getItemId(int position) {
        if (this.cursor == null) {
            return -1L;
        }
        ArrayList arrays = this.rows;
        if (arrays.isEmpty()) {
            return -1L;
        }
        // Seeds are cursor row ids, so an item keeps its id across filter changes and reloads.
        return ((FavoriteSession) arrays.get(position)).seed.longValue();
    }

    public final boolean isAllSelected() {
        ArrayList arrays = this.rows;
        int count = 0;
        // Header rows are counted and subtracted, so only items must be selected. For example, 2
        // headers and 5 items need 5 entries in selectedIds. An empty list is never all selected.
        Iterator<FavoriteSession> iterator = arrays.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().enabled) {
                count++;
            }
        }
        return !arrays.isEmpty() && this.selectedIds.size() >= arrays.size() - count;
    }

    public final void loadCursor(FavoriteCursor cursor) {
        // A null cursor, or the one already held, is ignored, so the current cursor is never
        // closed while it is still in use.
        if (cursor == null) {
            return;
        }
        if (this.cursor == cursor) {
            return;
        }
        CursorWrapper cursorWrapper = this.cursor;
        if (cursorWrapper != null) {
            // The replaced cursor is closed here; the adapter owns whichever cursor it holds.
            cursorWrapper.close();
        }
        this.cursor = cursor;
        ArrayList arrayCursorRows = this.cursorRows;
        arrayCursorRows.clear();
        for (int i = 0; i < this.cursor.getCount(); i++) {
            // Positions the cursor cannot move to are skipped.
            if (this.cursor.moveToPosition(i)) {
                FavoriteCursor targetCursor = this.cursor;
                long id = targetCursor.getId();
                Cursor rawCursor = targetCursor.cursor;
                QrContentType contentType = QrContentType.fromValue(rawCursor.getInt(targetCursor.contentTypeColumn));
                String content = rawCursor.getString(targetCursor.contentColumn);
                String label = rawCursor.getString(targetCursor.labelColumn);
                long addTime = rawCursor.getLong(targetCursor.addTimeColumn);
                int format = rawCursor.getInt(targetCursor.formatColumn);
                QrFavoriteItem item = new QrFavoriteItem(0);
                item.itemId = id;
                item.contentType = contentType;
                item.content = content;
                item.label = label;
                item.addTime = addTime;
                item.format = format;
                // The seed is the same row id as item.itemId. It keys selectedIds and serves as
                // the stable id.
                Long seed = this.cursor.getId();
                FavoriteSession session = new FavoriteSession();
                session.synced = false;
                session.enabled = false;
                // Day string in yyyy-MM-dd form, using the default locale and built from the add
                // time.
                session.date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(item.addTime));
                session.item = item;
                session.seed = seed;
                arrayCursorRows.add(session);
            }
        }
        // Reapplies the current filter to the fresh rows. Passing false for shouldRefreshFilter
        // also keeps filterRows from being cleared while it is the very list being read.
        applyFilter(false, false, this.filterRows);
    }

    // Rebuilds the visible rows, inserting a date header before each group.
    public final void applyFilter(boolean shouldRefreshFilter, boolean callbackImmediate, java.util.List filterList) {
        ArrayList sessions;
        // An empty filter shows every favorite and resets filterRows to empty, whatever
        // shouldRefreshFilter says.
        if (filterList.isEmpty()) {
            ArrayList arrayFilterRows = this.filterRows;
            arrayFilterRows.clear();
            arrayFilterRows.addAll(filterList);
            ArrayList arrayRows = this.rows;
            arrayRows.clear();
            arrayRows.addAll(this.cursorRows);
            ArrayList arrayListTemp = new ArrayList();
            // Group types are computed on the header-free list, so a group is a run of adjacent
            // same-day items, and a header goes before each run's first row. For example, days 1,
            // 1, 2 become header, item, item, header, item.
            for (int i = 0; i < arrayRows.size(); i++) {
                String groupType = this.getGroupType(i);
                if (groupType.equals("first") || groupType.equals("single")) {
                    FavoriteSession newSession = new FavoriteSession(((FavoriteSession) arrayRows.get(i)).item.addTime);
                    arrayListTemp.add(newSession);
                    arrayListTemp.add(arrayRows.get(i));
                } else {
                    arrayListTemp.add(arrayRows.get(i));
                }
            }
            arrayRows.clear();
            arrayRows.addAll(arrayListTemp);
            FavoriteListener listener = this.callback;
            if (listener != null) {
                // The first flag says whether there are any favorites at all and the second
                // whether the visible list is empty, so the listener can tell no data apart from
                // nothing matching.
                listener.onDataChanged(this.cursorRows.isEmpty(), arrayRows.isEmpty(), callbackImmediate);
            }
            notifyDataSetChanged();
            return;
        }
        sessions = new ArrayList();
        Iterator iterator = this.cursorRows.iterator();
        while (iterator.hasNext()) {
            FavoriteSession session = (FavoriteSession) iterator.next();
            Iterator listIterator = filterList.iterator();
            while (listIterator.hasNext()) {
                // An item is kept when its content type equals an entry's content type; the cursor
                // order is preserved.
                QrContentType contentType = ((HistoryFilterType) listIterator.next()).contentType;
                QrContentType itemContentType = session.item.contentType;
                if (itemContentType == contentType) {
                    sessions.add(session);
                }
            }
        }
        // Only an explicit refresh stores the new filter; otherwise filterRows keeps the previous
        // one.
        if (shouldRefreshFilter) {
            ArrayList arrayFilterRows = this.filterRows;
            arrayFilterRows.clear();
            arrayFilterRows.addAll(filterList);
        }
        ArrayList arrayRows = this.rows;
        arrayRows.clear();
        arrayRows.addAll(sessions);
        ArrayList arrayListTemp = new ArrayList();
        // Same header insertion as the unfiltered path, applied to the matching items only.
        for (int i = 0; i < arrayRows.size(); i++) {
            String groupType = this.getGroupType(i);
            if (groupType.equals("first") || groupType.equals("single")) {
                FavoriteSession newSession = new FavoriteSession(((FavoriteSession) arrayRows.get(i)).item.addTime);
                arrayListTemp.add(newSession);
                arrayListTemp.add(arrayRows.get(i));
            } else {
                arrayListTemp.add(arrayRows.get(i));
            }
        }
        arrayRows.clear();
        arrayRows.addAll(arrayListTemp);
        FavoriteListener listener = this.callback;
        if (listener != null) {
            listener.onDataChanged(this.cursorRows.isEmpty(), arrayRows.isEmpty(), callbackImmediate);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 0 is a header and 1 an item; onCreateViewHolder inflates layouts by the same
        // numbers.
        return ((FavoriteSession) this.rows.get(position)).enabled ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.cursor == null) {
            return;
        }
        ArrayList arrays = this.rows;
        // Without a cursor, or for an out-of-range position, binding does nothing and the holder
        // keeps its old content.
        if (arrays.isEmpty() || position < 0 || position >= arrays.size()) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            FavoriteSession session = (FavoriteSession) arrays.get(position);
            QrFavoriteItem item = session.item;
            // Called on the list with headers, where the sentinel keys make the first item after
            // each header "first" or "single". That choice picks the rounded background.
            String groupType = this.getGroupType(position);
            if (groupType.equals("first")) {
                itemHolder.container.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.transit_rectangle_first));
            } else if (groupType.equals("single")) {
                itemHolder.container.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.transit_rectangle_single));
            } else if (groupType.equals("bottom")) {
                itemHolder.container.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.transit_rectangle_bottom));
            } else {
                itemHolder.container.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.transit_rectangle_normal));
            }
            // A custom label wins, and an empty or null label falls back to the content type's own
            // label.
            String type = !TextUtils.isEmpty(item.label) ? item.label : item.contentType.getLabel(this.activity);
            itemHolder.nameText.setText(type);
            itemHolder.detailText.setText(item.content);
            int iconRes = item.contentType.getIconRes();
            itemHolder.typeIcon.setImageResource(iconRes);
            long addTime = item.addTime;
            // An add time of 0 shows no date text.
            if (addTime != 0L) {
                itemHolder.dateText.setText(DateFormatter.formatRelativeTime(this.activity, addTime));
            } else {
                itemHolder.dateText.setText("");
            }
            // Only the QR code format gets the 2D icon; every other barcode format shows the 1D
            // icon.
            if (DisplayModePrefs.toBarcodeFormat(item.format) == BarcodeFormat.QR_CODE) {
                itemHolder.qrIcon.setImageResource(R.drawable.ic_qr_code_2d);
            } else {
                itemHolder.qrIcon.setImageResource(R.drawable.ic_qr_code_1d);
            }
            // Check icons show only in selection mode, and an item is checked when its seed is in
            // selectedIds.
            if (this.selectionMode) {
                ImageView checkImg = itemHolder.checkIcon;
                HashMap rowsMap = this.selectedIds;
                Long l2 = session.seed;
                if (rowsMap.containsKey(l2)) {
                    checkImg.setImageResource(R.drawable.ic_check_on);
                } else {
                    checkImg.setImageResource(R.drawable.ic_check_off);
                }
                checkImg.setVisibility(View.VISIBLE);
            } else {
                itemHolder.checkIcon.setVisibility(View.GONE);
            }
        } else {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            FavoriteSession session = (FavoriteSession) arrays.get(position);
            // Headers show the date string stored on their session and draw their check from
            // synced, not from selectedIds.
            headerHolder.title.setText(session.date);
            if (this.selectionMode) {
                ImageView icon = headerHolder.icon;
                if (((FavoriteSession) arrays.get(position)).synced) {
                    icon.setImageResource(R.drawable.ic_check_on);
                } else {
                    icon.setImageResource(R.drawable.ic_check_off);
                }
                icon.setVisibility(View.VISIBLE);
            } else {
                headerHolder.icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list, or one without SELECTION_PAYLOAD, does a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (!payloads.contains(SELECTION_PAYLOAD)) {
                onBindViewHolder(holder, position);
            } else if (this.selectionMode) {
                boolean isParent = holder instanceof ItemViewHolder;
                ArrayList arrays = this.rows;
                if (isParent) {
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    FavoriteSession session = (FavoriteSession) arrays.get(position);
                    HashMap rowsMap = this.selectedIds;
                    Long l2 = session.seed;
                    if (rowsMap.containsKey(l2)) {
                        itemHolder.checkIcon.setImageResource(R.drawable.ic_check_on);
                    } else {
                        itemHolder.checkIcon.setImageResource(R.drawable.ic_check_off);
                    }
                } else {
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                    if (((FavoriteSession) arrays.get(position)).synced) {
                        headerHolder.icon.setImageResource(R.drawable.ic_check_on);
                    } else {
                        headerHolder.icon.setImageResource(R.drawable.ic_check_off);
                    }
                }
            }
        }
    }
}
