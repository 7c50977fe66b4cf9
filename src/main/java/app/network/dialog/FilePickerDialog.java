package app.network.dialog;

import android.app.DialogFragment;
import android.net.Uri;

import java.security.KeyPair;

/**
 * A platform dialog fragment from which the user picks a file: weather.debug.ActionClickListener
 * kind 28 opens the system picker (GET_CONTENT, any type) from it. Once the picked key file at uri
 * has been read, io.bidmachine.media3.exoplayer.j_2.onResult keeps its key pair and file name here.
 */
public class FilePickerDialog extends DialogFragment {
    public Uri uri;
    public KeyPair keyPair;
    public String fileName;
}
