/*
 * Gathers storage and media helpers for a file explorer: listing the media files of one MediaStore
 * bucket, counting and sizing files, finding storage roots, naming storage types and asking for SD
 * card access. The image and video bucket queries share readElements, which turns each existing
 * file path into a LayoutElement. Size totals flow through accumulateSize and ItemSizeCallback,
 * which add into one shared SizeAccumulator as directories are listed. getStorageType produces
 * codes 1 to 3 that getStorageName turns into labels. requestSdCardAccess falls back to a dialog
 * whose positive button is handled by DefaultAppRequestHandler when the system access intent
 * cannot be used.
 */
package app.fileops;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.security.ui.OnCancelListener;

import dialogs.Dialog2;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import app.file.SafFileUtils;

import app.vault.transfer.CloudProvider;


import app.otg.OtgManager;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class StorageUtils {
  public static final Logger2 LOG = new Logger2("EZUtil");

  /**
   * Picks the media query by mediaType: 2 lists images and 3 lists videos; any other type, or a
   * bucketId of -1, logs an error and returns an empty list.
   */
  public static ArrayList<LayoutElement> getBucketElements(Context context, LayoutElement element) {
    long bucketId = element.bucketId;
    if (bucketId == -1) {
      LOG.error("Illegal bucketId: -1", null);
      return new ArrayList<>();
    }
    int type = element.mediaType;
    if (type == 2) {
      return getImageElements(context, bucketId);
    } else if (type == 3) {
      return getVideoElements(context, bucketId);
    } else {
      LOG.error("Illegal directory, neither image directory nor video directory, path: " + element.path, null);
      return new ArrayList<>();
    }
  }

  /**
   * Returns 1 for an existing plain file, the number of direct entries for a directory, and 0 when
   * the path is missing or its listing is null; nested contents are not counted.
   */
  public static int countFiles(File f) {
    if (f.exists()) {
      if (!f.isDirectory()) {
        return 1;
      }

      String[] fileList = f.list();
      if (fileList != null) {
        return fileList.length;
      }
    }

    return 0;
  }

  /**
   * Directories are not counted themselves; their children come back through ItemSizeCallback, so
   * only plain files raise count and totalSize. Example: a folder holding files of size 100 and 50
   * ends with count 2 and totalSize 150.
   */
  public static void accumulateSize(Context context, boolean recursive, HybridFileParcelable file, SizeAccumulator callback) {
    if (file.isDirectory) {
      file.listChildren(context, recursive, new ItemSizeCallback(context, recursive, callback));
    } else {
      ++callback.count;
      callback.totalSize += file.size;
    }
  }

  /**
   * Used to split an absolute path into its segments.
   */
  public static final Pattern SLASH = Pattern.compile("/");

  public static ArrayList<LayoutElement> getImageElements(Context context, long dirId) {
    Cursor cursor = null;
    try {
      // Asks only for the _data path column of images in the given bucket; the cursor is closed in
      // finally even when reading throws.
      cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id=?", new String[]{String.valueOf(dirId)}, null);
      return readElements(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Rows whose file no longer exists on disk are skipped, and an empty or null cursor gives an
   * empty list.
   */
  public static ArrayList<LayoutElement> readElements(Cursor cursor) {
    ArrayList<LayoutElement> list = new ArrayList<>();
    if (cursor != null && cursor.moveToFirst()) {
      int idxPath = cursor.getColumnIndex("_data");

      do {
        String path = cursor.getString(idxPath);
        File file = new File(path);
        if (file.exists()) {
          list.add(new LayoutElement(path, file.lastModified(), file.length(), 0, false, true, CloudProvider.FILE));
        }
      } while (cursor.moveToNext());
    }
    return list;
  }

  public static ArrayList<String> getStorageRoots(Context context) {
    ArrayList<String> paths = new ArrayList<>();
    String extPaths = System.getenv("EXTERNAL_STORAGE");
    String sdPaths = System.getenv("SECONDARY_STORAGE");
    String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
    String legacyPath;
    if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
      if (TextUtils.isEmpty(extPaths)) {
        if (new File("/storage/sdcard0").exists()) {
          paths.add("/storage/sdcard0");
        } else {
          paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
      } else {
        paths.add(extPaths);
      }
    } else {
      // When an emulated target is set, a numeric last segment of the external storage directory
      // is appended to it. For example, /storage/emulated/0 ends in 0, giving the target plus /0.
      // A non-numeric segment logs the parse error, and the target is used alone.
      String rawStorageId = "";
      File file = Environment.getExternalStorageDirectory();
      legacyPath = file.getAbsolutePath();
      String[] folders = SLASH.split(legacyPath);
      String lastSegment = folders[folders.length - 1];
      boolean isDigit = false;

      try {
        Integer.valueOf(lastSegment);
        isDigit = true;
      } catch (NumberFormatException e) {
        LOG.error(null, e);
      }

      if (isDigit) {
        rawStorageId = lastSegment;
      }
      String path;
      if (TextUtils.isEmpty(rawStorageId)) {
        path = rawEmulatedStorageTarget;
      } else {
        path = new StringBuilder(rawEmulatedStorageTarget).append(File.separator).append(rawStorageId).toString();
      }
      paths.add(path);
    }

    if (!TextUtils.isEmpty(sdPaths)) {
      // Secondary storage may name several roots joined by File.pathSeparator.
      String[] sds = sdPaths.split(File.pathSeparator);
      Collections.addAll(paths, sds);
    }

    paths.clear();
    String[] storagePaths = SafFileUtils.getExternalRoots(context);
    int size = storagePaths.length;

    String path;
    File fs;
    for (int i = 0; i < size; ++i) {
      path = storagePaths[i];
      fs = new File(path);
      if (!paths.contains(path)) {
        if (fs.canRead() && fs.isDirectory()) {
          paths.add(path);
        }
      }
    }

    String usbPath = null;
    File storage = new File("/storage");

    try {
      // Takes the first child of /storage whose lower-cased name contains usb and that is
      // executable. If listFiles returns null, the exception is caught and logged, leaving usbPath
      // null for the fixed fallbacks below.
      File[] files = storage.listFiles();
      File[] subDirs = files;
      size = files.length;

      for (int i = 0; i < size; ++i) {
        fs = subDirs[i];
        if (fs.exists() && fs.getName().toLowerCase().contains("usb") && fs.canExecute()) {
          usbPath = fs.getPath();
          break;
        }
      }
    } catch (Exception e) {
      LOG.error(null, e);
    }

    if (usbPath == null) {
      File usb = new File("/mnt/sdcard/usbStorage");
      if (usb.exists() && usb.canExecute()) {
        usbPath = usb.getPath();
      } else {
        usb = new File("/mnt/sdcard/usb_storage");
        if (usb.exists() && usb.canExecute()) {
          usbPath = usb.getPath();
        }
      }
    }

    if (usbPath != null && !paths.contains(usbPath)) {
      paths.add(usbPath);
    }

    if (OtgManager.getInstance().otgRoot != null) {
      paths.add("otg://");
    }

    return paths;
  }

  /**
   * Type 1 is internal storage, 3 is OTG, and 2 or any other value gets the external storage
   * label.
   */
  public static String getStorageName(int type, Context context) {
    if (type == 1) {
      return context.getString(R.string.internal_storage);
    } else if (type == 2) {
      return context.getString(R.string.extstorage);
    } else if (type == 3) {
      return "OTG";
    } else {
      return context.getString(R.string.extstorage);
    }
  }

  public static int getStorageType(String path) {
    if (!"/storage/emulated/legacy".equals(path) && !"/storage/emulated/0".equals(path) && !"/mnt/sdcard".equals(path)) {
      return path.contains("otg:/") ? 3 : 2;
    } else {
      return 1;
    }
  }

  public static ArrayList<LayoutElement> getVideoElements(Context context, long dirId) {
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id=?", new String[]{String.valueOf(dirId)}, null);
      return readElements(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * First tries the system access intent for the volume holding path, using request code 1. If the
   * volume or the intent is null, or no activity handles the intent, a dialog explaining the
   * needed access is shown instead; only the last case is logged and reported.
   */
  public static void requestSdCardAccess(Activity activity, String path) {
    StorageVolume volume = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getStorageVolume(new File(path));
    if (volume != null) {
      Intent intent = volume.createAccessIntent(null);
      if (intent != null) {
        try {
          activity.startActivityForResult(intent, 1);
          return;
        } catch (ActivityNotFoundException e) {
          LOG.error("Failed to use Storage Manger to request SD card permission", e);
          ErrorReporter.getInstance().report(e);
        }
      }
    }
    Dialog2.DialogBuilder dialog = new Dialog2.DialogBuilder(activity);
    dialog.setTitle(R.string.needsaccess);
    Context context = activity;
    View customView = LayoutInflater.from(context).inflate(R.layout.lexadrawer, null);
    boolean cancel = true;
    dialog.setView(customView, cancel);
    TextView textView = customView.findViewById(R.id.description);
    // The description places the path between two summary strings.
    textView.setText(context.getString(R.string.needsaccesssummary) + path
            + context.getString(R.string.needsaccesssummary1));
    ImageView image = customView.findViewById(R.id.icon);
    image.setImageResource(R.drawable.sd_operate_step);
    int color = ContextCompat.getColor(context, io.bidmachine.R.color.colorPrimary);
    dialog.setPositiveButton(R.string.open);
    dialog.setNegativeButton(io.bidmachine.R.string.cancel);
    dialog.setPositiveColor(color);
    dialog.setNegativeColor(color);
    // DefaultAppRequestHandler.onClick casts this activity and starts the document-tree
    // picker with request code 1.
    dialog.positiveListener = new DefaultAppRequestHandler(activity);
    dialog.cancelListener = new OnCancelListener(activity);
    Dialog2 dialog2 = new Dialog2(dialog);
    dialog2.show();
  }

  /**
   * Running totals filled in by accumulateSize: the number of plain files and the sum of their
   * sizes.
   */
  public static final class SizeAccumulator {

    public int count = 0;
    public long totalSize = 0;
  }
}
