/*
 * On every RecyclerView scroll, finds whether any dialog action button is shown and passes that,
 * with the scrolled group and fixed flags, to MDRootLayout's static a method. It then invalidates
 * the layout so it redraws with the new state.
 */
package app.dialog.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final MDRootLayout layout;

    public final ViewGroup group;

    public final boolean showAll;

    public final boolean checkButtons;

    public RecyclerScrollListener(MDRootLayout layout, ViewGroup group, boolean showAll) {
        super();

        this.layout = layout;
        this.group = group;
        this.showAll = showAll;
        this.checkButtons = true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MDRootLayout layout = this.layout;
        MDButton[] mButtons = layout.a;

        int mButtonsLength = mButtons.length;
        boolean hasVisibleButton = false;
        for (int i = 0; i < mButtonsLength; i++) {
            View button = mButtons[i];

            // 8 is View.GONE, so a button that is invisible but not gone still counts. The loop
            // stops at the first match, and an empty array leaves the flag false.
            if (button != null && button.getVisibility() != 8) {
                hasVisibleButton = true;
                break;
            }
        }

        MDRootLayout.a(layout, this.group, this.showAll, this.checkButtons, hasVisibleButton);
        layout.invalidate();
    }
}
