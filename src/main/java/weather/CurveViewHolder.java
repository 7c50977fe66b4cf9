/*
 * Abstract base that keeps one non-null Android View for a curve item.
 */
package weather;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CurveViewHolder {
    @NonNull
    public final View view;

    public CurveViewHolder(@NonNull View view) {
        this.view = view;
    }

}
