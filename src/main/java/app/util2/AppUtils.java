/*
 * Collects unrelated static helpers: a display name for each ZXing barcode format, copying plain
 * text to the clipboard, turning a two-letter region code into a flag emoji, checking whether the
 * region is empty, asking the media scanner to index a file, and sharing an image through a
 * chooser. The region check prefers an override stored in the main preferences over the detected
 * country code.
 */
package app.util2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.sollevik.R;

import java.io.File;

import app.lifecycle2.Logger2;

public final class AppUtils {

    public static final int DEFAULT_FORMAT = 0;
    static {
        Logger2.forClass(AppUtils.class);
    }

    @Nullable
    public static String barcodeFormatName(BarcodeFormat format) {
        // A null format throws NullPointerException here; named results put spaces where the enum
        // has underscores, such as QR_CODE giving QR CODE.
        switch (format) {
            case RSS_EXPANDED:
                return "RSS EXPANDED";
            case DATA_MATRIX:
                return "DATA MATRIX";
            case QR_CODE:
                return "QR CODE";
            case UPC_EAN_EXTENSION:
                return "UPC EAN EXTENSION";
            case CODE_93:
                return "CODE 93";
            case CODE_39:
                return "CODE 39";
            case EAN_8:
                return "";
            case PDF_417:
                return "PDF 417";
            case UPC_E:
                return "";
            case CODE_128:
                return "CODE 128";
            case MAXICODE:
                return "MAXICODE";
            case EAN_13:
                return "";
            case ITF:
                return "";
            case RSS_14:
                return "";
            case UPC_A:
                return "";
            case AZTEC:
                return "";
            case CODABAR:
                return "CODEBAR";
            default:
                return null;
        }
    }

    /** 拷贝到剪切板
     * @param context   上下文
     * @param content    需要写进去的内容
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets no label, only the plain text content.
        ClipData clip = ClipData.newPlainText(null, content);
        clipboardManager.setPrimaryClip(clip);
    }

    /** 得到国家/地区的emoji小国旗图标
     * @param country  国家/地区代码
     * @return         小国旗
     */
    public static String toFlagEmoji(String country) {
        // Null or empty input gives null; otherwise at least two characters are needed, since
        // index 1 is read.
        if(TextUtils.isEmpty(country)){
            return null;
        }
        country = country.toUpperCase();
        // Each letter maps onto its Unicode regional indicator by its offset from 'A' (0x41) added
        // to U+1F1E6: for "us", U (0x55) gives 0x1F1FA and S (0x53) gives 0x1F1F8, and the pair
        // renders as a flag.
        int firstLetter = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6;

        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    public static boolean isRegionUnknown(Context context) { // 是否知道所在的国家/地区
        String region;

        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        String fakeRegion = sharedPreferences == null ? null : sharedPreferences.getString("fake_region", null);
        // A non-empty fake_region override wins over the detected country code.
        if (!TextUtils.isEmpty(fakeRegion)) {
            sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            //noinspection ConstantConditions
            region = sharedPreferences == null ? null : sharedPreferences.getString("fake_region", null);
        } else {
            region = app.file2.AppUtils.getCountryCode(context);
        }

        // True only when the chosen region has no characters.
        return region.equalsIgnoreCase("");
    }

    // 通知 MediaScanner 更新指定文件
    public static void scanMediaFile(final Context context, final String fileFullPath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast carries a file URI built from the full path, so the media scanner indexes
        // that one file.
        scanIntent.setData(Uri.fromFile(new File(fileFullPath)));
        context.sendBroadcast(scanIntent);
    }

    // 分享
    public static void shareImage(Activity activity, File shareFile) {
        // A null activity makes this a silent no-op.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");

        File file = shareFile;
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            uri = app.file2.AppUtils.buildFileUri(activity, file, true);
        } else {
            uri = app.file2.AppUtils.buildFileUri(activity, file, false);
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app needs this flag to read the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_card)));
    }
}
