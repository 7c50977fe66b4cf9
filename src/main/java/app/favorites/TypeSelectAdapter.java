/*
 * Shows one selectable row per HistoryFilterType value, in declaration order, and marks rows whose
 * type is in selected with a selected container and a check icon. Clicks go to an
 * ActionClickListener built with the row's holder. selected is read only at bind time, so a change
 * to it shows only after a rebind.
 */
package app.favorites;

import one.browser.video.downloader.web.navigation.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.MediaCallbackAdapter;
import app.qrcode.HistoryFilterType;
import listeners.ActionClickListener;

public final class TypeSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TypeSelectionListener listener;
    public int selectedPosition = -1;
    /**
     * Fixed-size list of every filter type, so a position maps straight to the enum's declaration
     * order.
     */
    public final List<HistoryFilterType> types = Arrays.asList(HistoryFilterType.values());
    /**
     * Raw list of chosen HistoryFilterType values; display depends only on whether a type is
     * present, not on order or repeats.
     */
    public final ArrayList selected = new ArrayList<>();
    public interface TypeSelectionListener { }

    @Override
    public int getItemCount() {
        return types.size();
    }
    public final class TypeViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView checkIcon;
        public final ImageView icon;
        public final TextView titleText;
        public TypeViewHolder(@NonNull View view) {
            super(view);
            container = view.findViewById(R.id.container_item);
            icon = view.findViewById(R.id.iv_item_icon);
            titleText = view.findViewById(R.id.tv_qr_title);
            checkIcon = view.findViewById(R.id.iv_check_icon);
            view.setOnClickListener(new ActionClickListener(this, 5));
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TypeViewHolder typeHolder = (TypeViewHolder) holder;
        final HistoryFilterType type = types.get(position);
        typeHolder.icon.setImageResource(type.iconRes);
        typeHolder.titleText.setText(type.nameRes);

        // Both branches set the container's selected state and the check icon, so a recycled row
        // never keeps an earlier row's state.
        if (selected.contains(type)) {
            typeHolder.container.setSelected(true);
            typeHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            typeHolder.container.setSelected(false);
            typeHolder.checkIcon.setVisibility(View.GONE);
        }
    }
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = MediaCallbackAdapter.inflateView(parent,R.layout.item_type_select,parent,false);
        return new TypeViewHolder(view);
    }
}
