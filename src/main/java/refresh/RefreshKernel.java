/*
 * Exposes the refresh layout as a non-null ViewGroup.
 */
package refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshKernel {

    @NonNull
    ViewGroup getLayout();
}
