/*
 * Handles the confirm click of a decompress dialog for one list entry, extracting into the
 * directory that holds the archive. It probes the archive for encryption with the RAR reader or
 * with zip4j, depending on the path suffix. Unencrypted archives go straight to the host's
 * extractFile with a null password. Encrypted ones open a DecompressDialogFragment whose
 * PasswordCallback later calls extractFile with the entered password. A null path does nothing.
 */
package app.movecopy;

import android.content.DialogInterface;
import android.os.Bundle;

import archive.zip.CompressionUtils;
import net.lingala.zip4j.ZipFile;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;

import app.dialog.DecompressDialogFragment;

import file.explorer.unrar.RarEntry;
import file.explorer.unrar.RarFile;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import net.lingala.zip4j.exception.ZipException;

/**
 * Click listener used to decompress a compressed file.
 * Supported formats: rar, zip
 */
public final class DecompressClickListener implements DialogInterface.OnClickListener {

  public final FileExplorerFragment fragment;
  public final LayoutElement layoutElement;

  public DecompressClickListener(FileExplorerFragment fragment, LayoutElement layoutElement) {
    this.fragment = fragment;
    this.layoutElement = layoutElement;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    String path = layoutElement.path;

    if (path != null) {
      File file = new File(path);
      File parentFile = file.getParentFile();
      // A path with no parent, such as a bare name, gives no target directory, so the click is
      // logged and dropped.
      if (parentFile == null) {
        FileExplorerFragment.logger.error("Failed to get parent, path: " + file.getAbsolutePath(), null);
        return;
      }

      String target = parentFile.getAbsolutePath();

      // If a probe throws before finding encryption, this stays false and extraction is attempted
      // without a password.
      boolean isPassWordProtected = false;

      if (path.toLowerCase(Locale.US).endsWith("")) {
        RarFile rarFile = new RarFile(path);
        try {
          isPassWordProtected = rarFile.isEncrypted();
          if (!isPassWordProtected) {
            // A single encrypted entry makes the archive password protected
            Iterator iterator = rarFile.getEntries(null).iterator();
            while (iterator.hasNext()) {
              if (((RarEntry) iterator.next()).isEncrypted()) {
                isPassWordProtected = true;
                break;
              }
            }
          }
        } catch (IOException e) {
          CompressionUtils.logger.error("Failed to check rar file is encrypted", e);
        }
      } else if (path.toLowerCase(Locale.US).endsWith(".zip")) {
        // A ZipException from the zip4j probe is only logged, leaving the flag as it was.
        ZipFile zipArchive = new ZipFile(new File(path));
        try {
          isPassWordProtected = zipArchive.isEncrypted();
        } catch (ZipException e) {
          CompressionUtils.logger.error("Failed to check zip file is encrypted", e);
        }
      }
      // The dialog gets the archive and target directory through its arguments and holds a
      // PasswordCallback bound to the same FileExplorerFragment, which carries on the extraction
      // once a password is entered.
      if (isPassWordProtected) {
        DecompressDialogFragment fragment = new DecompressDialogFragment();
        Bundle bundle = new Bundle();
        HybridFileParcelable decompressFile = layoutElement.toHybridFile();
        bundle.putParcelable("decompress_file", decompressFile);
        bundle.putString("target_directory", target);
        fragment.setArguments(bundle);
        FileExplorerFragment mainFragment = this.fragment;
        fragment.callback = new PasswordCallback(mainFragment);
        fragment.showDialog(mainFragment.getActivity(), "InputPasswordDialogFragment");
      } else {
        this.fragment.hostProvider.get()
                .extractFile(layoutElement.toHybridFile(), target, null);
      }
    }
  }
}
