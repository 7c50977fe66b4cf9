/*
 * Turns a cursor of scan-history rows into a list grouped by date. Each cursor row is read into a
 * record in an unfiltered list, and the records that pass the active content-type filters are
 * copied into the shown list. A header record is then inserted before the first record of each run
 * of equal scan dates. Rows whose visible flag is set are headers (view type 0), and the others
 * are scan records. Selection is kept in a map of record ids plus each header's own flag, and a
 * tap opens the result screen unless selection mode is on.
 */
package app.qr.history;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.analytics.EventTracker;
import app.favorites.FavoriteDao;
import app.favorites.ScanHistoryCursor;
import app.history.ScanHistoryFragment;
import app.history.ScanHistoryFragment.HistoryEmptyViewUpdater;
import app.history.ScanHistoryFragment.HistorySelectionCallback;
import app.lifecycle2.Logger2;
import app.license.ui.FavoriteClickListener;
import com.google.zxing.BarcodeFormat;
import androidx.core.content.ContextCompat;
import ui.DateFormatter;
import app.qrcode.QrContentType;
import qrscan.result.HistoryFilterType;
import qrscan.result.ScanHistoryItem;
import qrscan.result.ScanRecord2;
import qrscan.result.ScanResultItem;
import app.prefs.DisplayModePrefs;

import one.browser.video.downloader.web.navigation.R;

public final class HistoryAdapter extends SelectionAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyChecker {
    public static final Logger2 LOG = new Logger2("NewHistoriesAdapter");
    /**
     * Receives empty-state updates after each filtering pass and supplies the fragment that clicks
     * and long clicks work through. While it is null, taps are ignored.
     */
    public HistoryEmptyViewUpdater listener;
    /**
     * The loaded cursor. While it is null the adapter reports no rows, even if the lists still
     * hold records.
     */
    public ScanHistoryCursor cursor;
    public boolean loading;

    /**
     * Every record read from the cursor, unfiltered and without headers. Each filtering pass
     * starts again from this list.
     */
    public final ArrayList allItems = new ArrayList();

    /**
     * The rows actually shown: filtered records with header records inserted. Positions, ids and
     * view types all index into this list.
     */
    public final ArrayList items = new ArrayList();

    public final Context context;

    /**
     * The active content-type filters. An empty list means no filtering, and loadCursor applies
     * this list again to newly loaded rows.
     */
    public final ArrayList filters = new ArrayList();

    /**
     * Selected scan records, keyed by randomId and mapped to their history item. Only non-header
     * rows are ever put here.
     */
    public final HashMap selectedKeys;

    public final FavoriteDao imageHelper;

    public HistoryAdapter(Context context) {
        this.context = context;
        this.selectedKeys = new HashMap();
        this.imageHelper = new FavoriteDao(context);
        // Stable ids come from randomId, so each shown row needs a distinct randomId for
        // RecyclerView to match rows across updates.
        setHasStableIds(true);
    }

    @Override
    public final boolean isEmpty2() {
        // True only when not loading and there is either no cursor or no shown row, so no empty
        // state is reported while a load is running.
        return !loading &&
                !(cursor != null && !items.isEmpty() && items.size() > 0);
    }

    @Override
    public final void selectAllItems() {
        // Headers are marked through their own flag, while records go into the key map. No change
        // notification is sent here, so shown check icons change only when rows are rebound.
        if (!items.isEmpty()) {
            selectedKeys.clear();
            for (Object obj : items) {
                ScanRecord2 item = (ScanRecord2) obj;
                if (item.visible) {
                    item.selected = true;
                } else {
                    selectedKeys.put(item.randomId, item.item);
                }
            }
        }
    }

    @Override
    public final boolean toggleItemSelection(int position) {
        // When there is no cursor or no shown row, nothing changes and false is returned.
        if (cursor != null && !items.isEmpty()) {
            ScanRecord2 item = (ScanRecord2) items.get(position);
            Long randomId = item.randomId;
            // 是否是 group
            boolean hasChild = item.visible;
            // Tapping a header adds every record of its date if the header was unselected and
            // removes them otherwise, then flips the header flag. selectedItemCount counts the
            // header plus those records. For example, a header at 3 with two records of its date
            // gives a range of 3 rows starting at 3, which fits because the records of one date
            // sit right after their header.
            if (hasChild) {
                int selectedItemCount = 1;
                for (int i = 0; i < items.size(); i++) {
                    ScanRecord2 aItem = (ScanRecord2) items.get(i);
                    ScanHistoryItem aScanHistoryItem = aItem.item;
                    Long aRandomId = aItem.randomId;
                    String date = DateFormatter.formatDate(aScanHistoryItem.scanTime);
                    // Matching compares the formatted scan date of every row with the header's
                    // date string, not positions.
                    if (date.equals(item.date)) {
                        if (aItem.visible) {
                            continue;
                        } else {
                            selectedItemCount++;
                            if (!item.selected) {
                                this.selectedKeys.put(aRandomId, aItem.item);
                            } else {
                                selectedKeys.remove(aRandomId);
                            }
                        }
                    }
                }
                item.selected = !item.selected;
                notifyItemRangeChanged(position, selectedItemCount);
            } else {
                // A single record only flips its own key. The header flag is left as it is, and
                // the whole list is redrawn.
                if (this.selectedKeys.containsKey(randomId)) {
                    selectedKeys.remove(randomId);
                } else {
                    selectedKeys.put(randomId, item.item);
                }
                notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean clearSelectedItems() {
        // Header flags are reset only when at least one record key exists; otherwise nothing
        // changes and false is returned. No notification is sent either way.
        if (!selectedKeys.isEmpty()) {
            selectedKeys.clear();
            for (Object obj : items) {
                ScanRecord2 item = (ScanRecord2) obj;
                if (item.visible) {
                    item.selected = false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        if (cursor != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // The record's randomId serves as the stable id, and -1 is returned when nothing is shown.
        if (cursor != null && !items.isEmpty()) {
            ScanRecord2 item = (ScanRecord2) items.get(position);
            return item.randomId;
        }
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        // Headers (visible flag set) use type 0 and the group layout, and records use type 1.
        ScanRecord2 temp = (ScanRecord2) items.get(position);
        return temp.visible ? 0 : 1;
    }

    // Picks the row background from whether the neighbouring rows share the same scan date.
    public final String getBackgroundType(int position) {
        // Header rows compare as the placeholders "current", "last" or "next" instead of a date,
        // so a header never matches a neighbour and always ends a run. first matches only the next
        // row, normal matches both neighbours, bottom matches only the previous row, and single
        // matches neither. For example, H1, A, B, H2, C with A and B on one day gives A first, B
        // bottom and C single.
        if (position > 0 && position < getItemCount() - 1) {
            ScanRecord2 item = (ScanRecord2) items.get(position);
            ScanRecord2 next = (ScanRecord2) items.get(position + 1);
            ScanRecord2 lat = (ScanRecord2) items.get(position - 1);
            String current = !item.visible ? DateFormatter.formatDate(item.item.scanTime) : "current";
            String last = !lat.visible ? DateFormatter.formatDate(lat.item.scanTime) : "last";
            String nextGroupDate = !next.visible ? DateFormatter.formatDate(next.item.scanTime) : "next";
            if (current.equals(last)) {
                return current.equals(nextGroupDate) ? "normal" : "bottom";
            } else {
                return current.equals(nextGroupDate) ? "first" : "single";
            }
        } else if (position == 0) {
            ScanRecord2 item = (ScanRecord2) items.get(position);
            // A one-row list has no next row to compare, so this returns before reading position
            // 1.
            if (items.size() == 1) {
                return "single";
            }
            ScanRecord2 next = (ScanRecord2) items.get(position + 1);
            String current = !item.visible ? DateFormatter.formatDate(item.item.scanTime) : "current";
            String nextGroupDate = !next.visible ? DateFormatter.formatDate(next.item.scanTime) : "next";

            return current.equals(nextGroupDate) ? "first" : "single";
        } else {
            // For the last row only the previous neighbour is compared, so the row is either the
            // end of a run or a run of its own.
            ScanRecord2 item = (ScanRecord2) items.get(position);
            ScanRecord2 last = (ScanRecord2) items.get(position - 1);
            String current = !item.visible ? DateFormatter.formatDate(item.item.scanTime) : "current";
            String lastGroupDate = !last.visible ? DateFormatter.formatDate(last.item.scanTime) : "last";
            return current.equals(lastGroupDate) ? "bottom" : "single";
        }
    }

    public final boolean isAllSelected() {
        // Header rows are counted so that they can be left out. Everything counts as selected when
        // the map holds at least as many keys as there are records; for example, 5 shown rows with
        // 2 headers need 3 keys. An empty list is never all selected.
        int visibleCount = 0;
        for (Object value : items) if (((ScanRecord2) value).visible) visibleCount++;
        return !items.isEmpty() && this.selectedKeys.size() >= (items.size() - visibleCount);
    }

    public final void loadCursor(ScanHistoryCursor newCursor) {
        // Passing the same cursor or null keeps the current data. Otherwise the old cursor is
        // closed before it is replaced, so the adapter owns the cursor it is given.
        if (this.cursor == newCursor || newCursor == null) return;
        if (this.cursor != null) this.cursor.close();
        this.cursor = newCursor;
        allItems.clear();
        // Each cursor row becomes a ScanHistoryItem wrapped in a record, and rows the cursor
        // cannot move to are skipped.
        for (int position = 0; position < this.cursor.getCount(); position++) {
            if (this.cursor.moveToPosition(position)) {
                ScanHistoryItem item = new ScanHistoryItem();
                ScanHistoryCursor cursor = this.cursor;
                Long itemId = cursor.getId();
                Cursor wrapped = cursor.cursor;
                String title = wrapped.getString(cursor.titleColumn);
                int contentTypeValue = wrapped.getInt(cursor.contentTypeColumn);
                // An unknown stored content-type value falls back to TEXT.
                QrContentType contentType = QrContentType.TEXT;
                for (QrContentType ct : QrContentType.values()) {
                    if (ct.value == contentTypeValue) {
                        contentType = ct;
                        break;
                    }
                }
                String content = wrapped.getString(cursor.contentColumn);
                long scanTime = wrapped.getLong(cursor.scanTimeColumn);
                int format = wrapped.getInt(cursor.formatColumn);
                // Any non-zero value in the favourite column marks the scan as a favourite.
                boolean favorite = wrapped.getInt(cursor.favoriteIdColumn) != 0;
                String label = wrapped.getString(cursor.labelColumn);
                item.id = itemId;
                item.extra = title;
                item.contentType = contentType;
                item.content = content;
                item.scanTime = scanTime;
                item.format = format;
                item.favorite = favorite;
                item.label = label;
                Long historyId = this.cursor.getId();
                ScanRecord2 historyItem = new ScanRecord2();
                historyItem.selected = false;
                historyItem.visible = false;
                // The record's own date uses the yyyy-MM-dd pattern in the device locale. Grouping
                // and header selection instead compare dates produced by DateFormatter.formatDate.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                historyItem.date = sdf.format(new Date(item.scanTime));
                historyItem.item = item;
                // The cursor id becomes the record's randomId, which is also its stable id and its
                // key in the selection map.
                historyItem.randomId = historyId;
                allItems.add(historyItem);
            }
        }
        // The stored filters are applied again without being replaced, and fromFilter is passed as
        // false. The selection map is left as it is across reloads.
        applyFilters(this.filters, false, false);
    }

    public final void applyFilters(List<HistoryFilterType> filters, boolean isInit, boolean fromFilter) {
        // An empty filter list shows every record. The stored filters are emptied and all records
        // are copied before headers are added.
        if (filters.isEmpty()) {
            this.filters.clear();
            this.filters.addAll(filters);
            this.items.clear();
            this.items.addAll(allItems);
            ArrayList newItems = new ArrayList();
            for (int i = 0; i < this.items.size(); ++i) {
                // This classification runs before any header exists, so first and single mark the
                // first record of each date run, and a header goes right before each such record.
                // For example, records dated D1, D1, D2 become header, D1, D1, header, D2.
                if (!getBackgroundType(i).equals("first") && !getBackgroundType(i).equals("single")) {
                    newItems.add(items.get(i));
                } else {
                    ScanRecord2 group = new ScanRecord2(((ScanRecord2) items.get(i)).item.scanTime);
                    newItems.add(group);
                    newItems.add(items.get(i));
                }
            }
            items.clear();
            items.addAll(newItems);
            if (listener != null) {
                // Passes whether the unfiltered list is empty, whether the shown list is empty,
                // and the caller's fromFilter flag.
                listener.updateEmptyView(allItems.isEmpty(), items.isEmpty(), fromFilter);
            }
            notifyDataSetChanged();
            return;
        }
        // A record is kept once for each filter whose content type equals its own, and records
        // keep their cursor order.
        ArrayList filteredItems = new ArrayList();
        for (Object obj : allItems) {
            ScanRecord2 historyItem = (ScanRecord2) obj;
            for (Object o : filters) {
                HistoryFilterType filterItem = (HistoryFilterType) o;
                if (historyItem.item.contentType == filterItem.contentType) {
                    filteredItems.add(historyItem);
                }
            }
        }
        // The given filters are stored only when isInit is true. Otherwise the previous ones stay,
        // and loadCursor applies those next time.
        if (isInit) {
            this.filters.clear();
            this.filters.addAll(filters);
        }

        this.items.clear();
        this.items.addAll(filteredItems);
        // Header insertion works the same way as in the unfiltered branch, here on the filtered
        // records.
        ArrayList finalItems = new ArrayList();
        for (int i = 0; i < items.size(); ++i) {
            if (!getBackgroundType(i).equals("first") && !getBackgroundType(i).equals("single")) {
                finalItems.add(items.get(i));
            } else {
                ScanRecord2 group = new ScanRecord2(((ScanRecord2) items.get(i)).item.scanTime);
                finalItems.add(group);
                finalItems.add(items.get(i));
            }
        }
        this.items.clear();
        this.items.addAll(finalItems);

        if (listener != null) {
            listener.updateEmptyView(allItems.isEmpty(), items.isEmpty(), fromFilter);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Positions outside the shown list are ignored, leaving the holder as it was.
        if (!items.isEmpty() && position >= 0 && position < items.size()) {
            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                TextView timeText = holder.timeText;
                ImageView formatIcon = holder.formatIcon;
                ImageView typeIcon = holder.typeIcon;
                TextView titleText = holder.titleText;
                ImageView checkIcon = holder.checkIcon;
                RelativeLayout itemRoot = holder.rootView;
                ScanRecord2 historyItem = (ScanRecord2) items.get(position);
                ScanHistoryItem item = historyItem.item;
                // The background shape follows the row's place in its date run, and normal covers
                // any other value.
                if (getBackgroundType(position).equals("first")) {
                    itemRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.qr_shape_item_first_bg));
                } else if (getBackgroundType(position).equals("single")) {
                    itemRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.qr_shape_item_bg));
                } else if (getBackgroundType(position).equals("bottom")) {
                    itemRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.qr_shape_item_last_bg));
                } else {
                    itemRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.qr_shape_item_normal_bg));
                }
                String extra = item.extra;
                QrContentType contentType = item.contentType;
                String label = item.label;
                // The title falls back from the extra text to the label and then to the content
                // type's own label, skipping empty or null values.
                if (!TextUtils.isEmpty(extra)) {
                    titleText.setText(extra);
                } else if (!TextUtils.isEmpty(label)) {
                    titleText.setText(label);
                } else {
                    titleText.setText(contentType.getLabel(context));
                }
                holder.contentText.setText(item.content);
                // When a file named after the history id exists in the external cache directory,
                // it replaces the type icon, with the current drawable as placeholder.
                File file = new File(context.getExternalCacheDir() + File.separator + item.id);
                if (file.exists()) {
                    Glide.with(context)
                            .load(file)
                            .placeholder(typeIcon.getDrawable())
                            .into(typeIcon);
                } else {
                    Map<QrContentType, Integer> iconMap = QrContentType.iconResIds;
                    Integer iconRes;
                    int iconResId;
                    // Content types that are missing from the icon map, or mapped to null, get the
                    // text icon.
                    if (iconMap.containsKey(contentType) && (iconRes = iconMap.get(contentType)) != null) {
                        iconResId = iconRes;
                    } else {
                        iconResId = R.drawable.ic_vector_content_type_text;
                    }
                    // Any pending Glide load for this view is cleared first, so an image requested
                    // for the row's previous use cannot replace the resource icon afterwards.
                    Glide.with(context).clear(typeIcon);
                    typeIcon.setImageResource(iconResId);
                }
                BarcodeFormat barcodeFormat = DisplayModePrefs.toBarcodeFormat(item.format);
                if (BarcodeFormat.QR_CODE == barcodeFormat) {
                    formatIcon.setImageResource(R.drawable.qr_ic_vector_format);
                } else {
                    formatIcon.setImageResource(R.drawable.qr_ic_vector_format_bar);
                }
                // A scan time of zero shows an empty time instead of a relative time.
                if (item.scanTime != 0L) {
                    timeText.setText(DateFormatter.formatRelativeTime(this.context, item.scanTime));
                } else {
                    timeText.setText("");
                }

                ImageView favorites = holder.favIcon;
                if (item.favorite) {
                    favorites.setBackgroundResource(R.drawable.qr_ic_vector_favorites);
                } else {
                    favorites.setBackgroundResource(R.drawable.qr_ic_vector_unfavorite);
                }
                // Record check icons read the selection map, and header check icons read the
                // header's own flag. Outside selection mode both are hidden.
                if (this.selectionMode) {
                    if (this.selectedKeys.containsKey(historyItem.randomId)) {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_selected);
                    } else {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_unselect);
                    }
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.GONE);
                }
            } else {
                GroupViewHolder holder = (GroupViewHolder) viewHolder;
                ScanRecord2 historyItem = (ScanRecord2) items.get(position);
                TextView timeText = holder.timeText;
                ImageView checkIcon = holder.checkIcon;
                timeText.setText(historyItem.date);
                if (this.selectionMode) {
                    if (((ScanRecord2) items.get(position)).selected) {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_selected);
                    } else {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_unselect);
                    }
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout, and any other type inflates the record layout.
        if (viewType == 0) {
            View v5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_list_group_scan_history, parent, false);
            return new GroupViewHolder(v5);
        }
        View v4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_list_item_scan_history, parent, false);
        return new ItemViewHolder(v4);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind. The selection payload updates only the check icons, and
        // any other payload also falls back to a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (payloads.contains(SelectionAdapter.selectionPayload)) {
            // Outside selection mode or with no rows, the selection payload does nothing, so check
            // icon visibility is never changed here.
            if (this.selectionMode && !this.items.isEmpty()) {
                if (holder instanceof ItemViewHolder) {
                    ImageView checkIcon = ((ItemViewHolder) holder).checkIcon;
                    Long randomId = ((ScanRecord2) items.get(position)).randomId;
                    if (this.selectedKeys.containsKey(randomId)) {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_selected);
                    } else {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_unselect);
                    }
                } else {
                    ImageView checkIcon = ((GroupViewHolder) holder).checkIcon;
                    if (((ScanRecord2) items.get(position)).selected) {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_selected);
                    } else {
                        checkIcon.setImageResource(R.drawable.qr_ic_vector_unselect);
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView checkIcon;
        public final TextView timeText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.checkIcon = itemView.findViewById(R.id.iv_check);
            this.timeText = itemView.findViewById(R.id.tv_qr_scan_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getBindingAdapterPosition returns NO_POSITION (-1) when the holder has no current
            // position, so the range check skips such taps.
            int position = this.getBindingAdapterPosition();
            // Header taps act only in selection mode and only when a listener is set.
            if (listener != null) {
                if (position >= 0 && position < getItemCount()) {
                    if (selectionMode) {
                        applyItemSelection(position);
                    }
                }
            }
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final RelativeLayout rootView;
        public final ImageView checkIcon;
        public final ImageView typeIcon;
        public final ImageView formatIcon;

        public final TextView titleText;
        public final TextView contentText;
        public final TextView timeText;
        public final ImageView favIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.view_root);
            this.checkIcon = itemView.findViewById(R.id.iv_check);
            this.typeIcon = itemView.findViewById(R.id.iv_content_type_icon);
            this.formatIcon = itemView.findViewById(R.id.iv_format_icon);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.contentText = itemView.findViewById(R.id.tv_qr_content);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.favIcon = itemView.findViewById(R.id.iv_fav);
            RelativeLayout favContainer = itemView.findViewById(R.id.rl_fav_container);
            // Taps on the favourite area go to their own listener, built with this holder, apart
            // from the row click.
            favContainer.setOnClickListener(new FavoriteClickListener(this, 2));
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = this.getBindingAdapterPosition();
            if (listener != null && position >= 0 && position < getItemCount()) {
                HistoryEmptyViewUpdater clickListener = listener;
                ScanHistoryItem item = ((ScanRecord2) items.get(position)).item;
                Fragment fragment = clickListener.fragment;
                // The click event is sent before the selection check, so it is also sent for taps
                // made in selection mode.
                EventTracker.getInstance().sendEvent("CLK_ScannedHistory", null);
                if (selectionMode) {
                    applyItemSelection(position);
                    return;
                }
                int format = item.format;
                String content = item.content;
                // The stored format is used as an index into BarcodeFormat.values(), so it must be
                // a valid ordinal or an ArrayIndexOutOfBoundsException is thrown.
                BarcodeFormat barcodeFormat = BarcodeFormat.values()[format];
                ScanResultItem result = ScanResultItem.create(fragment.getContext(), barcodeFormat, content);
                Logger2 fragmentLog = ScanHistoryFragment.log;
                Intent intent;
                // Product results open the product screen and all other results open the general
                // result screen. Both receive the format, the raw content and the from-history
                // flag.
                if (result instanceof ScanResultItem.ProductResult) {
                    intent = new Intent(fragment.getActivity(), ScanResultProductActivity.class);
                } else {
                    intent = new Intent(fragment.getActivity(), ScanResultActivity.class);
                }
                intent.putExtra("is_from_history", true);
                intent.putExtra("qr_format", item.format);
                intent.putExtra("qr_content_value", content);
                fragment.startActivity(intent);
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", result.type.name());
                params.put("source", "history");
                tracker.sendEvent("ACT_EnterScanResult", params);
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            int position = this.getBindingAdapterPosition();
            // A long click hands off to the fragment's selection callback, and its result tells
            // whether the click was consumed. False is returned when there is no listener, no
            // valid position or no callback.
            if (listener != null && position >= 0 && position < getItemCount()) {
                HistoryEmptyViewUpdater clickListener = listener;
                ScanHistoryItem item = ((ScanRecord2) items.get(position)).item;
                EventTracker.getInstance().sendEvent("ACT_EnterMultipleSelect", null);
                HistorySelectionCallback callback = clickListener.fragment.listener;
                if (callback != null) {
                    return callback.onMultiSelectStarted(HistoryAdapter.this, position);
                }
            }
            return false;
        }
    }
}
