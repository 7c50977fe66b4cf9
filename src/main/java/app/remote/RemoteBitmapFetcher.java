/*
 * Opens the file behind a path for Glide and decodes it into a Bitmap. RemoteUriLoader fills in
 * the public fields. loadData then resolves the path to a storage type and opens a stream through
 * the matching backend. It works out a downsampling factor from the image bounds and hands the
 * decoded bitmap to the callback. The stream stays in a field so cleanup can close it afterwards.
 */
package app.remote;

import app.vault.transfer.MimeTypeChecker;
import app.vault.transfer.CloudService;
import app.vault.transfer.PathCache;

import app.cloud.ReadOnlyOpener;
import app.cloud.CloudPaths;

import external.ExternalFile;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.DataSource;

import sftp.protocol.RemoteExecutor;

import app.file.FileItem;

import documents.DocumentFile;

public final class RemoteBitmapFetcher implements DataFetcher<Bitmap>
{
  public Context context;
  public String path;
  /**
   * Requested size in pixels; zero or less in either one skips downsampling, and the image decodes
   * at full size.
   */
  public int outWidth, outHeight;
  public InputStream stream;

  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback<? super Bitmap> callback)
  {
    FileItem file = new FileItem(CloudService.UNKNOWN, path);
    file.resolve(context);
    PathCache pathCache = PathCache.Holder.INSTANCE;

    // Cases are ordinals of the resolved file's storage type
    switch (file.type.ordinal())
    {
      case 3: stream = (InputStream) RemoteExecutor.execute(new ReadOnlyOpener(file, file.path)); break;

      case 10: {
        CloudService c = CloudService.ONEDRIVE;
        stream = pathCache.forService(c).openInputStream(CloudPaths.toCloudPath(c, file.path));
        break;
      }

      case 9: {
        CloudService cloud = CloudService.BOX;
        stream = pathCache.forService(cloud).openInputStream(CloudPaths.toCloudPath(cloud, file.path));
        break;
      }

      case 8: {
        CloudService cloud = CloudService.DROPBOX;
        stream = pathCache.forService(cloud).openInputStream(CloudPaths.toCloudPath(cloud, file.path));
        break;
      }

      case 7: {
        CloudService c = CloudService.GDRIVE;
        stream = pathCache.forService(c).openInputStream(CloudPaths.toCloudPath(c, file.path));
        break;
      }

      // Only types that match no other case end up here, whatever the position of default in the
      // switch; they are opened as local files.
      default: try {
        stream = new FileInputStream(file.path);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        stream = null;
      } break;

      case 2: try {

        ExternalFile ef = new ExternalFile(file.path);
        stream = ef.getInputStream();

      } catch (IOException e) {
        e.printStackTrace();
        stream = null;
      } break;

      case 6: {
        ContentResolver resolver = context.getContentResolver();
        DocumentFile f = MimeTypeChecker.toDocumentFile(context, file.path, false);

        try {
          stream = resolver.openInputStream(f.getUri());
        }
        catch (FileNotFoundException e) {
          e.printStackTrace();
          stream = null;
        }
        break;
      }
    }

    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inSampleSize = 1;
    if (stream != null && outWidth > 0 && outHeight > 0) {
      stream = new BufferedInputStream(stream);
      // Marking with the largest limit lets reset rewind to the first byte after the bounds pass
      // has read the header.
      stream.mark(Integer.MAX_VALUE);
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(stream, null, opts);
      opts.inJustDecodeBounds = false;
      try { stream.reset(); }
      catch (IOException e) { e.printStackTrace(); }
      // Doubles the factor while halving once more still meets both targets; e.g. a 4000x3000
      // image for 1000x700 goes from 1 to 2 to 4, stops before 8 since 4000/8 is below 1000, and
      // decodes near 1000x750.
      while (opts.outWidth / (opts.inSampleSize * 2) >= outWidth
          && opts.outHeight / (opts.inSampleSize * 2) >= outHeight) {
        opts.inSampleSize *= 2;
      }
    }

    // Also reached when every open failed and stream is null; that null stream is passed to
    // decodeStream with the unchanged options.
    callback.onDataReady(BitmapFactory.decodeStream(stream, null, opts));
  }

  @Override
  public void cleanup() {
    // Closing the buffered wrapper also closes the stream it wraps.
    try { if (stream != null) stream.close(); }
    catch (IOException e) { e.printStackTrace(); }
  }

  @NonNull @Override public DataSource getDataSource() { return DataSource.REMOTE; }
  @Override public void cancel() {}
  @Override @NonNull public Class<Bitmap> getDataClass() { return Bitmap.class; }
}
