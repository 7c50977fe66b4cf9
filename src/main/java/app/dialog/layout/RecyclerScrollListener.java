/*
 * Reacts to each RecyclerView scroll by checking whether any view in layout.a is present and not
 * GONE. It passes that result, with the group and the animate flag, to the static MDRootLayout.a
 * and then invalidates the layout so it is redrawn.
 */
package app.dialog.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final ViewGroup group;

    public final boolean animate;

    public final MDRootLayout layout;

    public RecyclerScrollListener(@NonNull final MDRootLayout layout,
                                  @NonNull final ViewGroup group,
                                  final boolean animate) {
        this.layout = layout;
        this.group = group;
        this.animate = animate;
    }

    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Stays false when layout.a is empty or every entry is null or GONE; the loop stops at the
        // first visible entry.
        boolean showIndicator = false;
        for (final View button : layout.a) {
            if (button != null && button.getVisibility() != View.GONE) {
                showIndicator = true;
                break;
            }
        }
        MDRootLayout.a(layout, group, animate, showIndicator);

        // Invalidation comes after the call to a, so the redraw follows it.
        layout.invalidate();
    }

}
