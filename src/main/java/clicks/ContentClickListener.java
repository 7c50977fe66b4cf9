package clicks;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.DetectActivity;

/**
 * Click holder of the program's own code (its real name was lost); type picks the case:
 * 1: a tap on the detect screen's content area (outside its dialogs) closes DetectActivity.
 */
public final class ContentClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ContentClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1 -> ((DetectActivity) target).finish();
            default -> {
            }
        }
    }
}
