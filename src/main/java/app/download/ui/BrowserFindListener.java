/*
 * Updates the browser's location bar search controls from WebView find results: the match
 * counter's text and colour, and whether the previous and next buttons are enabled.
 */
package app.download.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollevik.feature.browser.ui.view.BrowserLocationBar;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class BrowserFindListener implements WebView.FindListener {
    public final WebBrowserTabFragment browser;

    public BrowserFindListener(WebBrowserTabFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        boolean z;
        BrowserLocationBar locationBar = this.browser.locationBar;
        boolean isEmpty = TextUtils.isEmpty(locationBar.searchEdit.getText());
        // An empty search box hides the counter and disables both buttons without setting
        // isSearching.
        if (isEmpty) {
            locationBar.searchIndexText.setVisibility(View.GONE);
            locationBar.previousButton.setEnabled(false);
            locationBar.nextButton.setEnabled(false);
            return;
        }
        locationBar.isSearching = true;
        locationBar.searchIndexText.setVisibility(View.VISIBLE);
        // Zero matches show "0/0" in orange, and both buttons end up disabled, since 0 > 0 and 0 <
        // -1 are false.
        if (numberOfMatches == 0) {
            locationBar.searchIndexText.setText("0/0");
            locationBar.searchIndexText.setTextColor(ContextCompat.getColor(locationBar.getContext(), R.color.tips_color_orange));
        } else {
            TextView textView = locationBar.searchIndexText;
            Locale locale = Locale.US;
            textView.setText((activeMatchOrdinal + 1) + "/" + numberOfMatches);
            locationBar.searchIndexText.setTextColor(ContextCompat.getColor(locationBar.getContext(), R.color.text_common_color_first));
        }
        if (activeMatchOrdinal > 0) {
            z = true;
        } else {
            z = false;
        }
        locationBar.previousButton.setEnabled(z);
        locationBar.nextButton.setEnabled(activeMatchOrdinal < numberOfMatches - 1);
    }
}
