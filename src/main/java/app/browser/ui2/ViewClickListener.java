/*
 * Shares one click handler between two screens, choosing the action by index.
 */
package app.browser.ui2;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;


public final class ViewClickListener implements View.OnClickListener {

    /**
     * The index.
     */
    public final int index;

    /**
     * The target.
     */
    public final Object target;

    /**
     * Instantiates a new view click listener.
     *
     * @param target the target
     * @param index  the index
     */
    public ViewClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 requires the target to be a SortPopupWindow; any other index requires a
        // WebBrowserManageTabActivity.
        switch (this.index) {
            case 0:
                // The second sort option was picked
                SortPopupWindow popup = (SortPopupWindow) this.target;
                popup.updateSortState(popup.sortTextTwo, popup.tickTwo, popup.sortTextOne, popup.tickOne);
                // The visible label of the second option is passed along with index 1, so the
                // receiver gets both position and text.
                String sort = popup.sortTextTwo.getText().toString();
                SizeSelectListener listener = popup.listener;
                if (listener != null) {
                    listener.onSizeSelected(1, sort);
                }
                // Dismissed after notifying, so the listener runs while the popup is still
                // showing.
                popup.dismiss();
                break;
            default:
                ((WebBrowserManageTabActivity) this.target).presenterDelegate.getPresenter().clearTabs();
                break;
        }
    }
}
