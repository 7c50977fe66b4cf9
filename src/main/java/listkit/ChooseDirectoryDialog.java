package listkit;

import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;

/**
 * Holder of the program's own code, built as {@code new ChooseDirectoryDialog(target, n)}: a click
 * listener that switches on n.
 * Case 0: a click on the toggle of a ThinkListItemViewToggle row. The row's listener may refuse
 * the change (onBeforeToggle gets the status before the toggle); otherwise the button switches
 * with its animation and the listener hears of the new status.
 */
public final class ChooseDirectoryDialog implements View.OnClickListener {
    public final Object a;
    public final int b;

    public ChooseDirectoryDialog(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 0: {
                ThinkListItemViewToggle item = (ThinkListItemViewToggle) this.a;
                ThinkToggleButton button = item.toggleButton;
                ThinkListItemViewToggle.ToggleButtonClickListener listener = item.toggleListener;
                if (listener != null && !listener.onBeforeToggle(item.getId(), button.checked)) {
                    return;
                }
                button.setThinkToggleButtonListener(item.toggleButtonListener);
                if (!button.checked) {
                    button.setChecked(true);
                } else {
                    button.setUnchecked(true);
                }
                return;
            }
            default:
                return;
        }
    }
}
