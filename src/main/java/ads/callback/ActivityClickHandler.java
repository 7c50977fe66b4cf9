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
    public final Object target;
    public final int kind;

    public ActivityClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((FolderViewerActivity) this.target).onSortSelected(0);
                return;
            default:
                return;
        }
    }
}
