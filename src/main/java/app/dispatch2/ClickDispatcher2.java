package app.dispatch2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.brinelia.DurationFragment;
import app.dialog.click.BeldeVikGuideDialog;
import app.listener.RenameListener;

import ui.home.ThreeOptionPopup;

/**
 * Click listener for several screens. kind picks the branch, and target must be of the type that
 * branch casts to.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // The guide's only button closes it.
                ((BeldeVikGuideDialog) this.target).dismiss();
                return;
            case 6:
                // The first row of the duration picker; the label rows pick 2 and 3, the last 4.
                ((DurationFragment) this.target).selectDuration(1);
                return;
            case 10:
                // The "return to top" button of the news list.
                ((RecyclerView) this.target).scrollToPosition(0);
                return;
            case 12:
                // A tap on the empty frame of a transparent screen closes it.
                ((Activity) this.target).finish();
                return;
            case 14: {
                // First row of the popup: code 10, as the second row reports 11 and the third 12.
                ThreeOptionPopup popup = (ThreeOptionPopup) this.target;
                popup.resetOptionStyles();
                String text = popup.option1Text.getText().toString();
                popup.highlightOption(popup.option1Text, popup.option1Check);
                RenameListener listener = popup.listener;
                if (listener != null) {
                    listener.onOptionChosen(10, text);
                }
                popup.dismiss();
                return;
            }
            default:
                // Kinds 2 (HistoryFragment's empty view), 8 (AllLocalVideoListFragment's delete
                // button) and 11 (StickyHeaderHelper's header) are not written: what they do
                // can't be read from their callers.
                return;
        }
    }
}
