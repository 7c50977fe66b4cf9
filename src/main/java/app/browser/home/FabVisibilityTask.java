/*
 * Runs one of two floating-button updates on a BrowserHomeFragment, chosen by the mode given at
 * construction, so the work can be posted as a Runnable. Mode 0 shows or hides the detected-video
 * icon based on the current tab's URL, the fabLocked flag and the URL matcher's result. Every
 * other mode calls the fragment's updateFabVisibility.
 */
package app.browser.home;

import android.view.View;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

public final class FabVisibilityTask implements Runnable {
    public final int mode;
    public final BrowserHomeFragment browser;

    public FabVisibilityTask(BrowserHomeFragment browser, int mode) {
        this.mode = mode;
        this.browser = browser;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                // Both the button and a current tab are required; if either is null, mode 0 does
                // nothing.
                if (browser.floatingButton != null && browser.currentTab != null) {
                    int matchResult = browser.urlMatcher.match(browser.getCurrentUrl());
                    String url = browser.currentTab.getUrl();
                    boolean isYoutube = url != null && url.contains("youtube.com");

                    // Shown on YouTube pages or when forced, unless the matcher rejects the page
                    boolean show = (isYoutube || browser.fabLocked) && matchResult == 0;

                    MovableFloatingActionButtonLayout fab = browser.floatingButton;
                    if (show) {
                        // The detected-video state is reset each time before the icon is made
                        // visible.
                        fab.resetDetectedVideoState();
                        fab.detectedVideoIcon.setVisibility(View.VISIBLE);
                    } else {
                        fab.detectedVideoIcon.setVisibility(View.GONE);
                    }

                }
                return;
            default:
                browser.updateFabVisibility();
                return;
        }
    }
}
