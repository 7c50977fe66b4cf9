/*
 * Lists the six sort orders in SORT_TYPES as rows, each labelled by UiUtils.getSortOrderLabel, and
 * marks the row whose position equals selectedIndex with the primary colour and a visible check
 * icon. Every bound row gets a ChooseItemClickListener that carries its position back through this
 * adapter's host to the sort dialog.
 */
package app.downloads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.LazyPatternHolder;
import app.lifecycle2.MainThreadHandler;
import app.media2.UiUtils;
import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class ChooseAdapter extends RecyclerView.Adapter {

    /**
     * Maps a row position to the sort order code handed on; here position and code are equal, so
     * row 3 yields order 3.
     */
    public static final int[] SORT_TYPES = {0, 1, 2, 3, 4, 5};

    public LazyPatternHolder host;
    /**
     * A row position, not a sort code; it is compared against the position being bound.
     */
    public int selectedIndex;

    @Override
    public int getItemCount() {
        return SORT_TYPES.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ChooseViewHolder vh = (ChooseViewHolder) holder;
        final int sortOrder = SORT_TYPES[position];
        final Context context = vh.itemView.getContext();

        vh.titleText.setText(UiUtils.getSortOrderLabel(sortOrder, MainThreadHandler.instance));

        // Both branches set the colour and the icon visibility, so a recycled row never keeps the
        // highlight of the row it showed before.
        if (position == selectedIndex) {
            vh.titleText.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
            vh.checkIcon.setVisibility(View.VISIBLE);
        } else {
            vh.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_common_color_first));
            vh.checkIcon.setVisibility(View.GONE);
        }

        vh.itemView.setOnClickListener(new ChooseItemClickListener(this, position));
    }

    public static final class ChooseViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final ImageView checkIcon;

        public ChooseViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_name);
            checkIcon = view.findViewById(R.id.img_checked);
        }
    }
}
