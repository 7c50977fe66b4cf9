/*
 * Shows three fixed mode values as selectable rows, each with a label, a divider and a check mark
 * that is visible only on the row whose value equals selectedMode. Each new row gets a
 * DarkModeOptionClickListener that reports taps to the callback, and that path is what changes
 * selectedMode and refreshes the list.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.DebugActionCallback;
import app.lifecycle2.MainThreadHandler;
import one.browser.video.downloader.web.navigation.R;

public final class DarkModeAdapter extends RecyclerView.Adapter {
    /**
     * Read when a row view is created, so it must be set before the list first lays out; rows
     * created while it is null get a listener holding null, and taps on them then do nothing.
     */
    public DebugActionCallback callback;
    /**
     * Row order is the index into this array, and the click listener maps positions 0, 1, 2 back
     * to 1, 2, 3, so the two must stay in step.
     */
    public final int[] options = {1, 2, 3};
    /**
     * Holds one of the values in options; any other value, such as 0, leaves every check mark
     * hidden.
     */
    public int selectedMode;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.options.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        int[] iArr = this.options;
        int i2 = iArr[i];
        // Values 1, 2 and 3 each pick their own string resource from the shared application
        // instance; any other value shows empty text.
        String string = i2 != 1 ? i2 != 2 ? i2 != 3 ? "" : MainThreadHandler.instance.getString(R.string.follow_system) : MainThreadHandler.instance.getString(R.string.th_thinklist_item_toggle_on) : MainThreadHandler.instance.getString(R.string.th_thinklist_item_toggle_off);
        TextView textView = viewHolder2.nameView;
        ImageView imageView = viewHolder2.checkedView;
        textView.setText(string);
        if (i2 == this.selectedMode) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Only the last row hides its divider, so no line appears below the final
        // option.
        if (i == iArr.length - 1) {
            viewHolder2.divider.setVisibility(View.GONE);
        } else {
            viewHolder2.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose, viewGroup, false);
        final OnOptionClickListener onOptionClickListener = this.callback;
        View inflate = itemView;

        final ViewHolder viewHolder = new ViewHolder(inflate);
        View view = inflate;

        viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.checkedView = (ImageView) view.findViewById(R.id.img_checked);
        viewHolder.divider = view.findViewById(R.id.division_view);
        inflate.setOnClickListener(new DarkModeOptionClickListener(viewHolder, (DebugActionCallback) onOptionClickListener));
        return viewHolder;
    }

    public interface OnOptionClickListener {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkedView;
        public View divider;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
