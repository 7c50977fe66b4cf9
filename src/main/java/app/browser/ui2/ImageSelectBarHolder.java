/*
 * Holds one image select bar so that the size and sort listeners can reach it.
 */
package app.browser.ui2;

import com.sollevik.feature.browser.ui.view.ImageSelectBar;

public final class ImageSelectBarHolder {
    public final ImageSelectBar imageSelectBar;

    public ImageSelectBarHolder(ImageSelectBar imageSelectBar) {
        this.imageSelectBar = imageSelectBar;
    }
}
