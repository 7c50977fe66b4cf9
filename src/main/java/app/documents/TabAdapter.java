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

public final class TabAdapter extends RecyclerView.Adapter {
    /**
     * Each tab position maps to a type key. The row count follows this array's length.
     */
    public static final int[] TAB_KEYS = {0, 1, 2, 3, 4, 5};

    public int selectedPosition;
    public TabSelectListener listener;

    @Override
    public final int getItemCount() {
        return TAB_KEYS.length;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(MediaCallbackAdapter.inflateView(parent, 2131559051, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder paramViewHolder, final int paramInt) {
        TabViewHolder viewHolder = (TabViewHolder) paramViewHolder;
        // Assumes paramInt is in the range 0 to 5. Any other value throws
        // ArrayIndexOutOfBoundsException.
        int i = TAB_KEYS[paramInt];
        View localView = viewHolder.itemView;
        Context localContext = localView.getContext();
        String str = UiUtils.getTitleForType(i, MainThreadRunner.application);

        TextView localTextView = viewHolder.label;
        localTextView.setText(str);

        // selectedPosition is compared with the row position, not with the type key.
        if (paramInt == this.selectedPosition) {
            localTextView.setTextColor(ContextCompat.getColor(localContext, 2131100946));
            viewHolder.check.setVisibility(View.VISIBLE);
        } else {
            localTextView.setTextColor(ContextCompat.getColor(localContext, 2131101073));
            viewHolder.check.setVisibility(View.GONE);
        }


        // A new listener is set on each bind and captures this row's position.
        localView.setOnClickListener(new ActionClickListener2(this, paramInt, 1));
    }

    public interface TabSelectListener {
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView label = itemView.findViewById(2131365111);
        public final ImageView check = itemView.findViewById(2131362948);

        public TabViewHolder(View paramView) {
            super(paramView);

        }
    }
}
