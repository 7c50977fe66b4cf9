/*
 * Lists a fixed set of six options, one row per entry of TAB_KEYS, each titled by
 * UiUtils.getTitleForType. The row at selectedPosition is drawn with a highlight text color and a
 * visible check icon; every other row uses the normal color and hides the icon. Click handling for
 * each row goes to ActionClickListener2, given this adapter, the row position and 1.
 */
package app.documents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.util.UiUtils;
import app.callbacks2.ActionClickListener2;
import androidx.core.content.ContextCompat;
import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class TabAdapter extends RecyclerView.Adapter {
    /**
     * Each key equals its position, so a row's position and its key are the same number.
     */
    public static final int[] TAB_KEYS = {0, 1, 2, 3, 4, 5};

    /**
     * Starts at 0, so the first row is marked until it changes; rows must be rebound before a new
     * value shows.
     */
    public int selectedPosition;
    public TabSelectListener listener;

    @Override
    public final int getItemCount() {
        return TAB_KEYS.length;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(MediaCallbackAdapter.inflateView(parent, R.layout.item_option_check, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder paramViewHolder, final int paramInt) {
        TabViewHolder viewHolder = (TabViewHolder) paramViewHolder;
        int i = TAB_KEYS[paramInt];
        View localView = viewHolder.itemView;
        Context localContext = localView.getContext();
        // The title is resolved with the application held by MainThreadRunner, while the colors
        // below use the row's own context.
        String str = UiUtils.getTitleForType(i, MainThreadRunner.application);

        TextView localTextView = viewHolder.label;
        localTextView.setText(str);

        if (paramInt == this.selectedPosition) {
            localTextView.setTextColor(ContextCompat.getColor(localContext, R.color.package_info_value_text));
            viewHolder.check.setVisibility(View.VISIBLE);
        } else {
            localTextView.setTextColor(ContextCompat.getColor(localContext, R.color.text_style_text));
            viewHolder.check.setVisibility(View.GONE);
        }


        // A new listener on every bind keeps the captured position matched to the row this holder
        // now shows.
        localView.setOnClickListener(new ActionClickListener2(this, paramInt, 1));
    }

    public interface TabSelectListener {
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView label = itemView.findViewById(R.id.tv_option_title);
        public final ImageView check = itemView.findViewById(R.id.iv_option_icon);

        public TabViewHolder(View paramView) {
            super(paramView);

        }
    }
}
