package com.ironsource;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Holder of the program's own code, built as {@code new AttachedImageClickListener(target, uri, n)}: onClick switches
 * on n.
 * Case 1: a FeedbackActivity's attached image was tapped; it opens in an image viewer chosen by
 * the system, as the advanced feedback screen's ImageViewClickListener does.
 */
public final class AttachedImageClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public AttachedImageClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType((Uri) this.argument, "image/*");
                // Lets the viewer read the attached image's uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
