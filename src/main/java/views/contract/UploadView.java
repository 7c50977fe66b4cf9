/*
 * MvpView contract for uploads: lists FolderItem entries and shows progress either as current out
 * of total or as a single value, with start and hide calls.
 */
package views.contract;

import android.content.Context;

import java.util.List;

import app.vault.model.FolderItem;
import app.mvp.MvpView;

public interface UploadView extends MvpView {
    void showUploadItems(List<FolderItem> items);
    void showUploadStart();
    void updateUploadProgress(int current, int total);
    Context getContext();
    void hideUploadProgress();
    void showUploadProgress(int value);
}
