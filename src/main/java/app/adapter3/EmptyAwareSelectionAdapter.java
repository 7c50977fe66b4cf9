/*
 * Selection adapter that also answers the list view's empty check, reporting empty only when the
 * empty state is off and there is no content.
 */
package app.adapter3;

import com.welvelix.common.ui.view.ThinkRecyclerView;

public abstract class EmptyAwareSelectionAdapter extends SelectionAdapter implements ThinkRecyclerView.EmptyChecker {
    public final boolean showEmptyState;

    public EmptyAwareSelectionAdapter() {
        selectionMode = false;
        showEmptyState = true;
    }

    @Override
    public final boolean isEmpty2() {
        if (!showEmptyState) {
            return getContentCount() <= 0;
        }
        return false;
    }
}
