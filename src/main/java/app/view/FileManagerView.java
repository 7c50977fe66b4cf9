package app.view;

import android.content.Context;

import java.util.List;

import app.mvp.MvpView;
import downloadmodel.TransferCounts;

/**
 * View contract of the file manager screen (FileManagerActivity).
 */
public interface FileManagerView extends MvpView {
    Context getContext();

    void showPage(int page, List paths);

    void hideEmptyPage();

    void showCardItem(TransferCounts config);
}
