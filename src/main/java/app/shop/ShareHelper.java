/*
 * Collects stateless helpers for sharing and showing scan results: naming barcode formats, copying
 * text, building flag emoji from country codes, checking the region, asking the media scanner to
 * index a file and opening a share chooser for a JPEG. Each method works only on the Context or
 * Activity passed in, and the region check also reads the "main" SharedPreferences.
 */
package app.shop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

import app.lifecycle2.Logger2;

import com.google.zxing.BarcodeFormat;

import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public final class ShareHelper {
    public static final int DEFAULT_FLAG = 0;

    static {
        Logger2.forClass(ShareHelper.class);
    }

    public static String barcodeFormatName(BarcodeFormat barcodeFormat) {
        // The mapping follows the enum's declaration order, so reordering BarcodeFormat changes
        // the results; ordinals past 16 return null.
        switch (barcodeFormat.ordinal()) {
            case 0:
                return "";
            case 1:
                return "CODEBAR";
            case 2:
                return "CODE 39";
            case 3:
                return "CODE 93";
            case 4:
                return "CODE 128";
            case 5:
                return "DATA MATRIX";
            case 6:
            case 7:
            case 8:
                return "";
            case 9:
                return "MAXICODE";
            case 10:
                return "PDF 417";
            case 11:
                return "QR CODE";
            case 12:
                return "";
            case 13:
                return "RSS EXPANDED";
            case 14:
            case 15:
                return "";
            case 16:
                return "UPC EAN EXTENSION";
            default:
                return null;
        }
    }

    public static void copyToClipboard(Context context, String str) {
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, str));
    }

    public static String toFlagEmoji(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Uppercasing lets lowercase codes such as "us" work; only the first two characters are
        // read, and input shorter than two characters throws StringIndexOutOfBoundsException.
        String upperCase = str.toUpperCase();
        // Shift each letter into the regional indicator symbol range.
        int codePointAt = Character.codePointAt(upperCase, 0) - -127397;
        // Subtracting the negative constant adds 127397: 'U' (85) becomes 127482, U+1F1FA, and 'S'
        // (83) becomes 127480, U+1F1F8, and the pair renders as one flag.
        int codePointAt2 = Character.codePointAt(upperCase, 1) - -127397;
        return new String(Character.toChars(codePointAt)).concat(new String(Character.toChars(codePointAt2)));
    }

    // A stored "fake_region" overrides the device's country code.
    public static boolean isRegionUnknown(Context context) {
        String countryCode;
        SharedPreferences mainPrefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A null SharedPreferences is treated like a missing key, so the device country code is
        // used.
        if (TextUtils.isEmpty(mainPrefs == null ? null : mainPrefs.getString("fake_region", null))) {
            countryCode = SystemUtils.getCountryCode(context);
        } else {
            SharedPreferences mainPrefs2 = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            countryCode = mainPrefs2 == null ? null : mainPrefs2.getString("fake_region", null);
        }
        return countryCode.equalsIgnoreCase("");
    }

    public static void scanMediaFile(Context context, String str) {
        // MEDIA_SCANNER_SCAN_FILE with a file URI asks the system media scanner to index that
        // path, so apps that query media can find it.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(str)));
        context.sendBroadcast(intent);
    }

    public static void shareImageFile(Activity activity, File file) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpeg");
        // The boolean passed to getFileUriForProvider is true from API 28 and false below; both
        // branches use the same activity and file.
        intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= 28 ? SystemUtils.getFileUriForProvider(activity, file, true) : SystemUtils.getFileUriForProvider(activity, file, false));
        // Without this flag, the app picked in the chooser could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_share_qr_code_image)));
    }
}
