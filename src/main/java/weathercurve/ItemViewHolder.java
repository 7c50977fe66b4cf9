package weathercurve;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the child view that WeatherCurveView lays out for one item of its adapter.
 */
public class ItemViewHolder {
    @NonNull
    public final View itemView;

    public ItemViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }
}
