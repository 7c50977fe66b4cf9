/*
 * A rating rule that names its scene and judges whether it holds for that scene.
 */
package app.rating;

import android.content.Context;

import androidx.annotation.NonNull;

public interface RateCondition {

    @NonNull
    String getScene();

    boolean isSatisfied(Context context, @NonNull String scene);

}
