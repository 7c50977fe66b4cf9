/*
 * MvpView that shows or hides one VTFile and shows a message, a path string and an integer count.
 * It also supplies a Context.
 */
package app.view2;

import android.content.Context;

import com.belnorex.models.VTFile;

import app.mvp.MvpView;

public interface VaultView  extends MvpView {
    void showVaultMessage(String message);

    void showVaultItem(VTFile item);

    void hideVaultItem();

    void setVaultCount(int position);

    Context getContext();

    void showVaultPath(String s);
}
