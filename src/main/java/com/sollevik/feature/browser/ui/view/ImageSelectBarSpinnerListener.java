/*
 * Implements the BothSideSpinnerLayout spinner listener for one ImageSelectBar, which the
 * constructor stores in a final field.
 */
package com.sollevik.feature.browser.ui.view;

public final class ImageSelectBarSpinnerListener implements BothSideSpinnerLayout.SpinnerListener {
    public final ImageSelectBar imageSelectBar;

    public ImageSelectBarSpinnerListener(ImageSelectBar imageSelectBar) {
        this.imageSelectBar = imageSelectBar;
    }
}
