/*
 * Renders a file path as a breadcrumb: a storage-root label followed by a horizontal list of
 * folder segments. setPath finds the first storage root from StorageUtils that prefixes the path,
 * labels it as internal storage (first entry) or SD card (any later entry), and splits the rest on
 * "/" into segments. The segment list goes to PathAdapter through a DiffUtil pass. The deepest
 * entry is drawn bold in the current-path color; ancestors are drawn normal with a trailing arrow.
 * When there are no segments, the root label itself takes the current-path styling.
 */
package com.jalnolin.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.FormatHelper;
import app.dispatch2.ViewClickHandler;
import app.dispatch4.ActionClickListener;
import app.file2.StorageUtils;
import app.geometry.model.Label2;
import app.ui.clicks.ItemClickListener;

import io.bidmachine.M_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class DirectoryPathView extends FrameLayout {
    public PathListener listener;
    public final TextView label;
    public final View separator;
    public final RecyclerView recyclerView;

    public final PathAdapter adapter;

    /**
     * Set only when setPath finds a matching storage root; otherwise it and currentLabel keep the
     * values from the previous call.
     */
    public String currentPath;
    public String currentLabel;


    public void setListener(PathListener listener) {
        this.listener = listener;
    }

    public DirectoryPathView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);

        View view = LayoutInflater.from(ctx).inflate(R.layout.view_directory_path, this, true);
        view.findViewById(R.id.iv_path_back).setOnClickListener(new ActionClickListener(DirectoryPathView.this, 26));
        view.findViewById(R.id.ll_path_storage).setOnClickListener(new ViewClickHandler(DirectoryPathView.this, 24));

        TextView label = view.findViewById(R.id.tv_path_storage);
        this.label = label;
        View separator = view.findViewById(R.id.iv_path_storage_arrow);
        this.separator = separator;
        RecyclerView recyclerView = view.findViewById(R.id.rv_path_segments);
        // Horizontal, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false));


        PathAdapter adapter = new PathAdapter();
        adapter.itemListener = new M_2(this, 8);
        recyclerView.setAdapter(adapter);

        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * The path is expected to start with one of the storage roots; if none matches, no segments
     * are shown and the root label is not updated.
     */
    public void setPath(String path) {
        String cleanPath;
        if (path.endsWith("/")) {
            cleanPath = FormatHelper.substringTrimmed(1, 0, path);
        } else {
            cleanPath = path;
        }

        List<Label2> externalStorages = StorageUtils.getExternalStorages();

        ArrayList<String> segments = new ArrayList<>();
        int index = 0;

        // Roots are tried in list order and the first prefix match wins, so the position of a root
        // in the list decides whether it is labelled internal or SD card.
        while (index < externalStorages.size()) {
            String storage = externalStorages.get(index).value;

            if (cleanPath.startsWith(storage)) {
                currentPath = storage;

                if (index == 0) {
                    currentLabel = getContext().getString(R.string.internal_storage);
                } else {
                    currentLabel = getContext().getString(R.string.sd_card_storage);
                }

                // A path equal to the root yields no segments. For root "/storage/emulated/0" (19
                // chars) and path "/storage/emulated/0/Download/Videos", substring(20) skips the
                // joining slash and gives "Download/Videos", which splits into ["Download",
                // "Videos"].
                if (cleanPath.length() > storage.length()) {
                    String remainder = cleanPath.substring(storage.length() + 1);
                    segments.addAll(Arrays.asList(remainder.split("/")));
                }
                break;
            }
            index++;
        }

        // The diff must be computed while adapter.items still holds the old list. The new list
        // must be assigned before dispatchUpdatesTo, so that rebinds triggered by the dispatch
        // read the new segments.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new PathAdapter.PathDiffCallback(segments, adapter.items));
        adapter.items = segments;
        diff.dispatchUpdatesTo(adapter);

        label.setText(currentLabel);

        // With segments present, the root is an ancestor and is drawn like one, with its arrow
        // shown. Scrolling to the last position keeps the deepest folder in view on long paths.
        if (!segments.isEmpty()) {
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.path_text_ancestor));
            label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            separator.setVisibility(View.VISIBLE);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.path_text_current));
            label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            separator.setVisibility(View.GONE);
        }
    }

    public static final class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {
        /**
         * Null until the first setPath call; getItemCount treats null as an empty list.
         */
        public List<String> items;
        public PathItemListener itemListener;

        @Override
        public final int getItemCount() {
            List<String> items = this.items;
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
            String item = items.get(position);
            // Only the final segment counts as current, which is why PathDiffCallback marks
            // contents as changed when an item's last-ness changes.
            boolean isLast = position == items.size() - 1;

            TextView label = holder.nameView;
            label.setText(item);
            View arrow = holder.arrowView;

            if (isLast) {
                label.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.path_text_current));
                label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                arrow.setVisibility(View.GONE);
            } else {
                label.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.path_text_ancestor));
                label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                arrow.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public final PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_path_segment, parent, false);
            return new PathViewHolder(view);
        }

        public interface PathItemListener {
            void onPathItemClick(int position);
        }

        public final class PathViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final View arrowView;

            public PathViewHolder(View view) {
                super(view);

                nameView = view.findViewById(R.id.tv_path_segment);
                arrowView = view.findViewById(R.id.th_iv_arrow);
                view.setOnClickListener(new ItemClickListener(this, 1));
            }
        }

        public static final class PathDiffCallback extends DiffUtil.Callback {
            public final List<String> oldItems;
            public final List<String> newItems;

            /**
             * The first argument is the new list and the second is the old one, matching the call
             * in setPath.
             */
            public PathDiffCallback(ArrayList<String> segments, List<String> items) {
                oldItems = items;
                newItems = segments;
            }

            @Override
            public final int getOldListSize() {
                // The old list is null on the first setPath call, so it is treated as empty and
                // every new segment is reported as an insertion.
                List<String> items = oldItems;
                if (items == null) {
                    return 0;
                }
                return items.size();
            }

            @Override
            public final int getNewListSize() {
                List<String> items = newItems;
                if (items == null) {
                    return 0;
                }
                return items.size();
            }


            // Only the last segment is styled differently, so contents change when an item's last-ness does.
            @Override
            public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                int oldSize = getOldListSize();
                boolean oldLast = oldItemPosition == oldSize - 1;

                int newSize = getNewListSize();
                boolean newLast = newItemPosition == newSize - 1;
                return oldLast == newLast;
            }

            @Override
            public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity is plain string equality, so two folders with the same name at
                // different depths, as in "a/a", count as the same item.
                return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }
        }
    }

    /**
     * Callbacks a host registers through setListener to hear about back presses and segment clicks
     * and long clicks.
     */
    public interface PathListener {
        void onBack();

        void onSegmentClick(String substring);

        void onSegmentLongClick(String label);
    }
}
