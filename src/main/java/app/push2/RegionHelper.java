/*
 * Builds lowercase locale tags for the device: a language code, a region code checked against a
 * fixed country list, and a whole-hour GMT offset tag. A language or region that is not on its
 * list becomes "misc".
 */
package app.push2;

import app.push.PushManager;
import app.push.PushLanguages;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.LocaleUtils;
import app.file2.UrlUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import app.lifecycle2.Logger2;

public final class RegionHelper {

    static {
        String tag = Logger2.TAG;
    }

    @NonNull
    public static String getLanguageCode(Context context) {
        // Lowercases the trimmed default language and replaces it with "misc" if PushLanguages
        // does not list it.
        String lowerCase = Locale.getDefault().getLanguage().trim().toLowerCase();
        PushManager.getInstance(context).getClass();
        PushManager.proLicense.getClass();
        if (!PushLanguages.getSupportedLanguages().contains(lowerCase)) {
            lowerCase = "misc";
        }
        // Since "misc" never starts with "zh", this branch runs only for a supported Chinese
        // language, and it returns language and country joined by "_", for example "zh_TW".
        if (lowerCase.startsWith("zh")) {
            StringBuilder sb = new StringBuilder();
            sb.append(LocaleUtils.getLocale().getLanguage());
            sb.append("_");
            sb.append(LocaleUtils.getLocale().getCountry());
            return UrlUtils.orDefault(sb.toString(), "");
        }
        return lowerCase;
    }

    @NonNull
    public static String getSupportedRegion(Context context, @NonNull String str) {
        String lowerCase = str.trim().toLowerCase();
        PushManager.getInstance(context).getClass();
        PushManager.proLicense.getClass();
        // Returns the trimmed, lowercased input if it is one of the listed codes, otherwise
        // "misc"; for example " US " gives "us" and "xx" gives "misc".
        return !Arrays.asList("ar", "au", "at", "by", "be", "br", "bg", "mm", "ca", "cl", "co", "cz", "dk", "eg", "fi", "fr", "de", "gr", "hk", "hu", "in", "id", "iq", "ie", "it", "jp", "kz", "kr", "lu", "my", "mx", "nl", "nz", "no", "pe", "ph", "pl", "pt", "ro", "ru", "sa", "sg", "sk", "za", "es", "se", "ch", "tw", "th", "tr", "ae", "gb", "us", "vn").contains(lowerCase) ? "misc" : lowerCase;
    }

    @NonNull
    public static String getTimezoneOffsetTag() {
        // Integer division by 3600000 ms per hour drops any fraction, so +5:30 gives 5 and -3:30
        // gives -3, producing "tz_gmt_plus_5" or "tz_gmt_minus_3"; UTC gives "tz_gmt_plus_0".
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        StringBuilder sb = new StringBuilder();
        sb.append("tz_gmt_");
        if (offset >= 0) {
            sb.append("plus_");
            sb.append(offset);
        } else {
            sb.append("minus_");
            sb.append(-offset);
        }
        return sb.toString();
    }
}
