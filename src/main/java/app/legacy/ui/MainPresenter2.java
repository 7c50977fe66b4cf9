package app.legacy.ui;

import androidx.fragment.app.FragmentTransaction;

import com.jalnolin.activities.LegacyMainActivity;

/**
 * Presenter of the legacy file manager's main screen. A fragment transaction waits in
 * pendingTransaction until show() commits it.
 */
public final class MainPresenter2 {
    public final LegacyMainActivity activity;
    public FragmentTransaction pendingTransaction;

    public MainPresenter2(LegacyMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Commits the pending transaction on a later pass of the main thread.
     */
    public void scheduleShow() {
        activity.getWindow().getDecorView().post(this::show);
    }

    public void show() {
        FragmentTransaction transaction = this.pendingTransaction;
        if (transaction != null) {
            this.pendingTransaction = null;
            transaction.commitAllowingStateLoss();
        }
    }
}
