package listkit;

import one.browser.video.downloader.web.navigation.R;

/** The styleable attribute arrays of the think-list views. */
public final class Styleables {

    /** ThinkToggleButton: 0 unchecked track, 1 checked track, 2 unchecked thumb, 3 checked thumb. */
    public static final int[] thinkToggleButton = R.styleable.ThinkToggleButton;
}
