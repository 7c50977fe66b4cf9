/*
 * Lists six sort options with labels from UiUtils.getSortOrderLabel and highlights the row at
 * selectedPosition. Each row gets a SortOptionClickListener that reports the choice through host.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.MainThreadHandler;

import app.media2.UiUtils;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class SortTypeAdapter extends RecyclerView.Adapter {

    /**
     * Row position to sort type; here each position maps to the same number.
     */
    public static final int[] sortTypes = new int[]{
            0, 1, 2, 3, 4, 5
    };

    /**
     * Read by SortOptionClickListener on each tap; while it is null, taps do nothing.
     */
    public com.unity3d.services.core.webview.d_2 host;
    /**
     * Row index drawn with the primary color and a check mark; this class never changes it.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        // Fixed to match the length of sortTypes, which onBindViewHolder indexes by position.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SortTypeViewHolder sortTypeViewHolder = (SortTypeViewHolder) viewHolder;
        int sortType = sortTypes[i];
        View view = sortTypeViewHolder.itemView;
        ImageView checkedView = sortTypeViewHolder.checkedView;
        Context context = view.getContext();
        TextView nameView = sortTypeViewHolder.nameView;
        nameView.setText(UiUtils.getSortOrderLabel(sortType, MainThreadHandler.instance));

        // Both branches set the color and the check visibility, so a recycled row drops its old
        // highlight.
        if (i == this.selectedPosition) {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
            checkedView.setVisibility(View.VISIBLE);
        } else {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.text_common_color_first));
            checkedView.setVisibility(View.GONE);
        }

        // A new listener on each bind captures this row's position.
        viewHolder.itemView.setOnClickListener(new SortOptionClickListener(this, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SortTypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vt_item_sort_type, viewGroup, false));
    }

    public static final class SortTypeViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final ImageView checkedView;

        public SortTypeViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_name);
            this.checkedView = view.findViewById(R.id.img_checked);
        }

    }

}
