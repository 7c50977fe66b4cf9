/*
 * Shows the fixed sort options in a RecyclerView and titles each row with VaultUtils.getStatusText
 * for its option id. The row whose position equals selectedIndex gets the highlight color and a
 * visible icon, and every other row gets the normal color and a hidden icon. Each bind attaches a
 * new OptionClickListener holding the row position, and that listener reads the listener field
 * only when the row is tapped.
 */
package app.adapter4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.log2.MainThreadRunner;
import app.vault3.VaultUtils;

import one.browser.video.downloader.web.navigation.R;

public final class OptionListAdapter
        extends RecyclerView.Adapter {

    /**
     * Maps row position to option id. Here each id equals its position, and the array length fixes
     * the row count at six.
     */
    public static final int[] OPTION_IDS =
            {0, 1, 2, 3, 4, 5};
    /**
     * Compared with the row position, not the option id. Changing it redraws nothing until the
     * rows are bound again.
     */
    public int selectedIndex;
    /**
     * Null makes taps do nothing. OptionClickListener casts a non-null value to
     * AlbumSortOptionListener.
     */
    public OptionSelectListener listener;

    @Override
    public int getItemCount() {
        return OPTION_IDS.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        int optionId = OPTION_IDS[position];
        Context context = viewHolder.itemView.getContext();
        // Text is looked up with the application context, not the row's context.
        String statusText = VaultUtils.getStatusText(
                optionId, MainThreadRunner.application);
        viewHolder.title.setText(statusText);
        // Both branches set color and visibility because a recycled holder keeps the previous
        // row's state.
        if (position == selectedIndex) {
            viewHolder.title.setTextColor(
                    ContextCompat.getColor(context, R.color.package_info_value_text));
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setTextColor(ContextCompat
                    .getColor(context, R.color.text_style_text));
            viewHolder.icon.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(
                new OptionClickListener(this,
                        position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = android.view.LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_option_list, parent, false);
        return new OptionViewHolder(itemView);
    }

    public interface OptionSelectListener {

    }

    public static final class OptionViewHolder
            extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView icon;

        public OptionViewHolder(View itemView) {
            super(itemView);
            title = itemView
                    .findViewById(R.id.tv_option_title);
            icon = itemView
                    .findViewById(R.id.iv_option_icon);
        }
    }
}
