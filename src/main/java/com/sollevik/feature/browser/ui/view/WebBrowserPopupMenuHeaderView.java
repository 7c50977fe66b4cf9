package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import one.browser.video.downloader.web.navigation.R;

/**
 * The row of buttons at the top of the browser's popup menu: back, forward, bookmark, quick
 * access, refresh and share. A click reports the MenuItem to the listener; the bookmark and quick
 * access buttons report adding or removing, after the status that the tab gave them. On the home
 * page only back and forward stay enabled.
 */
public class WebBrowserPopupMenuHeaderView extends LinearLayout {

    /** The menu's actions; the listeners dispatch on their order. */
    public enum MenuItem {
        Backward,
        Forward,
        AddBookmark,
        RemoveBookmark,
        AddQuickAccess,
        RemoveQuickAccess,
        Refresh,
        Stop,
        Share
    }

    public interface ItemSelectedListener {
        void onMenuItemSelected(MenuItem menuItem);
    }

    /** ItemSelectedListener under the name that the older browser screen implements. */
    public interface MenuItemListener extends ItemSelectedListener {
    }

    public final ImageView backwardButton;
    public final ImageView forwardButton;
    public final ImageView bookmarkButton;
    public final ImageView quickAccessButton;
    public final ImageView refreshButton;
    public final ImageView shareButton;
    public boolean bookmarked;
    public boolean quickAccessAdded;
    /** While the page loads, the refresh button stops the loading instead. */
    public boolean isLoading;
    public ItemSelectedListener listener;

    public WebBrowserPopupMenuHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_web_browser_popup_menu_header, this);
        backwardButton = findViewById(R.id.iv_menu_backward);
        forwardButton = findViewById(R.id.iv_menu_forward);
        bookmarkButton = findViewById(R.id.iv_menu_bookmark);
        quickAccessButton = findViewById(R.id.iv_menu_quick_access);
        refreshButton = findViewById(R.id.iv_menu_refresh);
        shareButton = findViewById(R.id.iv_menu_share);
        backwardButton.setOnClickListener(v -> select(MenuItem.Backward));
        forwardButton.setOnClickListener(v -> select(MenuItem.Forward));
        bookmarkButton.setOnClickListener(v -> select(bookmarked ? MenuItem.RemoveBookmark : MenuItem.AddBookmark));
        quickAccessButton.setOnClickListener(v -> select(quickAccessAdded ? MenuItem.RemoveQuickAccess : MenuItem.AddQuickAccess));
        refreshButton.setOnClickListener(v -> select(isLoading ? MenuItem.Stop : MenuItem.Refresh));
        shareButton.setOnClickListener(v -> select(MenuItem.Share));
    }

    public final void select(MenuItem menuItem) {
        if (listener != null) {
            listener.onMenuItemSelected(menuItem);
        }
    }

    public void setOnClickListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setBookmarkStatus(boolean bookmarked) {
        this.bookmarked = bookmarked;
        bookmarkButton.setSelected(bookmarked);
        bookmarkButton.setAlpha(bookmarked ? 1.0F : 0.5F);
    }

    public void setQuickAccessStatus(boolean added) {
        this.quickAccessAdded = added;
        quickAccessButton.setImageResource(added ? R.drawable.item_shortcut_mark : R.drawable.item_shortcut_un_mark);
    }

    public void setBackwardButtonEnabled(boolean enabled) {
        backwardButton.setEnabled(enabled);
        backwardButton.setImageResource(enabled ? R.drawable.ic_vector_backwards : R.drawable.ic_vector_backwards_disabled);
    }

    public void setForwardButtonEnabled(boolean enabled) {
        forwardButton.setEnabled(enabled);
        forwardButton.setImageResource(enabled ? R.drawable.ic_vector_forwards : R.drawable.ic_vector_forwards_disabled);
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setIsHomePage(boolean isHomePage) {
        for (ImageView button : new ImageView[]{bookmarkButton, quickAccessButton, refreshButton, shareButton}) {
            button.setEnabled(!isHomePage);
            button.setAlpha(isHomePage ? 0.3F : 1.0F);
        }
        if (!isHomePage) {
            setBookmarkStatus(bookmarked);
        }
    }
}
