/*
 * Static information dialog whose only wiring is a close button handled by a ClickDispatcher
 * created with code 12.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ClickDispatcher;

import app.base.BaseDialogFragment;

import one.browser.video.downloader.web.navigation.R;
public class InfoDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate with a non-null container attaches the layout and returns the container; with
        // null it returns the layout itself, and findViewById works either way.
        View view = inflater.inflate(R.layout.dialog_info,container);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickDispatcher(this,12));

        return view;
    }

}
