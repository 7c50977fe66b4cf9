package listener;

import android.view.View;

import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;

/**
 * Holder of the program's own code, built as {@code new ClickListener(target, n)}: it switches on
 * n.
 * Case 0: the back button of the browsing history's title bar (WebBrowserHistoryActivity) closes
 * the screen.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((WebBrowserHistoryActivity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
