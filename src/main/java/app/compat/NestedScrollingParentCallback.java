/*
 * Extends the androidx NestedScrollingParent contract. The pre-scroll, scroll and scroll-accepted
 * methods each take one more int than the base methods. It adds onNestedScrollStart, and an
 * onNestedFling that takes two views and two ints.
 */
package app.compat;

import android.view.View;

import androidx.annotation.NonNull;

public interface NestedScrollingParentCallback extends androidx.core.view.NestedScrollingParent {
    void onNestedPreScroll(@NonNull View view, int i, int i2, @NonNull int[] iArr, int i3);

    void onNestedScroll(@NonNull View view, int i, int i2, int i3, int i4, int i5);

    void onNestedScrollAccepted(@NonNull View view, @NonNull View view2, int i, int i2);

    void onNestedScrollStart(int i, @NonNull View view);

    boolean onNestedFling(@NonNull View view, @NonNull View view2, int i, int i2);
}
