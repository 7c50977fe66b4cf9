/*
 * One click listener serves three targets, chosen by kind. Kind 0 picks the first option of a sort
 * popup, 1 runs a task result card's click handler, and any other value clears the tabs of the
 * tab-management screen. target must be of the class that kind implies, or the cast throws
 * ClassCastException.
 */
package app.browser.ui2;

import android.view.View;

import com.belrovio.common.taskresult.view.TaskResultCardView;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import app.lifecycle2.Logger2;
import app.view.HomePresenter;
import taskresult.ClickHandler;
import model.ResultCard;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Marks the first sort option, sends sort type 0 with its text to the popup's
                // listener, then closes the popup.
                SortPopupWindow popup = (SortPopupWindow) this.target;
                popup.updateSortState(popup.sortTextOne, popup.tickOne,
                        popup.sortTextTwo, popup.tickTwo);
                
                String oneText = popup.sortTextOne.getText().toString();
                SizeSelectListener listener = popup.listener;
                if (listener != null) {
                    listener.onSizeSelected(0, oneText);
                }
                popup.dismiss();
                break;
            case 1:
                TaskResultCardView cardView = (TaskResultCardView) this.target;
                ResultCard result = cardView.data;
                // A card with no data or no click handler ignores the tap.
                if (result != null) {
                    ClickHandler handler = result.onCardClick;
                    if (handler != null) {
                        handler.onClick();
                    }
                }
                break;
            default:
                PresentableBaseActivity activity = (WebBrowserManageTabActivity) this.target;
                Logger2 logger = WebBrowserManageTabActivity.LOG;
                ((HomePresenter) activity.presenterDelegate.getPresenter()).clearTabs();
                break;
        }
    }
}
