/*
 * Passes each file found while listing a directory back to StorageUtils.accumulateSize with the
 * same context, recursion flag and accumulator, so files at every listed level add into one
 * SizeAccumulator.
 */
package app.fileops;

import android.content.Context;

import com.jalnolin.filesystem.HybridFileParcelable;

import com.jalnolin.filesystem.OnFileFound;

public final class ItemSizeCallback implements OnFileFound {

  public final Context context;
  public final boolean recursive;
  public final StorageUtils.SizeAccumulator callback;

  public ItemSizeCallback(Context context, boolean recursive, StorageUtils.SizeAccumulator callback) {
    this.context = context;
    this.recursive = recursive;
    this.callback = callback;
  }

  @Override
  public final void onFileFound(HybridFileParcelable file) {
    StorageUtils.accumulateSize(context, recursive, file, callback);
  }
}
