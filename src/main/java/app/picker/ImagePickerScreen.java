package app.picker;

import android.content.Intent;

/**
 * A screen that opens the system image picker (app.download.ui.ActionLongClickListener's default
 * case, result with request code 31). Written from that one caller; Activity and Fragment both
 * have this method.
 */
public interface ImagePickerScreen {
    void startActivityForResult(Intent intent, int requestCode);
}
