/*
 * Builds paths for files kept under a hidden .vault folder in app storage. It also sorts file
 * names into the apk, archive, audio, document, image and video categories by matching the
 * extension from FileUtils.getFileExtension against fixed lowercase lists. Each check is an exact,
 * case-sensitive match, and a name whose extension is in no list returns false from every check.
 */
package app.vault3;

import app.file2.FileUtils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Objects;

public final class VaultFileUtils {
   public static final int ZERO = 0;

   static {
      Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
   }

   public static String getVaultFilePath(Context context, String uuid) {
      StringBuilder pathBuilder = new StringBuilder();
      StringBuilder filesDirBuilder = new StringBuilder();
      StringBuilder vaultDirBuilder = new StringBuilder();
      // The base directory falls back in turn from the external files dir to the external cache
      // dir to the internal cache dir. The external ones return null when shared storage is
      // unavailable.
      File baseDir = context.getExternalFilesDir((String)null);
      String basePath;
      if (baseDir != null) {
         basePath = baseDir.toString();
      } else {
         baseDir = context.getExternalCacheDir();
         if (baseDir != null) {
            basePath = baseDir.toString();
         } else {
            basePath = context.getCacheDir().toString();
         }
      }

      StringBuilder builder = vaultDirBuilder.append(basePath);
      String separator = File.separator;
      // At this point the prefix is <base>/.vault/files.
      builder = filesDirBuilder.append(builder.append(separator).append(".vault").toString()).append(separator).append("files");
      pathBuilder = pathBuilder.append(builder.toString()).append(separator);
      // Files are grouped into subfolders named after the first two characters of the UUID.
      if (uuid != null) {
         // Example: uuid "ab12ef" gives <base>/.vault/files/ab/ab12ef. A uuid shorter than two
         // characters makes substring throw StringIndexOutOfBoundsException.
         return pathBuilder.append(uuid.substring(0, 2)).append(separator).append(uuid).toString();
      } else {
         // The null check runs only after the storage directories have been read and the prefix
         // built.
         throw new IllegalArgumentException("UUID cannot be null");
      }
   }

   public static boolean isApkFile(String fileName) {
      // A null extension simply gives false, because equals is called on the literal.
      return "apk".equals(FileUtils.getFileExtension(fileName));
   }

   public static boolean isArchiveFile(String fileName) {
      String extension = FileUtils.getFileExtension(fileName);
      String[] extensions = new String[]{"zip", "rar", "7z"};

      // The loop bound is written by hand and must match the array length, so adding an extension
      // means raising the bound as well; the same holds for the other checks.
      for(int i = 0; i < 3; ++i) {
         if (extensions[i].equals(extension)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isAudioFile(String fileName) {
      String extension = FileUtils.getFileExtension(fileName);
      String[] extensions = new String[]{"mp3", "wav", "flac", "m4a"};

      for(int i = 0; i < 4; ++i) {
         if (extensions[i].equals(extension)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isDocumentFile(String fileName) {
      String extension = FileUtils.getFileExtension(fileName);
      String[] extensions = new String[]{"pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv"};

      // csv counts as a document here; VaultUtils.getFileIconRes then gives it the sheet icon.
      for(int i = 0; i < 9; ++i) {
         if (extensions[i].equals(extension)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isImageFile(String fileName) {
      String extension = FileUtils.getFileExtension(fileName);
      String[] extensions = new String[]{"jpg", "jpeg", "png", "gif", "bmp", "tiff"};

      for(int i = 0; i < 6; ++i) {
         if (extensions[i].equals(extension)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isVideoFile(String fileName) {
      String extension = FileUtils.getFileExtension(fileName);
      String[] extensions = new String[]{"mp4", "mov", "mkv", "ts", "flv"};

      for(int i = 0; i < 5; ++i) {
         if (extensions[i].equals(extension)) {
            return true;
         }
      }

      return false;
   }
}
