/*
 * View contract under MvpView for editing a bookmark: it exposes a Context and takes a URL, a
 * nullable folder name, a UrlRecord and a loading flag.
 */
package app.download.view;

import android.content.Context;

import androidx.annotation.Nullable;

import app.db2.UrlRecord;
import app.mvp.MvpView;

public interface BookmarkEditView extends MvpView {

    Context getContext();

    void showSaved();

    void showUrl(String url);

    void showFolderName(@Nullable String folderName);

    void showFolderPicker(UrlRecord record);

    void setLoading(boolean isLoading);
}
