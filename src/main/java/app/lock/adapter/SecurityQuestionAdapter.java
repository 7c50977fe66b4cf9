/*
 * Shows security questions in a spinner, using the same row for the closed view and the dropdown,
 * with a check mark on the row at selectedPosition.
 */
package app.lock.adapter;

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

import one.browser.video.downloader.web.navigation.R;

import security.SecurityQuestionItem;

public final class SecurityQuestionAdapter extends ArrayAdapter<SecurityQuestionItem> {
    /**
     * Defaults to 0, so the first row shows the check until the caller changes it.
     */
    public int selectedPosition;

    /**
     * New rows come from the custom question layout and recycled rows are reused, so the layout id
     * given to the constructor does not shape these rows. The check is hidden with INVISIBLE,
     * which keeps its space. A null item leaves a recycled row's old text and check unchanged.
     */
    public final View createItemView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_custom_security_question, viewGroup, false);
        }
        SecurityQuestionItem item = getItem(i);
        if (item != null) {
            ((TextView) view.findViewById(R.id.listText)).setText(item.question);
            ((ImageView) view.findViewById(R.id.listConfirm)).setVisibility(i == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        return createItemView(i, view, viewGroup);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    @NonNull
    public final View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        return createItemView(i, view, viewGroup);
    }

    public SecurityQuestionAdapter(Context context, int i, List<SecurityQuestionItem> list) {
        super(context, i, list);
    }
}
