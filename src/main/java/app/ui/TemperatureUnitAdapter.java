/*
 * Lists the three temperature-unit choices and puts a check icon on the one equal to selectedUnit.
 * Each row's click listener is a mode-0 DispatchClickListener built with the host value read when
 * the view is created, so host must be set before rows exist. A click then updates selectedUnit
 * and redraws the list.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.MainThreadHandler;

import one.browser.video.downloader.web.navigation.R;

public final class TemperatureUnitAdapter extends RecyclerView.Adapter {
    /**
     * Unit codes in row order. Row index and code are equal, which the position-to-unit mapping in
     * DispatchClickListener depends on.
     */
    public final int[] units = {0, 1, 2};
    public com.ironsource.sdk.controller.b0_2 host;


    /**
     * Code of the checked unit. It starts at 0, the default entry.
     */
    public int selectedUnit;

    public TemperatureUnitAdapter() {
    }

    @Override
    public final int getItemCount() {
        return units.length;
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TemperatureUnitAdapter.ChoiceViewHolder holder = (TemperatureUnitAdapter.ChoiceViewHolder) viewHolder;
        int unit = units[i];
        String str = "";
        switch (unit) {
            case 0:
                str = MainThreadHandler.instance.getString(R.string.defualt);
                break;
            case 1:
                str = MainThreadHandler.instance.getString(R.string.celsius);
                break;
            case 2:
                str = MainThreadHandler.instance.getString(R.string.fahrenheit);
                break;
        }
        TextView tvName = holder.nameText;
        ImageView imgChecked = holder.checkedIcon;
        tvName.setText(str);
        if (unit == selectedUnit) {
            imgChecked.setVisibility(View.VISIBLE);
        } else {
            imgChecked.setVisibility(View.GONE);
        }

        // The last row hides its divider and every other row shows it.
        if (i == units.length - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose, viewGroup, false);

        // Reads host now, so rows created before host is set keep a null callback and ignore
        // clicks.
        com.ironsource.sdk.controller.b0_2 callback = host;
        TemperatureUnitAdapter.ChoiceViewHolder holder = new TemperatureUnitAdapter.ChoiceViewHolder(inflate);

        holder.nameText = (TextView) inflate.findViewById(R.id.tv_name);
        holder.checkedIcon = (ImageView) inflate.findViewById(R.id.img_checked);
        holder.dividerView = inflate.findViewById(R.id.division_view);
        inflate.setOnClickListener(new DispatchClickListener(0, holder, callback));
        return holder;
    }

    public static final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkedIcon;
        public View dividerView;

        public ChoiceViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Marker type with no methods. DispatchClickListener casts it to the concrete callback type it
     * needs.
     */
    public interface ChoiceCallback {
    }
}
