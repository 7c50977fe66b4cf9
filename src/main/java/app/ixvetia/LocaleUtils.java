/*
 * Maps the device language, a given code and the current time-zone offset to short tag strings,
 * returning "misc" for values outside the accepted sets.
 */
package app.ixvetia;

import app.file2.UrlUtils;

import app.lifecycle2.Logger2;

import app.push.PushLanguages;
import app.push.PushManager;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class LocaleUtils {
    static {
        String tag = Logger2.TAG;
    }

    @NonNull
    public static String getLanguageCode(Context context) {
        // Only a supported language can reach the "zh" branch, since an unsupported one becomes
        // "misc" first.
        String strTrim = Locale.getDefault().getLanguage().trim().toLowerCase();
        PushManager pushManagerInstance = PushManager.getInstance(context);
        pushManagerInstance.getClass();
        PushManager.proLicense.getClass();
        if (!PushLanguages.getSupportedLanguages().contains(strTrim)) {
            strTrim = "misc";
        }
        // A "zh" language is replaced by the value looked up for app.file2.LocaleUtils's
        // "language_country", with "" as the default.
        return strTrim.startsWith("zh") ? UrlUtils.getOrDefault(app.file2.LocaleUtils.getLocale().getLanguage() + "_" + app.file2.LocaleUtils.getLocale().getCountry(), "") : strTrim;
    }

    @NonNull
    public static String normalizeLanguage(Context context, @NonNull String str) {
        String strTrim = str.trim().toLowerCase();
        PushManager pushManagerInstance = PushManager.getInstance(context);
        pushManagerInstance.getClass();
        PushManager.proLicense.getClass();
        // Input is trimmed and lowercased first, so " US " matches "us"; anything not listed, such
        // as "xx", returns "misc".
        List list = Arrays.asList("ar", "au", "at", "by", "be", "br", "bg", "mm", "ca", "cl", "co", "cz", "dk", "eg", "fi", "fr", "de", "gr", "hk", "hu", "in", "id", "iq", "ie", "it", "jp", "kz", "kr", "lu", "my", "mx", "nl", "nz", "no", "pe", "ph", "pl", "pt", "ro", "ru", "sa", "sg", "sk", "za", "es", "se", "ch", "tw", "th", "tr", "ae", "gb", "us", "vn");
        return !list.contains(strTrim) ? "misc" : strTrim;
    }

    @NonNull
    public static String getTimeZoneTag() {
        // The offset includes daylight saving at this moment, and integer division truncates
        // toward zero: +5:30 gives tz_gmt_plus_5, -3:30 gives tz_gmt_minus_3, and UTC gives
        // tz_gmt_plus_0.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        StringBuilder sb = new StringBuilder("");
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
