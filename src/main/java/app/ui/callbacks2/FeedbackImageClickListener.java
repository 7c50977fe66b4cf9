/*
 * Removes one attached image from a FeedbackActivity when its control is clicked. The Uri comes
 * from the clicked view's tag, while the view removed from the attachment layout is the one passed
 * to the constructor.
 */
package app.ui.callbacks2;

import android.net.Uri;
import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

public final class FeedbackImageClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final View view;

    public FeedbackImageClickListener(FeedbackActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = (Uri) view.getTag();
        // A clicked view without a Uri tag does nothing.
        if (uri != null) {
            this.activity.selectedImages.remove(uri);
            this.activity.attachImagesLayout.removeView(this.view);
            // The add-image button is added back after the removal, then the keyboard is hidden.
            this.activity.addAddImageButton();
            this.activity.hideKeyboardAndSetInsets();
        }
    }
}
