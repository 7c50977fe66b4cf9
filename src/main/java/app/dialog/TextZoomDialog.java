/*
 * Text zoom control for a browser tab. It opens at the percent passed in the arguments, 100 by
 * default, shown on a seek bar with maximum 200 and a percent label. Moving the bar applies the
 * zoom live through the parent tab fragment's view. A system cancel or the cancel button restores
 * the opening value, and the minus and OK buttons use shared listeners that hold the seek bar.
 */
package app.dialog;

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

import app.base.BaseDialogFragment;
import app.download.ui.WebBrowserTabFragment;
import app.callback2.AndroidApiFactory;
import app.view.ActionDispatcher;
import app.mvp.MvpFragment;
import app.ui.ClickDispatcher;
import app.ui2.ClickListener;
import com.sollevik.R;

public class TextZoomDialog extends BaseDialogFragment.FragmentDialog<WebBrowserTabFragment> {
    @Override
    public final void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // A system cancel, such as back or an outside touch, reapplies the zoom the dialog opened
        // with. The same 100 default keeps it consistent with onCreateView.
        int i = getArguments().getInt("text_zoom", 100);
        MvpFragment parentFragment = (WebBrowserTabFragment) getParentFragment();
        if (parentFragment == null) {
            return;
        }
        ((ActionDispatcher) parentFragment.viewHolder.get()).setMode(i);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_text_zoom, viewGroup, false);
        int i = getArguments().getInt("text_zoom", 100);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_zoom_percent);
        textView.setText(i + "%");
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sb_zoom);
        // Seek bar minimums exist only from API 26, so the helper is called only there.
        if (Build.VERSION.SDK_INT >= 26) {
            AndroidApiFactory.setMinProgress(appCompatSeekBar);
        }
        // ZoomSeekBarListener floors applied values at 50, so progress 30 shows and applies 50.
        appCompatSeekBar.setMax(200);
        // Progress is set before the listener is attached, so opening the dialog does not push a
        // zoom change.
        appCompatSeekBar.setProgress(i);
        appCompatSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this, textView));
        inflate.findViewById(R.id.btn_minus).setOnClickListener(new ClickDispatcher(appCompatSeekBar, 14));
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new ZoomResetClickListener(this, i));
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new ClickListener(1, this, appCompatSeekBar));
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            // Focuses the seek bar on each resume so it can take key input.
            view.findViewById(R.id.sb_zoom).requestFocus();
        }
    }
}
