/*
 * Path filter that accepts a path only when DownloadFileUtils classifies it as an image;
 * GroupFilesByDateTask uses it for media type 1.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;

import app.media2.DownloadFileUtils;

/**
 * FileFilter for image files
 */
public final class MediaFileFilter implements ImageOrVideoBrowserPresenter.PathFilter {

    @Override
    public boolean matches(String absolutePath) {
        return DownloadFileUtils.isImageFile(absolutePath);
    }
}
