/*
 * A named check reporting whether its scene currently holds for a context.
 */
package app.ratestar;

import android.content.Context;

import androidx.annotation.NonNull;

public interface RateSceneCheck {
    @NonNull
    String getSceneName();

    boolean isSatisfied(Context context, @NonNull String str);
}
