/*
 * Turns each item reported by a directory listing into a copy or move request. onFileFound builds
 * a FileEntry from the stored operation's mode and path plus the found item's name and directory
 * flag. It then hands that entry to CopyAndMoveService.copyEntry, together with the context, file
 * list, move flag, listener and keepOpen flag captured in the constructor.
 */
package app.listeners;

import android.content.Context;

import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.jalnolin.filesystem.HybridFileParcelable;

import app.lifecycle2.Logger2;

import app.fileops.CopyListener;

import files.FileEntry;

import java.util.ArrayList;

import com.jalnolin.filesystem.OnFileFound;

public final class CopyAndMoveCallback implements OnFileFound{public final Context context;
  public final ArrayList files;
  public final boolean isMove;
  public final CopyListener listener;
  public final FileEntry operation;
  public final boolean keepOpen;
  public CopyAndMoveCallback(FileEntry operation, Context context, ArrayList files, boolean isMove, CopyListener listener, boolean keepOpen){
    this.operation = operation;
    this.context = context;
    this.files = files;
    this.isMove = isMove;
    this.listener = listener;
    this.keepOpen = keepOpen;
  }
  @Override
  public final void onFileFound(HybridFileParcelable parcelable){
    Logger2 logger;
     logger = CopyAndMoveService.LOGGER;
    FileEntry op = this.operation;
// Only mode and path come from the stored operation; the name and directory flag come from each
// found item, so every item gets its own entry.
FileEntry entry = new FileEntry(op.getMode(), op.getPath(), parcelable.getName(), parcelable.isDirectory);
      CopyAndMoveService.copyEntry(this.context, parcelable, entry, this.files, this.isMove, this.listener, this.keepOpen);
  }
}
