package ads.callback;

import android.view.View;

import com.belnorex.activities.FolderViewerActivity;

/**
 * Holder of the program's own code, built as {@code new ActivityClickHandler(target, n)}: a click
 * listener that switches on n.
 * Case 4: the "clear" button of FolderViewerActivity's sort alert goes back to the default sort
 * (type 0), which is saved and hides the alert.
 */
public final class ActivityClickHandler implements View.OnClickListener {
    public final Object a;
    public final int b;

    public ActivityClickHandler(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 4:
                ((FolderViewerActivity) this.a).onSortSelected(0);
                return;
            default:
                return;
        }
    }
}
