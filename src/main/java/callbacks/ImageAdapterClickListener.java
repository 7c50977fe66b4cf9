package callbacks;

import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

/**
 * Holder of the program's own code, built as {@code new ImageAdapterClickListener(adapter, kind)}.
 * Kind 0 (the one call in the tree): the add tile of AdvancedFeedbackActivity's image list, which
 * opens the image picker.
 */
public final class ImageAdapterClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ImageAdapterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((AdvancedFeedbackActivity.ImageAdapter) target).activity.pickImages();
    }
}
