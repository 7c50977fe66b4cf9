package app.browser.home;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holder of the program's own code, built as {@code new DelayedFragmentTask(fragment, n)}: run()
 * switches on n.
 * Case 1: ShowcaseTouchListener, a second after the guide's sample video is touched, loads the
 * page's detected video count into the video button (WebBrowserTabFragment.scrollToTop).
 */
public final class DelayedFragmentTask implements Runnable {
    public final WebBrowserTabFragment fragment;
    public final int kind;

    public DelayedFragmentTask(WebBrowserTabFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                fragment.scrollToTop();
                break;
        }
    }
}
