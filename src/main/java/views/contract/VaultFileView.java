/*
 * MvpView contract for one vault file: a name, VTFile details that can be hidden, a file count,
 * messages, and a Context.
 */
package views.contract;

import android.content.Context;

import com.belnorex.models.VTFile;

import app.mvp.MvpView;

public interface VaultFileView extends MvpView {
    void showFileName(String scene);
    void showFileDetails(VTFile file);
    void hideFileDetails();
    void showFileCount(int count);
    Context getContext();
    void showFileMessage(String message);
}
