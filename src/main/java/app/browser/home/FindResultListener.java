/*
 * Shows WebView find-in-page results in the fragment's location bar: the counter's text, colour
 * and visibility, and whether the previous and next buttons are enabled. The search field's text
 * is read on every result, so a result that arrives after the query was cleared hides the counter
 * instead of showing old numbers.
 */
package app.browser.home;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollevik.feature.browser.ui.view.BrowserLocationBar;

import androidx.core.content.ContextCompat;

public final class FindResultListener implements WebView.FindListener {
    public final BrowserHomeFragment browser;

    public FindResultListener(BrowserHomeFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        final BrowserLocationBar currentLocationBar = browser.locationBar;
        boolean empty = TextUtils.isEmpty(currentLocationBar.searchEditText.getText());
        if (empty) {
            currentLocationBar.findResultText.setVisibility(View.GONE);
            currentLocationBar.findPreviousButton.setEnabled(false);
            currentLocationBar.findNextButton.setEnabled(false);
        } else {
            // hasFindResult is set for every non-empty query, including one with zero matches.
            currentLocationBar.hasFindResult = true;
            currentLocationBar.findResultText.setVisibility(View.VISIBLE);
            if (numberOfMatches == 0) {
                currentLocationBar.findResultText.setText("0/0");
                currentLocationBar.findResultText.setTextColor(ContextCompat.getColor(currentLocationBar.getContext(), 2131101208));
            } else {
                TextView resultText = currentLocationBar.findResultText;
                // activeMatchOrdinal is zero-based, so the first of five matches shows as 1/5.
                resultText.setText(activeMatchOrdinal + 1 + "/" + numberOfMatches);
                currentLocationBar.findResultText.setTextColor(ContextCompat.getColor(currentLocationBar.getContext(), 2131101073));
            }
            // With 3 matches, ordinal 0 disables previous and enables next, and ordinal 2 does the
            // reverse; with 0 matches and ordinal 0, 0 < -1 is false, so both stay disabled.
            currentLocationBar.findPreviousButton.setEnabled(activeMatchOrdinal > 0);
            currentLocationBar.findNextButton.setEnabled(activeMatchOrdinal < numberOfMatches - 1);
        }
    }
}
