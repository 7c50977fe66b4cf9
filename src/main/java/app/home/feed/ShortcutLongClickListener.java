/*
 * Long-click handler for a shortcut tile that builds a popup from the shortcut menu layout, wires
 * its two rows to actions, attaches the listener and shortcut as the popup's data, and shows it
 * where the tile was last touched.
 */
package app.home.feed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.download.ui.FragmentPair;
import app.download.ui.WebBrowserTabFragment;
import app.dragselect.HomeListener;
import app.home.holder.HomeNavigationShortcutViewHolder;
import shortcutmodel.ShortcutItem;
import app.popup.ActionClickListener;
import app.popup.AnchoredPopup;
import app.popup.DismissClearListener;
import app.ui.NavigationClickListener;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shows the edit/delete popup for a shortcut at the last recorded touch position.
 */
public final class ShortcutLongClickListener implements View.OnLongClickListener {

    public final HomeFeedAdapter owner;
    public final ShortcutItem source;
    /**
     * Read only for its widthPx and heightPx fields, which hold the raw screen point
     * ViewPositionTracker stores on touch down.
     */
    public final HomeNavigationShortcutViewHolder position;

    public ShortcutLongClickListener(HomeFeedAdapter adapter, ShortcutItem quickAccessDetail, HomeNavigationShortcutViewHolder pos) {
        this.owner = adapter;
        this.source = quickAccessDetail;
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        HomeListener listener = owner.listener;
        // With no listener nothing is shown, and the method still returns false.
        if (listener != null) {
            HomeNavigationShortcutViewHolder shortcutViewHolder = position;
            // These fields are used as the popup's x and y, not as a size; if no touch down was
            // recorded yet, they hold whatever the holder already had.
            int x = shortcutViewHolder.widthPx;
            int y = shortcutViewHolder.heightPx;
            WebBrowserTabFragment.HomeListenerImpl homeListener = (WebBrowserTabFragment.HomeListenerImpl) listener;
            Fragment fragment = homeListener.getTabFragment();
            // requireContext throws if the fragment is not attached, so this point is reached only
            // with a context.
            Context context = fragment.requireContext();
            AnchoredPopup popup = new AnchoredPopup(context);
            if (context != null) {
                View contentView = LayoutInflater.from(context)
                        .inflate(R.layout.view_popup_website_shortcut_operate_menu, null);
                popup.setContentView(contentView);
                popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable and outside-touchable, together with a background drawable, let the
                // popup take input and react to touches outside it.
                popup.setFocusable(true);
                popup.setTouchable(true);
                popup.setOutsideTouchable(true);
                popup.setBackgroundDrawable(new ColorDrawable());
                popup.setOnDismissListener(new DismissClearListener(popup));
                LinearLayout editLayout = contentView.findViewById(R.id.edit_layout);
                LinearLayout deleteLayout = contentView.findViewById(R.id.delete_layout);
                // Both rows act on the same popup; the edit row gets action index 0 and the delete
                // row gets 1.
                editLayout.setOnClickListener(new ActionClickListener(popup, 0));
                deleteLayout.setOnClickListener(new NavigationClickListener(popup, 1));
            }
            // The popup's callback carries the listener and this shortcut's ShortcutItem for the
            // menu actions.
            popup.data = new FragmentPair(homeListener, source);
            // The popup appears at the recorded screen point, measured against the fragment's root
            // view.
            popup.showAtLocation(fragment.getView(), Gravity.NO_GRAVITY, x, y);
        }
        // Returning false leaves the long click unconsumed, so other handling of the same gesture
        // still runs.
        return false;
    }



}
