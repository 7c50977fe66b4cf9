/*
 * Opens an attached feedback image in an outside viewer when clicked. It uses the ImageAdapter's
 * activity as the context and the URI captured when the listener was built.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class ImageViewClickListener implements View.OnClickListener {

    private final AdvancedFeedbackActivity.ImageAdapter holder;
    private final Uri imageUri;

    public ImageViewClickListener(AdvancedFeedbackActivity.ImageAdapter h, Uri uri) {
        holder = h;
        imageUri = uri;
    }

    @Override
    public final void onClick(View v) {
        Context context = holder.activity;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(imageUri, "image/*");
        // This lets the receiving viewer read the image
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
