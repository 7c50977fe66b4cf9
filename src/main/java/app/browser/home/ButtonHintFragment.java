/*
 * Shows a dialog built from the switch-button hint layout and sends clicks on its dismiss button
 * to a ClickDispatcher bound to this fragment with code 8.
 */
package app.browser.home;

import one.browser.video.downloader.web.navigation.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch4.ClickDispatcher;
import app.base.BaseDialogFragment;

public class ButtonHintFragment extends BaseDialogFragment {
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // No attachToRoot argument is given, so the layout is attached to viewGroup whenever
        // viewGroup is non-null, and inflate then returns viewGroup rather than the layout's own
        // root.
        return layoutInflater.inflate(R.layout.fragment_switch_button_hint, viewGroup);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button dismissButton = view.findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new ClickDispatcher(this, 8));
    }
}
