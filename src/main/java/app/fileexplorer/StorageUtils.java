/*
 * Static storage helpers: they list the files of an image or video MediaStore bucket, count
 * directory entries, total file counts and sizes, discover readable storage roots (external roots,
 * a USB mount and an OTG marker), classify and label those roots, and ask the user for SD-card
 * access. getBucketElements dispatches to the image or video query, and both feed their cursor
 * through readElements. getStoragePaths produces strings that getStorageType turns into the codes
 * 1 to 3, the same codes getStorageName labels.
 */
package app.fileexplorer;

import dialogs.AlertDialog2;
import app.callback2.DispatchAdapter;
import app.callback2.FileNameBuilder;
import app.callback2.ListenerAdapter;
import androidx.core.content.ContextCompat;
import app.dialog.DialogListener;
import app.file.SafFileUtils;
import app.log2.CrashReporter;
import app.lifecycle2.Logger2;
import app.otg.OtgManager;
import app.ui.UpdateCheckListener;
import app.vault.transfer.CloudProvider;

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

import com.jalnolin.R;
import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class StorageUtils {

    /**
     * Bucket id -1 is rejected up front; directoryType 2 routes to the image query and 3 to the
     * video query, and any other type is logged, so every path returns a list and never null.
     */
    public static ArrayList<LayoutElement> getBucketElements(Context context, LayoutElement layoutElement) {
        if (layoutElement.bucketId == -1L) {
            LOG.d("Illegal bucketId: -1", null);
            return new ArrayList<>();
        }
        if (layoutElement.directoryType == 2) {
            return getImageElements(context, layoutElement.bucketId);
        }
        if (layoutElement.directoryType == 3) {
            return getVideoElements(context, layoutElement.bucketId);
        }
        LOG.d("Illegal directory, neither image directory nor video directory, path: " + layoutElement.path, null);
        return new ArrayList<>();
    }

    /**
     * Returns 0 for a missing path, 1 for a plain file and the entry count for a directory, e.g. a
     * folder holding three files and one subfolder gives 4.
     */
    public static int countChildren(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return 1;
        }
        String[] children = file.list();
        // File.list() returns null when the directory cannot be read, which is reported as 0 just
        // like a missing path.
        if (children == null) {
            return 0;
        }
        return children.length;
    }

    public static final Pattern SLASH_PATTERN = Pattern.compile("/");

    /**
     * A plain file adds one to count and its size to totalSize; a directory adds nothing itself
     * but hands the same accumulator and flag to forEachChild through an UpdateCheckListener.
     */
    public static void computeSize(Context context, boolean z, HybridFileParcelable hybridFile, SizeAccumulator sizeAccumulator) {
        if (hybridFile.isDirectory) {
            hybridFile.forEachChild(context, z, new UpdateCheckListener(z, context, sizeAccumulator));
            return;
        }
        sizeAccumulator.count++;
        sizeAccumulator.totalSize += hybridFile.size;
    }

    /**
     * Mutable running totals for one size computation: count is an int and totalSize a long.
     */
    public static final class SizeAccumulator {
        public int count = 0;
        public long totalSize = 0;
    }

    public static final Logger2 LOG = new Logger2("EZUtil");

    /**
     * Queries MediaStore images for the _data column of rows whose bucket_id equals j; the finally
     * block closes the cursor even if readElements throws, and a null cursor yields an empty list.
     */
    public static ArrayList<LayoutElement> getImageElements(Context context, long j) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id=?", new String[]{String.valueOf(j)}, null);
            return readElements(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same query as getImageElements, run against the video table.
     */
    public static ArrayList<LayoutElement> getVideoElements(Context context, long j) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id=?", new String[]{String.valueOf(j)}, null);
            return readElements(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static ArrayList<LayoutElement> readElements(Cursor cursor) {
        ArrayList<LayoutElement> arrayList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("_data");
            do {
                String string = cursor.getString(columnIndex);
                File file = new File(string);
                // Rows whose file is gone from disk are dropped, so the list can be shorter than
                // the cursor.
                if (file.exists()) {
                    arrayList.add(new LayoutElement(string, file.lastModified(), file.length(), 0, false, true, CloudProvider.FILE));
                }
            } while (cursor.moveToNext());
        }
        return arrayList;
    }

    public static ArrayList<String> getStoragePaths(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        String str = System.getenv("EXTERNAL_STORAGE");
        String str2 = System.getenv("SECONDARY_STORAGE");
        String str3 = System.getenv("EMULATED_STORAGE_TARGET");
        String str4 = "";
        if (TextUtils.isEmpty(str3)) {
            if (TextUtils.isEmpty(str)) {
                if (DispatchAdapter.fileExists("/storage/sdcard0")) {
                    arrayList.add("/storage/sdcard0");
                } else {
                    arrayList.add(Environment.getExternalStorageDirectory().getAbsolutePath());
                }
            } else {
                arrayList.add(str);
            }
        } else {
            String[] split = SLASH_PATTERN.split(Environment.getExternalStorageDirectory().getAbsolutePath());
            String str5 = split[split.length - 1];
            try {
                Integer.valueOf(str5);
            } catch (NumberFormatException e) {
                LOG.d(null, e);
                str5 = str4;
            }
            if (TextUtils.isEmpty(str5)) {
                arrayList.add(str3);
            } else {
                arrayList.add(FileNameBuilder.newBuilder(str3).append(File.separator).append(str5).toString());
            }
        }
        if (!TextUtils.isEmpty(str2)) {
            Collections.addAll(arrayList, str2.split(File.pathSeparator));
        }
        arrayList.clear();
        // Each external root is kept once, and only if it is a readable directory.
        for (String str6 : SafFileUtils.getExternalRoots(context)) {
            File file = new File(str6);
            if (!arrayList.contains(str6) && file.canRead() && file.isDirectory()) {
                arrayList.add(str6);
            }
        }
        File file2 = null;
        try {
            // If /storage cannot be listed, listFiles returns null and the length access throws;
            // the catch logs it and the fixed fallbacks below are tried.
            File[] listFiles = new File("/storage").listFiles();
            int length = listFiles.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                File file3 = listFiles[i];
                // Picks the first /storage entry whose lower-cased name contains usb and that
                // exists and is executable, e.g. /storage/USB1 matches.
                if (file3.exists() && file3.getName().toLowerCase().contains("usb") && file3.canExecute()) {
                    file2 = file3;
                    break;
                }
                i++;
            }
        } catch (Exception e2) {
            LOG.d(null, e2);
        }
        // Without such an entry, /mnt/sdcard/usbStorage and then /mnt/sdcard/usb_storage are tried
        // in that order.
        if (file2 == null) {
            File file4 = new File("/mnt/sdcard/usbStorage");
            if (file4.exists() && file4.canExecute()) {
                file2 = file4;
            } else {
                File file5 = new File("/mnt/sdcard/usb_storage");
                if (file5.exists() && file5.canExecute()) {
                    file2 = file5;
                }
            }
        }
        // The USB path is appended only when it is not already among the external roots.
        if (!(file2 == null || arrayList.contains(file2.getPath()))) {
            arrayList.add(file2.getPath());
        }
        if (OtgManager.getInstance().otgRoot != null) {
            arrayList.add("otg://");
        }
        return arrayList;
    }

    /**
     * Maps 1 to the device label, 2 to the external card label and 3 to the literal OTG; any other
     * value also gets the external card label.
     */
    public static String getStorageName(int i, Context context) {
        if (i == 1) {
            return context.getString(R.string.device);
        }
        if (i == 2) {
            return context.getString(R.string.extcard);
        }
        if (i == 3) {
            return "OTG";
        }
        return context.getString(R.string.extcard);
    }

    public static int getStorageType(String str) {
        if ("/storage/emulated/legacy".equals(str) || "/storage/emulated/0".equals(str) || "/mnt/sdcard".equals(str)) {
            return 1;
        }
        return str.contains("otg:/") ? 3 : 2;
    }

    /**
     * Tries the system access request for the volume holding str, started with request code 1; a
     * null volume, a null intent or an ActivityNotFoundException (logged and reported) all fall
     * through to the manual guide dialog below.
     */
    public static void requestSdCardAccess(Activity activity, String str) {
        StorageVolume storageVolume = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getStorageVolume(new File(str));
        if (storageVolume != null) {
            // A null directory name asks for access to the whole volume.
            Intent createAccessIntent = storageVolume.createAccessIntent(null);
            if (createAccessIntent != null) {
                try {
                    activity.startActivityForResult(createAccessIntent, 1);
                    // Returning here skips the dialog, so the dialog appears only when the system
                    // request could not be started.
                    return;
                } catch (ActivityNotFoundException e) {
                    LOG.d("Failed to use Storage Manger to request SD card permission", e);
                    CrashReporter.getInstance().report(e);
                }
            }
        }
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(activity);
        builder.title(R.string.extracardaccess_dialogtitle);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.alertdialoglayout, null);
        builder.customView(inflate, true);
        ((TextView) inflate.findViewById(R.id.textview)).setText(activity.getString(R.string.extcard_dialogtextblurb1) + str + activity.getString(R.string.extcard_dialogtextblurb2));
        ((ImageView) inflate.findViewById(R.id.Alertdialogimg)).setImageResource(R.drawable.ic_guide_extcard);
        int color = ContextCompat.getColor(activity, R.color.progress_background);
        builder.positiveText(R.string.openaccess);
        builder.negativeText(R.string.cancel2);
        builder.positiveColor(color);
        builder.negativeColor(color);
        // Each button gets a listener bound to the activity; both buttons share the
        // progress_background color set above.
        builder.onPositive = new DialogListener(activity, 10);
        builder.onNegative = new ListenerAdapter(activity, 18);
        new AlertDialog2(builder).show();
    }
}
