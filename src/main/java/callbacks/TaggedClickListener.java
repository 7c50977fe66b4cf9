package callbacks;

import android.view.View;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;

/**
 * Holder of the program's own code, built as {@code new TaggedClickListener(target, n)}: onClick
 * switches on n.
 * Case 2: the backup manager's title bar back button closes the screen.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TaggedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((AppBackupManagerActivity) target).finish();
                return;
            default:
                return;
        }
    }
}
