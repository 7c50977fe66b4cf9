package com.bykv.vk.openvk.preload.geckox.d;

import app.media2.DownloadFileUtils;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

/**
 * Holder of the program's own code, built as {@code new DocumentFileFilter()}: DocumentsFilterTask's path filter
 * of category 4, which keeps the file names of the group of three extensions.
 */
public final class DocumentFileFilter implements DocumentsBrowserPresenter.FilterPredicate {
    @Override
    public final boolean accept(String path) {
        return DownloadFileUtils.isInGroupOfThreeExtensions(path);
    }
}
