/*
 * Tells the user that a file's storage no longer exists and offers a single OK button. The layout
 * is inflated in onCreateView, and the button is wired in onViewCreated once the view exists. The
 * button's listener receives this dialog and code 1.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.callbacks.SelectAllToggleClickListener;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import one.browser.video.downloader.web.navigation.R;

public class FileNotExistDialog extends ThemedDialogBuilder {

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // With attachToRoot false the view is returned unattached for the fragment to add.
        return inflater.inflate(R.layout.fragment_file_storage_not_existed, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(
                new SelectAllToggleClickListener(this, 1));
    }
}
