package app.listeners3;

import android.view.View;

import app.dragselect.ScrollStateListener;
import com.sollevik.feature.browser.ui.view.VideoSelectBar;

import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new ExpandClickListener(target, n)}: onClick()
 * switches on n.
 * Case 2: the expand button of MediaSelectFragment's VideoSelectBar; as the image bar's
 * ImageSelectBarToggleListener does, it flips the bar's state (held in allSelected), swaps the
 * expand icon and reports the new value to the bar's callback.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ExpandClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                VideoSelectBar bar = (VideoSelectBar) this.target;
                boolean currentState = bar.allSelected;
                bar.allSelected = !currentState;
                bar.iconView.setImageResource(!currentState ? R.drawable.ic_vector_not_expanded : R.drawable.ic_vector_expanded);
                ScrollStateListener callback = bar.clickCallback;
                if (callback != null) {
                    callback.onEnabledChanged(bar.allSelected);
                }
                return;
        }
    }
}
