package share;

import android.app.Activity;
import android.content.Intent;

/**
 * One share of plain content: the caller fills the fields and calls start(). With useChooser the
 * system chooser opens under title; a requestCode other than -1 starts it for a result.
 */
public final class ShareRequest {
    public Activity activity;
    public String mimeType;
    public String title;
    public String text;
    public int requestCode;
    public boolean useChooser;

    public final void start() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (useChooser) {
            intent = Intent.createChooser(intent, title);
        }
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
