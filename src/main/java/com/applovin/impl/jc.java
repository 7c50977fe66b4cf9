package com.applovin.impl;

import java.io.File;

import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;

import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.MediaStoreHelper;
import app.view.PendingIntentView;

/**
 * Holder of the program's own code, built as {@code new jc(target, payload, extra, kind)}: run()
 * switches on kind.
 * Kind 1: the local video list's rename (AllLocalVideoListPresenter.showNamedValue), run on a
 * background executor: target is the presenter, payload the file's path and extra the new name
 * without its extension. The file keeps its extension; a taken name is reported through the
 * view's dismiss(), a renamed file is scanned into the media store under both paths and the list
 * is reloaded.
 */
public final class jc implements Runnable {
    public static final Logger2 LOG = Logger2.forClass(jc.class);
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int kind;

    public jc(Object target, Object payload, Object extra, int kind) {
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                AllLocalVideoListPresenter presenter = (AllLocalVideoListPresenter) target;
                String path = (String) payload;
                String newName = (String) extra;
                PendingIntentView view = (PendingIntentView) presenter.view;
                if (view == null || view.getContext() == null || path == null || newName == null) {
                    return;
                }
                File file = new File(path);
                String extension = FileUtils.getFileExtension(file.getName());
                File newFile = new File(file.getParentFile(), extension == null ? newName : newName + "." + extension);
                if (newFile.exists()) {
                    MainThreadHandler.post(new jc(presenter, null, null, 2));
                    return;
                }
                if (!file.renameTo(newFile)) {
                    LOG.error("Rename failed: " + path, null);
                    return;
                }
                MediaStoreHelper.scanFile(view.getContext(), file);
                MediaStoreHelper.scanFile(view.getContext(), newFile);
                MainThreadHandler.post(new jc(presenter, null, null, 3));
                return;
            }
            // Kind 2 (posted by kind 1): the new name is taken.
            case 2: {
                PendingIntentView view = (PendingIntentView) ((AllLocalVideoListPresenter) target).view;
                if (view != null) {
                    view.dismiss();
                }
                return;
            }
            // Kind 3 (posted by kind 1): the file was renamed, so the list is loaded again.
            case 3: {
                PendingIntentView view = (PendingIntentView) ((AllLocalVideoListPresenter) target).view;
                if (view != null) {
                    view.showProgress();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
