/*
 * Shows past search queries as a list. The history field supplies the rows, and each bound row
 * gets a SearchHistoryClickListener holding its query, which reaches the search screen through
 * searchHost.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionListener;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    public List<String> history;
    public ActionListener searchHost;

    @Override
    public final int getItemCount() {
        // A null history gives zero rows rather than an error.
        List<String> list = this.history;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HistoryHolder historyHolder = (HistoryHolder) viewHolder;
        String str = this.history.get(i);
        historyHolder.queryText.setText(str);
        // A fresh listener is attached on every bind, so a recycled row always carries the query
        // for its current position.
        historyHolder.rowView.setOnClickListener(new SearchHistoryClickListener(this, str));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HistoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vt_search_history, viewGroup, false));
    }

    /**
     * Keeps the row view itself so the click listener can be set on the whole row, not only on the
     * text.
     */
    public static final class HistoryHolder extends RecyclerView.ViewHolder {
        public final TextView queryText;
        public final View rowView;

        public HistoryHolder(@NonNull View view) {
            super(view);
            this.queryText = (TextView) view.findViewById(R.id.tv_search_history);
            this.rowView = view;
        }
    }
}
