package app.dispatch2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Shows the back-to-top button only while the list has items and its first item is not fully
 * visible.
 */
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
        // An empty adapter always hides the button, whatever the scroll state.
        int itemCount = activity.adapter.getItemCount();
        boolean noItems = itemCount == 0;
        {
            if (noItems) {
                activity.backToTopButton.setVisibility(8);
            } else {
                int itemCount2 = this.layoutManager.G();
                // First completely visible child, if any.
                View firstVisible = this.layoutManager.findOneVisibleChild(0, itemCount2, true, false);
                int pos;
                boolean isNull = firstVisible == null;
                {
                    if (isNull) {
                        // With no fully visible child, pos stays -1, which is not 0, so the button
                        // is shown.
                        pos = -1;
                    } else {
                        pos = RecyclerView.o_2.T(firstVisible);
                    }
                }
                // Only position 0 counts as being at the top; any other position, including -1,
                // shows the button.
                boolean inTop = pos == 0;
                if (inTop) {
                    activity.backToTopButton.setVisibility(8);
                } else {
                    activity.backToTopButton.setVisibility(0);
                }
            }
        }
    }
}
