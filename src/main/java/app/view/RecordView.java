/*
 * View contract that shows one DownloadTask or a raw list of records, shows or hides a footer,
 * hides a spinner, and supplies a Context.
 */
package app.view;

import android.content.Context;

import java.util.ArrayList;

import app.download3.DownloadTask;

import app.mvp.MvpView;

public interface RecordView extends MvpView {

    void showRecordItem(final DownloadTask wrapper);

    void hideSpinnerView();

    void showAll(final ArrayList records);

    void showFooter();

    Context getContext();

    void hideFooter();
}
