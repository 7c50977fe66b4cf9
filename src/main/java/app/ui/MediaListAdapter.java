package app.ui;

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

import app.browser.videolist.FragmentHolder;
import app.download3.DownloadTask;
import app.download3.TaskCollection;
import app.download3.TaskHolder;
import app.file2.UrlUtils;
import app.util.CallbackAdapter;

import one.browser.video.downloader.web.navigation.R;

/**
 * The video list of the media selection page: one row per detected video (a TaskCollection),
 * listing its variants. At most one variant of each row is selected; selectedTasks holds it under
 * the row's position and selectedKeys the selected urls, so that a refreshed list can keep the
 * selection once selectionDirty is set.
 */
public final class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.ListHost> {

    /** Payload of a rebind that only redraws a row's selection state. */
    public static final Object SELECTION_PAYLOAD = new Object();

    /** A variant of this quality or above is HD. */
    public static int hdThreshold = 720;

    /** Which downloads of the page are paid ones: all, none, or the HD ones. */
    public enum DownloadMode {
        AllPro, AllFree, HDPro
    }

    /** What a new list starts with selected: nothing, the first variant of the first row, or of every row. */
    public enum SelectionMode {
        None, FirstGroupFirstItem, AllGroupFirstItem
    }

    public final DownloadMode downloadMode;
    public final ArrayList holders = new ArrayList();
    public final SparseArray<DownloadTask> selectedTasks = new SparseArray<>();
    public HashSet<String> selectedKeys = new HashSet<>();
    /** Set once the selection was changed; a refreshed list then keeps it. */
    public boolean selectionDirty;
    public boolean isSpecialReferrer;
    public CallbackAdapter selectionCallback;
    public FragmentHolder onItemActionListener;
    public final SelectionHandler selectionHandler = new SelectionHandler(this);

    public MediaListAdapter(DownloadMode downloadMode) {
        this.downloadMode = downloadMode;
    }

    @Override
    public final int getItemCount() {
        return holders.size();
    }

    @NonNull
    @Override
    public final ListHost onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_select_group, parent, false);
        ListHost host = new ListHost(view);
        host.selectionHandler = selectionHandler;
        return host;
    }

    @Override
    public final void onBindViewHolder(@NonNull ListHost host, int position, @NonNull List<Object> payloads) {
        if (payloads.contains(SELECTION_PAYLOAD)) {
            bindSelection(host, position);
            return;
        }
        super.onBindViewHolder(host, position, payloads);
    }

    @Override
    public final void onBindViewHolder(@NonNull ListHost host, int position) {
        ArrayList list = ((TaskCollection) holders.get(position)).holders;
        DownloadTask first = list.isEmpty() ? null : ((TaskHolder) list.get(0)).task;
        // A name given through rename is kept in tempPath and wins over the detected file name.
        host.titleView.setText(first == null ? "" : TextUtils.isEmpty(first.tempPath) ? first.fileName : first.tempPath);
        host.playView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        host.playView.setOnClickListener(new SelectionClickListener(host, selectedTasks, position, list));
        host.renameView.setVisibility(first == null ? View.GONE : View.VISIBLE);
        if (first != null) {
            host.itemView.setOnClickListener(new ItemClickListener(host, (TaskHolder) list.get(0), position));
            host.renameView.setOnClickListener(new RenameClickListener(host, position, first));
        }
        host.itemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(host.itemView.getContext());
        for (Object o : list) {
            TaskHolder item = (TaskHolder) o;
            TextView variantView = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, host.itemsLayout, false);
            variantView.setText(variantLabel(item.task));
            variantView.setOnClickListener(new ItemClickListener(host, item, position));
            host.itemsLayout.addView(variantView);
        }
        bindSelection(host, position);
    }

    /** Ticks the row when it has a selection and marks the selected variant. */
    public final void bindSelection(ListHost host, int position) {
        DownloadTask selected = selectedTasks.get(position);
        host.checkView.setImageResource(selected != null ? R.drawable.flag_on : R.drawable.flag_off);
        ArrayList list = ((TaskCollection) holders.get(position)).holders;
        for (int i = 0; i < host.itemsLayout.getChildCount() && i < list.size(); i++) {
            DownloadTask task = ((TaskHolder) list.get(i)).task;
            boolean isSelected = selected != null && task != null && selected.url != null && selected.url.equals(task.url);
            TextView variantView = (TextView) host.itemsLayout.getChildAt(i);
            variantView.setSelected(isSelected);
            // The selected variant is shown in the accent blue, the others in the plain text colour.
            variantView.setTextColor(isSelected ? 0xFF1E88E5 : 0xFF212121);
        }
    }

    /** The variant's quality and size, e.g. "720P · 12.5 MB". */
    public final String variantLabel(DownloadTask task) {
        if (task == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (task.progress > 0) {
            sb.append(task.progress).append('P');
        }
        if (task.totalSize > 0) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(UrlUtils.formatSize(task.totalSize));
        }
        return sb.toString();
    }

    public static final class ListHost extends RecyclerView.ViewHolder {
        public final ImageView checkView;
        public final TextView titleView;
        public final ImageView renameView;
        public final ImageView playView;
        public final LinearLayout itemsLayout;
        /** The row's content; a play tap counts only while it is shown. */
        public final View contentView;
        public SelectionHandler selectionHandler;

        public ListHost(@NonNull View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.iv_group_check);
            titleView = itemView.findViewById(R.id.tv_group_title);
            renameView = itemView.findViewById(R.id.iv_group_rename);
            playView = itemView.findViewById(R.id.iv_group_play);
            itemsLayout = itemView.findViewById(R.id.ll_group_items);
            contentView = itemView;
        }
    }
}
