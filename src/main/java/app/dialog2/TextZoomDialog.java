/*
 * Lets the user pick a text zoom percentage for the parent WebBrowserTabFragment with a seek bar.
 * The starting value comes from the "text_zoom" argument, or 100 if it is absent.
 * ZoomSeekBarListener applies each change live, ZoomConfirmClickListener applies the final value
 * and closes the dialog, and cancelling restores the starting value. Example: opened at 120 and
 * dragged to 150, the page previews 150, and a cancel sets it back to 120.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.download.ui.WebBrowserTabFragment;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

public class TextZoomDialog extends DialogHostFragment.FragmentHost<WebBrowserTabFragment> {

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Arguments must be present here and in onCreateView, since getArguments() is used without
        // a null check.
        int baseZoom = getArguments().getInt("text_zoom", 100);
        WebBrowserTabFragment hostFragment = (WebBrowserTabFragment) getParentFragment();
        if (hostFragment == null) {
            return;
        }
        hostFragment.presenterDelegate.getPresenter().setMode(baseZoom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sheet_browser_text_zoom, container, false);
        Bundle args = getArguments();
        int defaultZoom = args.getInt("text_zoom", 100);
        TextView zoomText = (TextView) view.findViewById(R.id.tv_text_zoom);
        String currentString = defaultZoom + "%";
        zoomText.setText(currentString);
        AppCompatSeekBar seekBar = (AppCompatSeekBar) view.findViewById(io.bidmachine.R.id.seek_bar);
        if (Build.VERSION.SDK_INT >= 26) {
            SeekBarUtils.setSeekBarMin(seekBar);
        }
        // The bar runs up to 200, and the listeners raise any value below 50 to 50.
        seekBar.setMax(200);
        seekBar.setProgress(defaultZoom);
        seekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this, zoomText));
        view.findViewById(R.id.reset_tv).setOnClickListener(new DeveloperClickListener(seekBar, 0));
        view.findViewById(R.id.btn_negative).setOnClickListener(new ParentFragmentClickListener(this, defaultZoom));
        view.findViewById(R.id.btn_positive).setOnClickListener(new ZoomConfirmClickListener(this, seekBar));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        View view = getView();
        if (view != null) {
            // Focus goes to the seek bar each time the dialog resumes.
            view.findViewById(io.bidmachine.R.id.seek_bar).requestFocus();
        }
    }
}
