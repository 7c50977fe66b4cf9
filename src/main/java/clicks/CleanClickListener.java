package clicks;

import android.view.View;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;

/**
 * Click holder of the program's own code (its real name was lost); type picks the case:
 * 1: the clean button of ScanJunkActivity cleans the junk selected in the list (performClean).
 */
public final class CleanClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CleanClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1 -> ((ScanJunkActivity) target).performClean();
            default -> {
            }
        }
    }
}
