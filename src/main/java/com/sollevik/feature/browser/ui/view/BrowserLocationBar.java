/*
 * Builds the browser's top location bar: favicon, tappable title, pro and incognito icons, a menu
 * button, a load progress bar, and a find-in-page bar. One click listener sends title, pro, menu
 * and search-button taps to the listener, and every keystroke in the search field starts
 * findAllAsync on the fragment's web view. setInSearchMode shows or hides the find bar, handles
 * focus and the keyboard, and clears matches on exit. setProgress shows the bar only while loading
 * is below 100. Implementing TopBarMarker lets NestedTopBarLayoutBehavior recognise this view.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.nestedwebview.NestedTopBarLayoutBehavior;

import app.download.ui.WebBrowserTabFragment;

import billing.license.LicenseCache;

import app.browser.ui2.LocationBarEditorActionListener;

import one.browser.video.downloader.web.navigation.R;

public class BrowserLocationBar extends FrameLayout implements NestedTopBarLayoutBehavior.TopBarMarker {
    public ImageView favIcon;
    public ImageView proIcon;
    public ImageView incognitoIcon;
    public TextView titleText;
    public View menuButton;
    public HorizontalProgressBar progressBar;

    public View searchBar;
    public TextView searchIndexText;
    public EditText searchEdit;
    public View previousButton;
    public View nextButton;
    public View closeSearchButton;

    /**
     * setBrowserMode only checks for 2, which shows the incognito icon; this value and every other
     * value hide it.
     */
    public final static int MODE_NORMAL = 0;
    /**
     * Set to false in the constructor and on every search-mode switch; nothing in this class sets
     * it to true.
     */
    public boolean isSearching = false;
    public BrowserLocationBarListener listener;


    public BrowserLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set. The listener must be a
                // WebBrowserTabFragment.FindOnPageListener, or the casts below throw
                // ClassCastException.
                if (listener == null) {
                    return;
                }

                // Tapping the title opens search; the other buttons pass an action code with the
                // view: pro 1, menu 2, previous 10, next 11, close 12.
                if (v == titleText) {
                    WebBrowserTabFragment.openSearch(((WebBrowserTabFragment.FindOnPageListener) listener).fragment);
                } else if (v == proIcon) {
                    ((WebBrowserTabFragment.FindOnPageListener) listener).onAction(1, v);
                } else if (v == menuButton) {
                    ((WebBrowserTabFragment.FindOnPageListener) listener).onAction(2, v);
                } else if (v == previousButton) {
                    ((WebBrowserTabFragment.FindOnPageListener) listener).onAction(10, v);
                } else if (v == nextButton) {
                    ((WebBrowserTabFragment.FindOnPageListener) listener).onAction(11, v);
                } else if (v == closeSearchButton) {
                    ((WebBrowserTabFragment.FindOnPageListener) listener).onAction(12, v);
                } else {
                    // Any other view that ends up using this listener throws here.
                    throw new IllegalStateException("Unexpected button clicked!");
                }
            }
        };

        isSearching = false;

        TextWatcher mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and searches for the whole current text, including an
                // empty string after the text is cleared.
                if (listener != null) {
                    String query = searchEdit.getText().toString();
                    ((WebBrowserTabFragment.FindOnPageListener) listener).fragment.webView.findAllAsync(query);
                }
            }
        };

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the views stay null.
        if (inflater == null) {
            return;
        }
        final View contentView = inflater.inflate(R.layout.view_browser_location_bar, this);
        favIcon = contentView.findViewById(R.id.iv_fav_icon);
        titleText = contentView.findViewById(R.id.tv_title);
        proIcon = contentView.findViewById(R.id.iv_pro_icon);
        menuButton = contentView.findViewById(R.id.ib_location_menu);
        incognitoIcon = contentView.findViewById(R.id.iv_incognito_fab_icon);
        titleText.setOnClickListener(onClickListener);
        proIcon.setOnClickListener(onClickListener);
        menuButton.setOnClickListener(onClickListener);

        progressBar = contentView.findViewById(R.id.pb_loading);
        // The maximum matches setProgress's threshold of 100.
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);

        // init search bar
        searchBar = contentView.findViewById(R.id.v_search);
        searchEdit = searchBar.findViewById(R.id.et_search);
        searchIndexText = searchBar.findViewById(R.id.tv_search_index);
        previousButton = searchBar.findViewById(R.id.btn_previous);
        nextButton = searchBar.findViewById(R.id.btn_next);
        closeSearchButton = searchBar.findViewById(R.id.btn_close);
        // Editor actions such as the keyboard's action key are handled by
        // LocationBarEditorActionListener.
        searchEdit.setOnEditorActionListener(new LocationBarEditorActionListener(this));
        searchEdit.addTextChangedListener(mSearchWatcher);

        previousButton.setOnClickListener(onClickListener);
        nextButton.setOnClickListener(onClickListener);
        closeSearchButton.setOnClickListener(onClickListener);

        // Visibility is read once here; after a license change, updateProIconVisibility must be
        // called again to refresh it.
        updateProIconVisibility();
    }

    public final void updateProIconVisibility() {
        // The pro icon is hidden for pro users and shown to everyone else.
        if (LicenseCache.getInstance().isPro()) {
            proIcon.setVisibility(GONE);
        } else {
            proIcon.setVisibility(VISIBLE);
        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setBrowserLocationBarListener(BrowserLocationBarListener listener) {
        this.listener = listener;
    }

    public void setBrowserMode(int mode) {
        if (mode == 2) {
            incognitoIcon.setVisibility(View.VISIBLE);
        } else {
            incognitoIcon.setVisibility(View.GONE);
        }
    }

    public void setInSearchMode(boolean shouldInSearchMode) {
        // The bar's current visibility is the source of truth, so asking for the mode already
        // shown does nothing and posts no second delayed runnable.
        final boolean isInSearchMode = searchBar.getVisibility() == View.VISIBLE;
        if (isInSearchMode != shouldInSearchMode) {
            searchBar.setVisibility(shouldInSearchMode ? View.VISIBLE : View.GONE);
            if (shouldInSearchMode) {
                searchEdit.selectAll();
                Runnable searchFocusRunnable = new com.ironsource.lifecycle.c_2(this, 2);
                // The runnable, built with this bar and the code 2, is posted to the edit field
                // with a 500 ms delay.
                searchEdit.postDelayed(searchFocusRunnable, 500L);

                // Previous and next start disabled every time search mode is entered.
                previousButton.setEnabled(false);
                nextButton.setEnabled(false);
            } else {
                searchEdit.clearFocus();
                // Hides the keyboard using the search field's window token after dropping focus.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }

                searchIndexText.setVisibility(GONE);
            }

            // Reset in both directions, after the visibility change.
            isSearching = false;

            if (listener != null) {
                WebBrowserTabFragment.FindOnPageListener l = (WebBrowserTabFragment.FindOnPageListener) listener;
                // Matches are cleared only when leaving search mode, and only if a listener is
                // set.
                if (!shouldInSearchMode) {
                    l.fragment.webView.clearMatches();
                }
            }
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);

        // A value of 42 shows the bar; 100 or anything above it hides the bar.
        if (progress < 100) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public interface BrowserLocationBarListener {

    }
}
