package refresh;

import android.util.Pair;

import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;

import recenttasks.LaunchesLoadTask;

/**
 * A task holder: kind picks what run() does and how target and payload are cast. Kind 6 refreshes
 * the recent-apps screen's launches: the payload's (start, end) window's launch counts go to the
 * presenter's launch list, which the launches page (reloaded through onRefresh) shows.
 */
public final class UsageRefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public UsageRefreshTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                RecentAppMainPresenter presenter = (RecentAppMainPresenter) target;
                Pair<Long, Long> period = (Pair<Long, Long>) payload;
                // The launches page reloads through this kind: its launch counts for the window.
                new LaunchesLoadTask(presenter, period.first, period.second).run();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
