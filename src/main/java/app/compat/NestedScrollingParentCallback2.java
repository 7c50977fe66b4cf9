/*
 * Adds a scroll method to the parent callback that takes a view, five ints and an int array.
 */
package app.compat;

import android.view.View;

import androidx.annotation.NonNull;

public interface NestedScrollingParentCallback2 extends NestedScrollingParentCallback {
    void onNestedScrollWithType(@NonNull View view, int i, int i2, int i3, int i4, int i5, @NonNull int[] iArr);
}
