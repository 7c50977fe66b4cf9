/*
 * Click listener whose action picks how the target is used. Action 0 toggles a ThinkToggleButton
 * after letting its owning list item veto the change. Any other action finishes a
 * SetAsDefaultActivity. The target is cast to match the action, so a mismatched pair throws
 * ClassCastException.
 */
package app.ui.list;

import android.view.KeyEvent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.welvelix.common.ui.thinklist.ItemToggleListener;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import app.lifecycle2.Logger2;

public final class ClickDispatcher implements View.OnClickListener {
    
    public final int action;
    public final KeyEvent.Callback target;
    
    public ClickDispatcher(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        int action = this.action;
        KeyEvent.Callback target = this.target;
        if (action == 0) {
            
            ThinkToggleButton tgThinktogglebutton = (ThinkToggleButton) target;
            ThinkToggleButton.StatusChangeListener listener = tgThinktogglebutton.listener;
            if (listener != null) {
                // Let the owning list item veto the toggle
                ThinkListItemViewToggle itemView = ((ItemToggleListener) listener).itemView;
                // A non-null listener must be an ItemToggleListener, because its item view is read
                // to find the veto callback.
                ThinkListItemViewToggle.ToggleButtonClickListener callback = itemView.toggleListener;
                boolean allowed;
                // The callback receives the item's id and the checked state before the flip, and a
                // false return leaves the button unchanged. Without a callback the toggle is
                // allowed.
                if (callback != null) {
                    itemView.getPosition();
                    allowed = callback.onBeforeToggle(itemView.getId(), tgThinktogglebutton.checked);
                } else {
                    allowed = true;
                }
                if (!allowed) {
                    return;
                }
            }
            // Flips the state: a checked button becomes unchecked, and an unchecked one becomes
            // checked.
            if (tgThinktogglebutton.checked) {
                tgThinktogglebutton.setUnchecked(true);
            } else {
                tgThinktogglebutton.setChecked(true);
            }
        } else {
            
            SetAsDefaultActivity setAsDefaultActivity = (SetAsDefaultActivity) target;
            Logger2 log = SetAsDefaultActivity.LOG;
            setAsDefaultActivity.finish();
        }
    }
}
