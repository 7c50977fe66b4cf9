/*
 * Vault UI helpers. They map task statuses to icons and strings, pick a file icon from the
 * extension, dismiss a tagged verification dialog, give a limit for each type, and read media
 * duration. getFileIconRes relies on VaultFileUtils for categories; the other methods work on
 * their own.
 */
package app.vault3;

import app.common.ArrayUtils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.file2.FileUtils;
import app.lifecycle2.Logger2;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public final class VaultUtils {
   public static final Logger2 logger = new Logger2("VaultUtils");

   public static int getTaskStatusIcon(int status) {
      byte index;
      // The position returned by ArrayUtils.indexOf chooses the icon; any result other than 0, 1
      // or 2 becomes index 3.
      switch (ArrayUtils.indexOf(status)) {
         case 0:
            index = 0;
            break;
         case 1:
            index = 1;
            break;
         case 2:
            index = 2;
            break;
         default:
            index = 3;
      }

      // Index 0 gives the normal grid icon, 1 the large grid icon, 2 the normal list icon and 3
      // the small grid icon.
      return index != 0 ? (index != 1 ? (index != 2 ? R.drawable.ic_vector_icon_small_grid : R.drawable.ic_vector_icon_normal_list) : R.drawable.ic_vector_icon_large_grid) : R.drawable.ic_vector_icon_normal_grid;
   }

   /**
    * ThemedDialogBuilder instances use their own dismiss path. For other dialogs, a failing dismiss
    * is logged rather than thrown.
    */
   public static void dismissSendVerificationCodeDialog(FragmentActivity activity) {
      // If no fragment has this tag, the result is null and nothing happens. A fragment under this
      // tag that is not a DialogFragment makes the cast throw ClassCastException.
      DialogFragment dialog = (DialogFragment)activity.getSupportFragmentManager().findFragmentByTag("SendVerificationCodeDialog");
      if (dialog != null) {
         if (dialog instanceof ThemedDialogBuilder) {
            ((ThemedDialogBuilder)dialog).dismissSafely(activity);
         } else {
            try {
               dialog.dismiss();
            } catch (Exception e) {
               // The failure is logged with a null message and not rethrown.
               logger.log((String)null, e);
            }

         }
      }
   }

   public static int getFileIconRes(String path) {
      // The extension is found once for the switch below; each VaultFileUtils check works it out
      // again from the path.
      String extension = FileUtils.getFileExtension(path);
      // Categories are checked in order (audio, apk, archive, document), so the first match wins.
      // Images, videos and unknown types all get the generic document icon.
      if (VaultFileUtils.isAudioFile(path)) {
         return R.drawable.ic_vault_file_audio;
      } else if (VaultFileUtils.isApkFile(path)) {
         return R.drawable.ic_vault_file_apk;
      } else if (VaultFileUtils.isArchiveFile(path)) {
         return R.drawable.ic_vault_file_archive;
      } else {
         if (VaultFileUtils.isDocumentFile(path)) {
            // A switch on a null String would throw, but isDocumentFile passed, so the extension
            // matched a list entry and is not null here.
            switch (extension) {
               case "csv":
               case "xls":
               case "xlsx":
                  return R.drawable.ic_vault_file_sheet;
               case "doc":
               case "docx":
                  return R.drawable.ic_vault_file_doc;
               case "pdf":
                  return R.drawable.ic_vault_file_pdf;
               case "ppt":
               case "pptx":
                  return R.drawable.ic_vault_file_slides;
               case "txt":
                  return R.drawable.ic_vault_file_txt;
               default:
                  return R.drawable.ic_vault_file_document;
            }
         } else {
            return R.drawable.ic_vault_file_document;
         }
      }
   }

   public static String getStatusText(int status, Context context) {
      // Statuses 0 to 5 each map to their own string resource; any other value returns null, which
      // callers must handle.
      switch (status) {
         case 0:
            return context.getString(R.string.vault_status_0);
         case 1:
            return context.getString(R.string.vault_status_1);
         case 2:
            return context.getString(R.string.vault_status_2);
         case 3:
            return context.getString(R.string.vault_status_3);
         case 4:
            return context.getString(R.string.vault_status_4);
         case 5:
            return context.getString(R.string.vault_status_5);
         default:
            return null;
      }
   }

   /**
    * Example: type 1 gives 40, type 2 gives 15, type 3 gives 30, and any other type, including 0,
    * gives 50.
    */
   public static int getTaskLimit(int type) {
      if (type != 1) {
         if (type != 2) {
            return type != 3 ? 50 : 30;
         } else {
            return 15;
         }
      } else {
         return 40;
      }
   }

   public static long getMediaDurationMs(String path) {
      MediaMetadataRetriever retriever = null;
      try {
         retriever = new MediaMetadataRetriever();
         // A bad path or unreadable source throws here and ends in the -1 result below.
         retriever.setDataSource(path);
         // A missing value makes parseLong throw, and like any
         // other failure it returns -1.
         long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
         return duration;
      } catch (Exception e) {
         // -1 is the only signal of an unknown duration, so callers must check for it before using
         // the value.
         return -1L;
      } finally {
         // release runs on every path, including after a successful return. A failing release is
         // only logged, so it never replaces the returned duration.
         if (retriever != null) {
            try {
               retriever.release();
            } catch (Exception e) {
               logger.log((String)null, e);
            }
         }
      }
   }
}
