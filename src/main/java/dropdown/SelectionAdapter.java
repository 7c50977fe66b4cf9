/*
 * ArrayAdapter of SecurityAnswerInfo that draws both the closed view and each dropdown row with
 * the same layout. Each row shows the item's title, and the icon is shown only on the row at
 * selectedPosition.
 */
package dropdown;

import model.SecurityAnswerInfo;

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

public final class SelectionAdapter extends ArrayAdapter<SecurityAnswerInfo> {
    /**
     * Defaults to 0, so the first row shows the icon until this is changed. Rows already on screen
     * reflect a change only once they are rebound, for example after notifyDataSetChanged.
     */
    public int selectedPosition;


    @Override
    public final View getDropDownView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        return getItemView(position, view, viewGroup);
    }

    @Override
    @NonNull
    public final View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        return getItemView(position,view,viewGroup);
    }

    /**
     * Reuses the recycled view and inflates only when it is null. Visibility is set for every
     * non-null item, so a recycled row never keeps an icon state from another position. A null
     * item leaves the recycled view as it was.
     */
    public final View getItemView(int position, View view, ViewGroup viewGroup) {
        // Visibility starts as VISIBLE and is lowered for unselected rows. With selectedPosition
        // 2, row 2 shows the icon and rows 0, 1 and 3 hide it.
        int visibility = View.VISIBLE;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_dropdown_selection, viewGroup, false);
        }
        SecurityAnswerInfo item = getItem(position);
        if (item != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.selectable_item_adapter_image_view);
            ((TextView) view.findViewById(R.id.text_view)).setText(item.title);
            if (position != this.selectedPosition) {
                // INVISIBLE keeps the icon's space so titles stay aligned.
                visibility = View.INVISIBLE;
            }
            imageView.setVisibility(visibility);
        }
        return view;
    }

    public SelectionAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
