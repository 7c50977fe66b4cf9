/*
 * Shows or hides the activity's back-to-top button on every scroll event, whatever its direction
 * or distance. The button is hidden when the adapter has no items or the first item is fully
 * visible, and shown otherwise. The item count comes from the activity's adapter and the position
 * from the layout manager passed in, so both must describe the same list.
 */
package app.dispatch2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final NetworkTrafficMainActivity activity;
    public final LinearLayoutManager layoutManager;

    public ScrollVisibilityListener(NetworkTrafficMainActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        NetworkTrafficMainActivity activity = this.activity;
        int itemCount = activity.adapter.getItemCount();
        boolean noItems = itemCount == 0;
        {
            if (noItems) {
                activity.backToTopButton.setVisibility(View.GONE);
            } else {
                // Adapter position of the first completely visible child; -1 when there is none.
                int pos = this.layoutManager.findFirstCompletelyVisibleItemPosition();
                // Example: when item 3 is the first fully visible row, pos is 3 and the button
                // shows; a first row taller than the viewport gives -1, which also shows it.
                boolean inTop = pos == 0;
                if (inTop) {
                    activity.backToTopButton.setVisibility(View.GONE);
                } else {
                    activity.backToTopButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
