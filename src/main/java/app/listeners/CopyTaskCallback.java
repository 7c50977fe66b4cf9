/*
 * Feeds each item delivered to onFileParcelable into a CopyService FileCopier. Each item is paired
 * with a FileEntry built from the stored operation's mode and path and the item's own name and
 * directory flag, and all calls share one ProgressHandler.
 */
package app.listeners;

import com.jalnolin.asynchronous.services.CopyService;
import com.jalnolin.filesystem.HybridFileParcelable;

import files.FileEntry;

import java.io.IOException;

import operations.ItemCallback;
import operations.ProgressHandler;

public final class CopyTaskCallback implements ItemCallback{public final CopyService.CopyTask.FileCopier copier;
  public final FileEntry operation;
  public final ProgressHandler handler;
  public CopyTaskCallback(CopyService.CopyTask.FileCopier copier, FileEntry operation, ProgressHandler handler){
    this.copier = copier;
    this.operation = operation;
    this.handler = handler;
  }
  @Override
  public final void onFileParcelable(HybridFileParcelable parcelable){
CopyService.CopyTask.FileCopier copier;
    ProgressHandler handler;
    copier = this.copier;
    handler = this.handler;
FileEntry op = this.operation;
FileEntry entry = new FileEntry(op.getMode(), op.getPath(), parcelable.getName(), parcelable.isDirectory);
    try {
        copier.copyFile(parcelable, entry, handler);
        return;
    }catch (IOException e){
        throw new IllegalStateException(e);
    }
  }
}
