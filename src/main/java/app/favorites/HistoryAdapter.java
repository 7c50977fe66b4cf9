/*
 * Backs a scan-history list that shows stored scans grouped by day, with a date header before each
 * group and an optional multi-select mode. swapCursor copies every row of a HistoryCursor into
 * cursorItems. refreshItems then builds the displayed items list from them, applying the
 * content-type filters and inserting a header wherever getBackgroundPosition reports the start of
 * a date group. Entries whose enabled flag is set are headers bound by HeaderViewHolder, and the
 * rest are scan rows bound by ItemViewHolder. Selection lives in selectedIds, keyed by each row's
 * seed, plus each header's synced flag, which marks its whole group as checked.
 */
package app.favorites;

import one.browser.video.downloader.web.navigation.R;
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

import analytics.Analytics;
import app.media.MediaCallbackAdapter;
import app.qrcode.HistoryFilterType;
import app.qrcode.QrContentType;
import app.qrcode.QrScanHistoryItem;
import app.qrcode.ScanHistorySession;
import app.qrcode.ResultHandler;
import app.qrscan.MultiClickListener;
import app.qrscan.ScanHistoryFragment;
import app.qrscan.ScanHistoryFragment.HistoryAdapterListener;
import com.google.zxing.BarcodeFormat;
import androidx.core.content.ContextCompat;
import app.history.db.HistoryCursor;
import app.lifecycle2.Logger2;
import app.prefs.DisplayModePrefs;
import ui.DateFormatter;

public final class HistoryAdapter extends SelectableAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyChecker {
    public static final Logger2 logger = new Logger2("NewHistoriesAdapter");
    /**
     * Selected scan rows, mapped from seed to item. Only entries with enabled false are ever put
     * here, so its size counts checked rows and never headers, which isAllSelected relies on.
     */
    public final HashMap<Long, QrScanHistoryItem> selectedIds;
    public final Context context;
    public final FavoriteDao dataManager;
    /**
     * Every row read from the current cursor, in cursor order, unfiltered and without header
     * entries; refreshItems always rebuilds items from this list.
     */
    public final ArrayList<ScanHistorySession> cursorItems = new ArrayList<>();
    /**
     * Raw list of HistoryFilterType values last saved by refreshItems; swapCursor passes it back
     * in so a new cursor keeps the same filter. Empty means no filter.
     */
    public final ArrayList filters = new ArrayList<>();
    /**
     * Typed as the empty SelectionListener but cast to HistoryAdapterListener wherever it is used,
     * so any other implementation fails with ClassCastException on the first click or data change.
     */
    public SelectionListener listener;
    public HistoryCursor cursor;
    /**
     * Displayed list: filtered rows with header entries inserted, indexed by the positions
     * RecyclerView passes in.
     */
    public final ArrayList<ScanHistorySession> items = new ArrayList<>();
    /**
     * While true, isEmpty2 reports the list as not empty even when no rows are present.
     */
    public boolean loading;
    public interface SelectionListener { }
    public HistoryAdapter(Context context) {
        this.context = context;
        selectedIds = new HashMap<>();
        dataManager = new FavoriteDao(context);
        // Stable ids come from each entry's seed through getItemId, so seeds need to be distinct
        // across all displayed entries.
        setHasStableIds(true);
    }
    @Override
    public boolean isEmpty2() {
        if(loading) {
            return false;
        }
        // Otherwise empty means no cursor has been set or nothing is displayed, the same condition
        // under which getItemCount returns 0.
        return (cursor == null || items.isEmpty() ? 0 : items.size()) <= 0;
    }
    @Override
    public void rebuildSelection() {
        if(items.isEmpty()) {
            return;
        }
        // Selects everything: every header is marked checked and every scan row goes into
        // selectedIds, replacing the earlier selection. No change notification is sent here.
        selectedIds.clear();
        for (ScanHistorySession item : items) {
            if (item.enabled) {
                item.synced = true;
            } else {
                selectedIds.put(item.seed, item.item);
            }
        }
    }
    @Override
    public boolean toggleItem(int position) {
        if (cursor == null || items.isEmpty()) {
            return false;
        }

        // position must be a valid index into items; there is no range check on this path.
        ScanHistorySession historyDatum = items.get(position);
        Long itemId = historyDatum.seed;

        if (historyDatum.enabled) {
            // A header toggles every row of its date group
            int containsSize = 1;

            // The whole list is scanned, not just the entries after the header, so rows match by
            // their date alone wherever they sit.
            for (ScanHistorySession historyDatum2 : items) {

                // A row belongs to the group when its scan time, formatted by DateFormatter, equals
                // the header's date string.
                if (DateFormatter.formatDate(historyDatum2.item.scanTime).equals(historyDatum.date) && !historyDatum2.enabled) {
                    containsSize++;
                    // synced is the header's current checked state: a checked header removes its
                    // group's rows from the selection, an unchecked one adds them, and the flag is
                    // flipped afterwards.
                    if (historyDatum.synced) {
                        selectedIds.remove(historyDatum2.seed);
                    } else {
                        selectedIds.put(historyDatum2.seed, historyDatum2.item);
                    }
                }
            }
            historyDatum.synced = !historyDatum.synced;
            // The range starts at the header and covers it plus its counted rows, which fits the
            // group because refreshItems places a group's rows directly after its header. Example:
            // a header at 4 with three rows gives containsSize 4 and refreshes positions 4 to 7.
            this.notifyItemRangeChanged(position, containsSize);
            return true;
        } else {
            // A scan row only flips its own membership; its header's synced flag is not touched on
            // this path.
            if (selectedIds.containsKey(itemId)) {
                selectedIds.remove(itemId);
            } else {

                selectedIds.put(itemId, historyDatum.item);
            }
            // Rebinds every visible entry, not only the toggled row.
            this.notifyDataSetChanged();
            return true;
        }

    }
    @Override
    public boolean clearSelection() {
        // With nothing selected, it returns false and leaves the header flags as they are.
        // Otherwise it clears the rows and unchecks every header, without notifying the adapter.
        if (selectedIds.isEmpty()) {
            return false;
        } else {
            selectedIds.clear();

            for (ScanHistorySession item : items) {
                if (item.enabled) {
                    item.synced = false;
                }
            }
            return true;
        }
    }
    @Override
    public int getItemCount() {
        // Reports 0 whenever no cursor is set, even if items still holds entries.
        return cursor == null || items.isEmpty() ? 0 : items.size();
    }
    @Override
    public long getItemId(int i) {
        // Returns -1 when no cursor is set or the list is empty; otherwise the entry's seed.
        return cursor == null || items.isEmpty() ? -1 : items.get(i).seed;
    }
    @Override
    public int getItemViewType(int i) {
        // View type 0 is a header and 1 a scan row; onCreateViewHolder picks the layout and holder
        // class from the same values.
        return items.get(i).enabled ? 0 : 1;
    }
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView contentText;
        public TextView titleText;
        public RelativeLayout container;
        public ImageView qrIcon;
        public ImageView formatIcon;
        public ImageView selectIcon;
        public TextView timeText;
        public ImageView moreIcon;
        public ItemViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container_qr_item);
            selectIcon = view.findViewById(R.id.iv_select);
            qrIcon = view.findViewById(R.id.iv_qr_icon);
            formatIcon = view.findViewById(R.id.iv_qr_format);

            titleText = view.findViewById(R.id.tv_qr_title);
            contentText = view.findViewById(R.id.tv_qr_content);
            timeText = view.findViewById(R.id.tv_qr_time);
            moreIcon = view.findViewById(R.id.iv_more);
            RelativeLayout checkView = view.findViewById(R.id.container_check);

            // Only the check-box area goes through MultiClickListener; the rest of the row uses
            // this holder's own click and long-click handlers.
            checkView.setOnClickListener(new MultiClickListener(this, 28));
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            HistoryAdapter adapter = HistoryAdapter.this;

            // getBindingAdapterPosition is negative for a holder that is no longer bound, and the
            // upper bound guards against a list that shrank since binding; without a listener,
            // clicks are ignored.
            if (adapter.listener != null && bindingAdapterPosition >= 0 && bindingAdapterPosition < adapter.getItemCount()) {
                QrScanHistoryItem item = adapter.items.get(bindingAdapterPosition).item;
                HistoryAdapterListener historyListener = (HistoryAdapterListener) adapter.listener;
                Analytics.getInstance().sendEvent("CLK_ScannedHistory", null);
                // In selection mode a click only toggles the row through toggleSelectionAt, and no
                // result screen opens.
                if (adapter.selectionMode) {
                    adapter.toggleSelectionAt(bindingAdapterPosition);
                } else {
                    // item.format is used as an index into BarcodeFormat.values(), so it must be a
                    // valid ordinal or this throws ArrayIndexOutOfBoundsException.
                    BarcodeFormat barcodeFormat = BarcodeFormat.values()[item.format];
                    Fragment fragment = historyListener.this$0;
                    Context fragmentContext = fragment.getContext();
                    String content = item.content;
                    ResultHandler resultHandler = ResultHandler.create(fragmentContext, content, barcodeFormat);
                    Logger2 fragmentLogger = ScanHistoryFragment.logger;
                    Intent intent;
                    // ResultHandler.create classifies the content. A ProductResult opens the
                    // product result screen and any other handler opens the generic one, both with
                    // the same three extras.
                    if (resultHandler instanceof ResultHandler.ProductResult) {
                        intent = new Intent(fragment.getActivity(), ScanResultProductActivity.class);
                    } else {
                        intent = new Intent(fragment.getActivity(), ScanResultActivity.class);
                    }
                    intent.putExtra("is_from_history", true);
                    intent.putExtra("qr_format", item.format);
                    intent.putExtra("qr_content_value", content);
                    fragment.startActivity(intent);
                    Analytics analytics = Analytics.getInstance();
                    HashMap<String, String> map = new HashMap<>();
                    // The event records the handler's type name and marks history as the entry
                    // point.
                    map.put("type", resultHandler.type.name());
                    map.put("source", "history");
                    analytics.sendEvent("ACT_EnterScanResult", map);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            HistoryAdapter adapter = HistoryAdapter.this;
            boolean handled = false;

            if (adapter.listener != null && bindingAdapterPosition >= 0 && bindingAdapterPosition < adapter.getItemCount()) {
                QrScanHistoryItem item = adapter.items.get(bindingAdapterPosition).item;
                HistoryAdapterListener historyListener = (HistoryAdapterListener) adapter.listener;
                Analytics.getInstance().sendEvent("ACT_EnterMultipleSelect", null);
                ScanHistoryFragment.MultiSelectHandler multiSelectHandler = historyListener.this$0.multiSelectHandler;
                if (multiSelectHandler != null) {
                    // The press is consumed only when the fragment has a multi-select handler and
                    // that handler reports multi-select started; otherwise false lets the long
                    // press pass through.
                    handled = multiSelectHandler.onStartMultiSelect(adapter, bindingAdapterPosition);
                }
            }
            return handled;
        }
    }
    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView dateText;
        public HeaderViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_select);
            dateText = view.findViewById(R.id.tv_qr_date);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            // Header clicks do nothing outside selection mode; inside it they go through
            // toggleSelectionAt like row clicks.
            if (HistoryAdapter.this.listener != null && bindingAdapterPosition >= 0 && bindingAdapterPosition < HistoryAdapter.this.getItemCount()) {
                if (HistoryAdapter.this.selectionMode) {
                    HistoryAdapter.this.toggleSelectionAt(bindingAdapterPosition);
                }
            }
        }
    }
    // Tells where a row sits within its date group: "first", "normal", "bottom" or "single"
    public String getBackgroundPosition(int linePosition) {
        // Header entries are compared by these placeholder strings instead of a date, and the
        // current, previous and next placeholders all differ, so two neighbouring headers never
        // share a group.
        String currentDate = "current";
        String before = "last";
        String after = "next";
        String resultStr;
        ScanHistorySession orNull;
        // Edge branch for position 0 and the last position: position 0 only looks ahead, and the
        // last position only looks back.
        if (linePosition <= 0 || linePosition >= getItemCount() - 1) {
            if (linePosition == 0) {
                orNull = items.get(linePosition);
                if (items.size() == 1) {
                    return "single";
                } else {
                    ScanHistorySession linePositione = items.get(linePosition + 1);
                    resultStr = !orNull.enabled ? DateFormatter.formatDate(orNull.item.scanTime) : currentDate;
                    String d = !linePositione.enabled ? DateFormatter.formatDate(linePositione.item.scanTime) : after;
                    // Example: rows dated day 1, day 1, day 2 with no headers give first at 0,
                    // bottom at 1 (same as previous, not next) and single at 2 (differs from
                    // previous).
                    return resultStr.equals(d) ? "first" : "single";
                }
            }
            orNull = items.get(linePosition);
            ScanHistorySession linePositione = items.get(linePosition - 1);
            resultStr = !orNull.enabled ? DateFormatter.formatDate(orNull.item.scanTime) : currentDate;
            String d = !linePositione.enabled ? DateFormatter.formatDate(linePositione.item.scanTime) : before;
            // The last entry is bottom when it shares its predecessor's date, otherwise single.
            return resultStr.equals(d) ? "bottom" : "single";
        }
        ScanHistorySession extraResult = items.get(linePosition);
        ScanHistorySession x = items.get(linePosition + 1);
        ScanHistorySession scanHistorySession = items.get(linePosition - 1);
        resultStr = !extraResult.enabled ? DateFormatter.formatDate(extraResult.item.scanTime) : currentDate;
        currentDate = !scanHistorySession.enabled ? DateFormatter.formatDate(scanHistorySession.item.scanTime) : before;
        after = !x.enabled ? DateFormatter.formatDate(x.item.scanTime) : after;
        // Middle entries: same date as both neighbours gives normal, only the previous gives
        // bottom, only the next gives first, and neither gives single.
        if (resultStr.equals(currentDate)) {
            return !resultStr.equals(after) ? "bottom" : "normal";
        } else {
            return !resultStr.equals(after) ? "single" : "first";
        }
    }

    public boolean isAllSelected() {
        int i = 0;
        for (ScanHistorySession datum : items) {
            if (datum.enabled) {
                i++;
            }
        }
        // Headers are left out of the target count. Example: 7 entries, 2 of them headers, need at
        // least 5 selected ids. An empty list is never all selected.
        return !items.isEmpty() && selectedIds.size() >= items.size() - i;
    }
    public void swapCursor(HistoryCursor cursor) {
        // Passing the current cursor again, or null, does nothing. Otherwise the old cursor is
        // closed before it is replaced, so callers must stop using it.
        if(this.cursor != cursor && cursor != null) {
            if(this.cursor != null) {
                this.cursor.close();
            }
            this.cursor = cursor;
            // selectedIds is not cleared, so its seed keys stay selected for rows with the same
            // ids in the new cursor.
            cursorItems.clear();
            for (int i = 0; i < this.cursor.getCount(); i++) {
                // Rows the cursor cannot move to are skipped.
                if (this.cursor.moveToPosition(i)) {
                    HistoryCursor historyCursor = this.cursor;
                    long itemId = historyCursor.getId();
                    Cursor rawCursor = historyCursor.cursor;
                    String rawText = rawCursor.getString(historyCursor.rawTextColumn);
                    QrContentType contentType = QrContentType.fromValue(rawCursor.getInt(historyCursor.contentTypeColumn));
                    String content = rawCursor.getString(historyCursor.contentColumn);
                    long scanTime = rawCursor.getLong(historyCursor.scanTimeColumn);
                    int format = rawCursor.getInt(historyCursor.formatColumn);
                    boolean isFavorite = rawCursor.getInt(historyCursor.favoriteColumn) != 0;
                    String label = rawCursor.getString(historyCursor.labelColumn);
                    final QrScanHistoryItem item = new QrScanHistoryItem();
                    item.id = itemId;
                    item.rawText = rawText;
                    item.contentType = contentType;
                    item.content = content;
                    item.scanTime = scanTime;
                    item.format = format;
                    item.isFavorite = isFavorite;
                    item.label = label;
                    final Long id = this.cursor.getId();
                    final ScanHistorySession newHistoryDatum = new ScanHistorySession();
                    newHistoryDatum.synced = false;
                    newHistoryDatum.enabled = false;
                    SimpleDateFormat theDayOfWeekFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String formatted = theDayOfWeekFormat.format(new Date(item.scanTime));
                    newHistoryDatum.date = formatted;
                    newHistoryDatum.item = item;
                    // The cursor id becomes the seed used for stable ids and selection keys.
                    newHistoryDatum.seed = id;
                    cursorItems.add(newHistoryDatum);
                }
            }
            // Re-applies the saved filters without re-saving them (z false) and passes false on as
            // z2 to onDataChanged.
            refreshItems(false, false, this.filters);
        }
    }
    // Applies the type filters and puts a date header before each first or single row of a date group
    public void refreshItems(boolean z, boolean z2, List list) {
        // An empty filter list shows every cursor row and always clears the saved filters,
        // whatever z is.
        if (list.isEmpty()) {
            filters.clear();
            filters.addAll(list);
            items.clear();
            items.addAll(cursorItems);

            ArrayList list1 = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // getBackgroundPosition runs on the header-free list here, so first or single
                // marks the first row of a date group, and a header built from that row's scan
                // time goes in front of it. Example: rows day 1, day 1, day 2 become header, row,
                // row, header, row.
                if (getBackgroundPosition(i).equals("first") || getBackgroundPosition(i).equals("single")) {
                    list1.add(new ScanHistorySession(items.get(i).item.scanTime));
                    list1.add(items.get(i));
                } else {
                    list1.add(items.get(i));
                }
            }
            items.clear();
            items.addAll(list1);
            // The listener learns whether the cursor had no rows, whether nothing is displayed,
            // and the caller's z2 flag.
            if (listener != null) {
                ((HistoryAdapterListener) listener).onDataChanged(cursorItems.isEmpty(), items.isEmpty(), z2);
            }
            notifyDataSetChanged();
            return;
        }
        ArrayList list2 = new ArrayList();
        // A row is added once for each filter entry whose contentType equals its own.
        for (ScanHistorySession x : cursorItems) {
            for (Object filterType : list) {
                if (x.item.contentType == ((HistoryFilterType) filterType).contentType) {
                    list2.add(x);
                }
            }
        }
        // Only when z is true do these filters become the saved ones that later cursor swaps
        // re-apply; with z false the filtered view lasts until the next swapCursor.
        if (z) {
            filters.clear();
            filters.addAll(list);
        }
        items.clear();
        items.addAll(list2);

        ArrayList list1 = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (getBackgroundPosition(i).equals("first") || getBackgroundPosition(i).equals("single")) {
                list1.add(new ScanHistorySession(items.get(i).item.scanTime));
                list1.add(items.get(i));
            } else {
                list1.add(items.get(i));
            }
        }
        items.clear();
        items.addAll(list1);

        if (listener != null) {
            ((HistoryAdapterListener) listener).onDataChanged(cursorItems.isEmpty(), items.isEmpty(), z2);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty list or an out-of-range position binds nothing and leaves the holder's previous
        // content.
        if (items.isEmpty()) {
            return;
        }
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder postsHolder = (ItemViewHolder) holder;
            final ScanHistorySession datum = items.get(position);
            final QrScanHistoryItem item = datum.item;

            // The shape follows the row's place in its date group; because the group's header
            // precedes it, the first row after a header always gets first or single.
            String backgroundPosition = getBackgroundPosition(position);
            if (backgroundPosition.equals("first")) {
                postsHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.item_bg_larger_radius));
            } else if (backgroundPosition.equals("single")) {
                postsHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.item_bg_radius));
            } else if (backgroundPosition.equals("bottom")) {
                postsHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.item_bg_larger_radius_corner));
            } else {
                postsHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.transparent));
            }

            // Title priority: raw text, then the label, then the content type's own label.
            if (!TextUtils.isEmpty(item.rawText)) {
                postsHolder.titleText.setText(item.rawText);
            } else {
                if (TextUtils.isEmpty(item.label)) {
                    postsHolder.titleText.setText(item.contentType.getLabel(context));
                } else {
                    postsHolder.titleText.setText(item.label);
                }
            }
            postsHolder.contentText.setText(item.content);

            // A file in the external cache named after the item id serves as the thumbnail, with
            // the current drawable kept as placeholder while Glide loads it.
            File tempFile = new File(context.getExternalCacheDir() + File.separator + item.id);
            if (tempFile.exists()) {
                Context context1 = context;
                Glide.with(context1).load(tempFile).placeholder(postsHolder.qrIcon.getDrawable()).into(postsHolder.qrIcon);
            } else {
                // Clearing the Glide request stops an earlier load for a recycled holder from
                // overwriting the type icon set next.
                Glide.with(context).clear(postsHolder.qrIcon);
                postsHolder.qrIcon.setImageResource(item.contentType.getIconRes());
            }

            // Only QR_CODE gets the QR format icon; every other format shares the barcode icon.
            BarcodeFormat barcodeFormat = DisplayModePrefs.toBarcodeFormat(item.format);
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                postsHolder.formatIcon.setImageResource(R.drawable.ic_lib_format_qr);
            } else {
                postsHolder.formatIcon.setImageResource(R.drawable.ic_lib_format_barcode);
            }

            // A scan time of 0 shows no time text.
            if (item.scanTime != 0) {
                postsHolder.timeText.setText(DateFormatter.formatRelativeTime(context, item.scanTime));
            } else {
                postsHolder.timeText.setText("");
            }

            if (item.isFavorite) {
                postsHolder.moreIcon.setBackgroundResource(R.drawable.ic_lib_more_star);
            } else {
                postsHolder.moreIcon.setBackgroundResource(R.drawable.ic_lib_more_gray);
            }

            // The checkbox state comes from selectedIds by seed; outside selection mode the
            // checkbox is hidden.
            if (selectionMode) {
                if (selectedIds.containsKey(datum.seed)) {
                    postsHolder.selectIcon.setImageResource(R.drawable.ic_lib_checkbox_enabled);
                } else {
                    postsHolder.selectIcon.setImageResource(R.drawable.ic_lib_checkbox_disabled);
                }
                postsHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                postsHolder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            HeaderViewHolder myHolder = (HeaderViewHolder) holder;
            final ScanHistorySession x = items.get(position);
            myHolder.dateText.setText(x.date);
            if (selectionMode) {
                // A header's checkbox shows its synced flag, not the state of its rows.
                if (items.get(position).synced) {
                    myHolder.icon.setImageResource(R.drawable.ic_lib_checkbox_enabled);
                } else {
                    myHolder.icon.setImageResource(R.drawable.ic_lib_checkbox_disabled);
                }
                myHolder.icon.setVisibility(View.VISIBLE);
            } else {
                myHolder.icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 from getItemViewType gets the header layout; any other type gets the scan row
        // layout.
        if (viewType == 0) {
            view = MediaCallbackAdapter.inflateView(parent,R.layout.item_scan_type,parent,false);
            return new HeaderViewHolder(view);
        } else {
            view = MediaCallbackAdapter.inflateView(parent,R.layout.item_scan_history,parent,false);
            return new ItemViewHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // SELECTION_PAYLOAD only refreshes checkbox icons, skipping the background, text and image
        // work, and does nothing outside selection mode. Any other payload does a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (payloads.contains(SELECTION_PAYLOAD)) {
            if (!selectionMode) {
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder postsHolder = (ItemViewHolder) holder;
                if (selectedIds.containsKey(items.get(position).seed)) {
                    postsHolder.selectIcon.setImageResource(R.drawable.ic_lib_checkbox_enabled);
                } else {
                    postsHolder.selectIcon.setImageResource(R.drawable.ic_lib_checkbox_disabled);
                }
            } else {
                HeaderViewHolder myHolder = (HeaderViewHolder) holder;
                if (items.get(position).synced) {
                    myHolder.icon.setImageResource(R.drawable.ic_lib_checkbox_enabled);
                } else {
                    myHolder.icon.setImageResource(R.drawable.ic_lib_checkbox_disabled);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }
}
