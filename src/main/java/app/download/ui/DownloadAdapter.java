package app.download.ui;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.download3.WeatherInfo;
import app.download3.WeatherItem;
import app.download3.WeatherList;
import app.file2.UrlUtils;
import app.media.MediaCallbackAdapter;

import one.browser.video.downloader.web.navigation.R;

/**
 * The video list of the download selection dialog: one row per detected video (a group), listing
 * its variants. At most one variant of each group is selected; selectedItems holds it under the
 * group's position and selectedKeys the selected urls, so that a refreshed list can keep the
 * selection.
 */
public final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ItemViewHolder> {

    /** Payload of a rebind that only redraws a row's selection state. */
    public static final Object PAYLOAD_SELECTION = new Object();
    public static final Object SELECTION_PAYLOAD = PAYLOAD_SELECTION;

    /** A variant of this quality or above is HD. */
    public static int sizeThreshold = 720;

    /** Which downloads of the dialog are paid ones: all, none, or the HD ones. */
    public enum Mode {
        AllPro, AllFree, HDPro
    }

    /** What a new list starts with selected: nothing, the first variant of the first group, or of every group. */
    public enum SelectionStrategy {
        None, FirstGroupFirstItem, AllGroupFirstItem
    }

    /** The owner of the dialog's online playback. */
    public interface AdapterCallback {
    }

    /** Hears the number of selected groups out of all groups after each change. */
    public interface AdapterStateListener {
        void onSelectionCountChanged(int selectedCount, int totalCount);
    }

    public final Mode mode;
    public final ArrayList<WeatherList> groups = new ArrayList<>();
    public final ArrayList<WeatherList> items = groups;
    public final SparseArray<WeatherInfo> selectedItems = new SparseArray<>();
    public final SparseArray<WeatherInfo> selectedInfos = selectedItems;
    public HashSet<String> selectedKeys = new HashSet<>();
    /** Set once the user has changed the selection; a refreshed list then keeps it. */
    public boolean keepSelection;
    public boolean isFromSupportedSite;
    public AdapterStateListener stateListener;
    public AdapterCallback callbackHolder;
    public final ItemViewHolder.SelectionListener selectionListener = new SelectionCallback(this);

    public DownloadAdapter(Mode mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public final ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_select_group, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.selectionListener = selectionListener;
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.contains(PAYLOAD_SELECTION)) {
            bindSelection(holder, position);
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public final void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ArrayList list = groups.get(position).items;
        WeatherInfo first = list.isEmpty() ? null : ((WeatherItem) list.get(0)).info;
        holder.titleView.setText(first == null ? "" : TextUtils.isEmpty(first.description) ? first.name : first.description);
        holder.actionView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        holder.actionView.setOnClickListener(new PlayClickListener(holder, selectedItems, position, list));
        if (first != null) {
            holder.itemView.setOnClickListener(new SelectClickListener(holder, (WeatherItem) list.get(0), position));
        }
        holder.itemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (Object o : list) {
            WeatherItem item = (WeatherItem) o;
            TextView variantView = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, holder.itemsLayout, false);
            variantView.setText(variantLabel(item.info));
            variantView.setOnClickListener(new ToggleClickListener(holder, item, position));
            holder.itemsLayout.addView(variantView);
        }
        bindSelection(holder, position);
    }

    /** Ticks the row when its group has a selection and marks the selected variant. */
    public final void bindSelection(ItemViewHolder holder, int position) {
        WeatherInfo selected = selectedItems.get(position);
        holder.checkView.setImageResource(selected != null ? R.drawable.flag_on : R.drawable.flag_off);
        ArrayList list = groups.get(position).items;
        for (int i = 0; i < holder.itemsLayout.getChildCount() && i < list.size(); i++) {
            WeatherInfo info = ((WeatherItem) list.get(i)).info;
            boolean isSelected = selected != null && info != null && selected.key != null && selected.key.equals(info.key);
            TextView variantView = (TextView) holder.itemsLayout.getChildAt(i);
            variantView.setSelected(isSelected);
            // The selected variant is shown in the accent blue, the others in the plain text colour.
            variantView.setTextColor(isSelected ? 0xFF1E88E5 : 0xFF212121);
        }
    }

    /** The variant's quality and size, e.g. "720P · 12.5 MB". */
    public final String variantLabel(WeatherInfo info) {
        if (info == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (info.temperature > 0) {
            sb.append(info.temperature).append('P');
        }
        if (info.updateTime > 0) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(UrlUtils.formatSize(info.updateTime));
        }
        return sb.toString();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        /** What a row's taps do: select a variant, or play one online. */
        public interface SelectionListener {
            void toggleSelection(WeatherItem item, int position);

            void playDownload(WeatherInfo downloadResult);
        }

        public final ImageView checkView;
        public final TextView titleView;
        public final ImageView actionView;
        public final LinearLayout itemsLayout;
        public SelectionListener selectionListener;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.iv_group_check);
            titleView = itemView.findViewById(R.id.tv_group_title);
            actionView = itemView.findViewById(R.id.iv_group_play);
            itemsLayout = itemView.findViewById(R.id.ll_group_items);
        }
    }
}
