/*
 * Renders OptionItem rows for a spinner-style view, using one layout for both the closed view and
 * the dropdown rows. Each row shows the item's title, and a marker image is visible only on the
 * row whose index equals selectedPosition.
 */
package app.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.model.OptionItem;

public final class SelectableItemAdapter extends ArrayAdapter<OptionItem> {
    /**
     * This is set by callers and starts at 0, so the first row is marked until it is changed. A
     * change shows only after the rows are rebound.
     */
    public int selectedPosition;

    public SelectableItemAdapter(Context context, int i, List<OptionItem> list) {
        super(context, i, list);
    }

    public final View createItemView(int i, View view, ViewGroup group) {
        // A recycled view is reused as is, and only its title and marker are overwritten.
        if(view == null) {
            view = LayoutInflater.from(getContext()).inflate(2131559059, group, false);
        }
        OptionItem node = getItem(i);
        if(node != null) {
            ImageView imageView = view.findViewById(2131363593);
            TextView textView = view.findViewById(2131363595);
            String title = node.title;
            textView.setText(title);
            // 4 is View.INVISIBLE and 0 is View.VISIBLE. INVISIBLE keeps the marker's space, so
            // titles line up on every row.
            byte visibility = 4;
            if(i == selectedPosition) {
                visibility = 0;
            }
            imageView.setVisibility(visibility);
            return view;
        }
        // When getItem returns null, the view comes back untouched and may still show a recycled
        // row's content.
        return view;
    }

    @Override 
    public final View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup group) {
        return createItemView(i, view, group);
    }

    @Override 
    public final @NonNull View getView(int i, @Nullable View view, @NonNull ViewGroup group) {
        return createItemView(i, view, group);
    }
}
