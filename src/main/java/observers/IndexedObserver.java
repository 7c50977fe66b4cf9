package observers;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.recentapp.AppFilter;
import app.usage.AppUsageFragment2;
import viewmodel.contracts.LiveDataOwnerView;

/**
 * Holder of the program's own code, built as {@code new IndexedObserver(kind, target, view)}:
 * onChanged switches on kind.
 * Kind 1: the usage screen (app.usage.AppUsageFragment2) observes the presenter's time range (an
 * Integer), shows its name in the text view and has the presenter load the usage for it (onRetry),
 * as app.tallatra.ChartLoadCallback does for the older chart fragment.
 */
public final class IndexedObserver implements Observer<Object> {
    public final int kind;
    public final Object target;
    public final Object view;

    public IndexedObserver(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1: {
                Fragment fragment = (Fragment) target;
                ((TextView) view).setText(AppFilter.getLabel((Integer) value, fragment.requireContext()));
                ((AppUsageFragment2) fragment).consumeViewModel(LiveDataOwnerView::onRetry);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
