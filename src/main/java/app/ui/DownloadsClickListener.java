package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

/**
 * Click listener of the file manager's cards, by kind. Kind 0 expects a CleanAdapter's downloads
 * card holder and opens the download manager through the file manager's launcher, so that its
 * result comes back to the file manager.
 */
public final class DownloadsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DownloadsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                CleanAdapter.DownloadsViewHolder holder = (CleanAdapter.DownloadsViewHolder) target;
                Context context = holder.itemView.getContext();
                if (context instanceof FileManagerActivity) {
                    FileManagerActivity activity = (FileManagerActivity) context;
                    activity.downloadManagerLauncher.launch(new Intent(activity, DownloadManagerActivity.class));
                }
            }
        }
    }
}
