/*
 * Shows a list of strings with one TextView per row. Each row root gets an ActionClickListener
 * built with code 0, the adapter and that row's string, so a tap carries the string itself rather
 * than its position.
 */
package app.adapter4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * A RecyclerView.Adapter for rendering a list of string items
 */
public final class StringListAdapter extends RecyclerView.Adapter {
    public List<String> items;
    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // Null counts as empty. onBindViewHolder reads items without a check and relies on a zero
        // count meaning no binds happen.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StringViewHolder viewHolder = (StringViewHolder) holder;
        String item = items.get(position);
        viewHolder.title.setText(item);
        // A new listener on each bind keeps the string current when rows are recycled.
        viewHolder.root.setOnClickListener(new ActionClickListener(0, this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string_list, parent, false);
        return new StringViewHolder(itemView);
    }

    public interface OnItemClickListener {

    }

    public static final class StringViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final View root;

        public StringViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_string_title);
            root = itemView;
        }
    }
}
