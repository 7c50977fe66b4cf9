/*
 * Themed dialog that shows the fragment_button_dialog layout and wires its "no" button to a
 * ViewClickDispatcher with code 9. The view is inflated with attachToRoot false, which leaves
 * attaching it to the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.dialog.click.ViewClickDispatcher;

import one.browser.video.downloader.web.navigation.R;
public class ButtonDialogFragment extends ThemedDialogBuilder {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // A false attachToRoot returns the inflated layout itself rather than the container.
        return inflater.inflate(R.layout.fragment_button_dialog, group, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) view.findViewById(R.id.btn_no)).setOnClickListener(new ViewClickDispatcher(this, 9));
    }
}
