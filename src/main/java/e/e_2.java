package e;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code, built as {@code new e_2(target, n)}: run() switches on n.
 * Case 6: MainActivity was re-created from saved state; once resumed it reloads its tabs, so that
 * the current tab is set again.
 */
public final class e_2 implements Runnable {
    public final Object a;
    public final int b;

    public e_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 6:
                ((MainActivity) this.a).presenterHolder.getPresenter().showInfo(null);
                return;
            default:
                return;
        }
    }
}
