/*
 * Bridges the password dialog back to extraction: when a password is entered, it asks the host of
 * the stored FileExplorerFragment to extract the given archive into the target directory with that
 * password.
 */
package app.movecopy;

import com.jalnolin.filesystem.HybridFileParcelable;

import app.dialog.DecompressDialogFragment;

public final class PasswordCallback implements DecompressDialogFragment.PasswordCallback {

  public final FileExplorerFragment fragment;

  public PasswordCallback(FileExplorerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPasswordEntered(HybridFileParcelable file,
                                      String password, String target) {
    fragment.hostProvider.get()
            .extractFile(file, target, password);
  }
}
