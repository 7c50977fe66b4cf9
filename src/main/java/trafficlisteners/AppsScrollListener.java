package trafficlisteners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Shows the separator above the app list once the list is scrolled away from its top, and hides
 * it again at the top.
 */
public final class AppsScrollListener extends RecyclerView.OnScrollListener {
    public final NetworkTrafficMainActivity activity;
    public final LinearLayoutManager layoutManager;

    public AppsScrollListener(NetworkTrafficMainActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        View separator = activity.separatorView;
        if (separator == null) {
            return;
        }
        separator.setVisibility(layoutManager.findFirstCompletelyVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }
}
