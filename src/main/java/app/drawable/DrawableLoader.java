/*
 * Loads a drawable by resource id through AppCompat's process-wide drawable manager, so callers
 * get the AppCompat handling of resources; the result may be null.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatDrawableManager;

public final class DrawableLoader {


    @Nullable
    public static Drawable loadDrawable(@NonNull Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }
}
