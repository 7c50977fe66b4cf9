/*
 * Click listener that makes FindByPicActivity flip its camera, with null as the argument, whatever
 * view was clicked.
 */
package app.qrcode.callbacks;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

public final class FindByPicClickListener implements View.OnClickListener {

    public final FindByPicActivity activity;

    public FindByPicClickListener(FindByPicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.flipCamera(null);
    }
}
