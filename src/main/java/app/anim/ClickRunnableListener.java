package app.anim;

import android.view.View;

import app.lifecycle2.Logger2;
import com.welvelix.common.permissionguide.view.CommonGuideBottomDialogView;

/**
 * Runs an action on click.
 * Type 0 first reads CommonGuideBottomDialogView's logger, other types run the action directly.
 */
public final class ClickRunnableListener implements View.OnClickListener {
    public final int type;
    public final Runnable action;

    /**
     * Creates click callback holder.
     * @param action Runnable to execute on click
     * @param type Listener type
     */
    public ClickRunnableListener(Runnable action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Both branches run the action exactly once, synchronously, on the click thread.
        switch (type) {
            case 0: {
                Logger2 logger = CommonGuideBottomDialogView.LOG;
                action.run();
            }
            break;

            default: {
                // Execute action immediately
                action.run();
            }
        }
    }
}
