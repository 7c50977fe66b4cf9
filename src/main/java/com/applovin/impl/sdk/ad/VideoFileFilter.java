package com.applovin.impl.sdk.ad;

import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;

import app.media2.DownloadFileUtils;

/**
 * Holder of the program's own code: the path filter for video files that
 * app.browser.task.FileListTask uses when the browser lists videos (its image filter is
 * app.browser.task.MediaFileFilter). Video files are the group of five extensions, the ones the
 * file manager opens in the video player.
 */
public final class VideoFileFilter implements ImageOrVideoBrowserPresenter.PathFilter {

    @Override
    public boolean matches(String absolutePath) {
        return DownloadFileUtils.isInGroupOfFiveExtensions(absolutePath);
    }
}
