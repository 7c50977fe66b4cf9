/*
 * Holds one of two actions, fixed by the constructor that built it: the presenter-and-view form
 * sets kind 0 and the bridge form sets kind 1. Kind 0 renames through VaultFilesController using
 * the view's context. Kind 1 hands name and value to the bgLoader of the bridge's outer object.
 */
package app.dispatch;

import android.content.Context;

import app.tasks5.WebMediaDetector;
import app.vault.files.VaultFilesController;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import views.contract.FileBrowserView;

public final class FileOptionsTask implements Runnable {
    public final int kind;

    public final Object target;
    public final Object data;
    public final String name;

    public FileOptionsTask(BaseFileOptionsPresenter presenter, FileBrowserView view, String name) {
        this.kind = 0;
        this.target = presenter;
        this.data = view;
        this.name = name;
    }

    /**
     * Name is stored in name and value in data, so run calls enqueue with the name first and the
     * value second.
     */
    public FileOptionsTask(WebMediaDetector.MediaJsBridge bridge, String name, String value) {
        this.kind = 1;
        this.target = bridge;
        this.name = name;
        this.data = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseFileOptionsPresenter basePresenter = (BaseFileOptionsPresenter) this.target;
                FileBrowserView view = (FileBrowserView) this.data;

                Context context = view.getContext();
                VaultFilesController.renameFile(context, name);
                break;
            default:
                WebMediaDetector.MediaJsBridge mediaJsBridge = (WebMediaDetector.MediaJsBridge) this.target;
                String str = (String) this.data;
                mediaJsBridge.getOuter().bgLoader.enqueue(name, str);
                break;
        }
    }
}
