/*
 * Helper whose role depends on the object each constructor stores in target. With Resources, it
 * builds track labels from an ExoPlayer Format: a capitalized language name joined with role
 * labels, or else the format's own label. With a PasscodeLockActivity, it serves as the
 * fingerprint AuthCallback, and with a zzrb, zza builds barcode options from it. Each method casts
 * target to the type it needs, so calling one on an instance built for another role throws
 * ClassCastException.
 */
package app.vault2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import barcodemodel.BarcodeModel;

import callbacks.AuthCallback;

import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.belnorex.security.PasscodeLockActivity;

import fingerprint.FingerprintAuthenticator;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.Locale;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import one.browser.video.downloader.web.navigation.R;

public final class VaultResultFormatter implements zzwo, AuthCallback {
    public static VaultResultFormatter instance;
    public final Object target;

    public VaultResultFormatter(Resources resources) {
        // getClass makes a null argument throw NullPointerException here rather than later.
        resources.getClass();
        target = resources;
    }

    public VaultResultFormatter(Object obj) {
        this.target = obj;
    }

    /**
     * Wraps a FingerprintManagerCompat for the application context in a new
     * FingerprintAuthenticator whose ready flag is cleared.
     */
    public VaultResultFormatter(Context context) {
        FingerprintAuthenticator authenticator = new FingerprintAuthenticator();
        authenticator.ready = false;
        Context applicationContext = context.getApplicationContext();
        authenticator.context = FingerprintManagerCompat.from(applicationContext);
        target = authenticator;
    }

    public VaultResultFormatter() {
        target = "/";
    }

    public static VaultResultFormatter getInstance(Context context) {
        // The first call builds the instance from its context; later calls ignore their argument
        // and return that same instance.
        if (instance == null) {
            synchronized (VaultResultFormatter.class) {
                if (instance == null) {
                    instance = new VaultResultFormatter(context);
                }
            }
        }
        return instance;
    }

    public final String buildDisplayName(Format format) {
        String displayName;
        String str = format.language;
        // A null or empty language gives no name, so the result then rests on the role flags
        // alone.
        if (TextUtils.isEmpty(str) || "".equals(str)) {
            displayName = "";
        } else {
            Locale forLanguageTag;
            // forLanguageTag parses BCP 47 tags such as "pt-BR", which the Locale constructor
            // would keep as one raw language string; it needs API 21.
            if (Util.SDK_INT >= 21) {
                forLanguageTag = Locale.forLanguageTag(str);
            } else {
                forLanguageTag = new Locale(str);
            }
            Locale displayLocale;
            if (Util.SDK_INT >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = forLanguageTag.getDisplayName(displayLocale);
            if (TextUtils.isEmpty(displayName)) {
                displayName = "";
            } else {
                try {
                    // Capitalize the first code point.
                    int offset = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offset).toUpperCase(displayLocale)
                            + displayName.substring(offset);
                } catch (IndexOutOfBoundsException e) {
                    // Keep the name as it is.
                }
            }
        }
        // Example: language "en" in an English display locale with roleFlags 2 gives "English"
        // joined to the alternate label through track_label_with_flags. With no language and no
        // flags, the result is format.label, or "" when that is empty too.
        String b = joinStrings(displayName, buildFlagsLabel(format));
        if (TextUtils.isEmpty(b)) {
            String str2 = format.label;
            b = !TextUtils.isEmpty(str2) ? str2 : "";
        }
        return b;
    }

    public final String joinStrings(String... strArr) {
        String str = "";
        // Empty pieces are skipped; the first non-empty piece is kept as it is, and each later one
        // is merged with the text so far through the track_label_with_flags format.
        for (String str2 : strArr) {
            if (str2.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = str2;
                } else {
                    Object[] objArr = {str, str2};
                    str = ((Resources) target).getString(R.string.track_label_with_flags, objArr);
                }
            }
        }
        return str;
    }

    public final String buildFlagsLabel(Format format) {
        String string;
        String string2;
        int i = format.roleFlags;
        Resources resources = (Resources) target;
        if ((i & 2) != 0) {
            string = resources.getString(R.string.track_role_alternate);
        } else {
            string = "";
        }
        // Each set bit adds its label after the earlier ones; for example, roleFlags 6 gives the
        // alternate label joined with the supplementary label.
        if ((i & 4) != 0) {
            string2 = resources.getString(R.string.track_role_supplementary);
            string = joinStrings(string, string2);
        }
        if ((i & 8) != 0) {
            string2 = resources.getString(R.string.track_role_commentary);
            string = joinStrings(string, string2);
        }
        if ((i & 1088) != 0) {
            string = joinStrings(string, resources.getString(R.string.track_role_description));
            return string;
        }
        return string;
    }

    @Override
    public void onError(int i) {
        PasscodeLockActivity passcodeLockActivity = (PasscodeLockActivity) target;
        passcodeLockActivity.resetFingerprintState();
        // Every error resets the fingerprint state; only code 1 also shows the try-later toast.
        if (i == 1) {
            Toast.makeText(passcodeLockActivity, R.string.passcode_try_later, 1).show();
        }
    }

    @Override
    public void onSucceeded() {
        PasscodeLockActivity passcodeLockActivity = (PasscodeLockActivity) target;
        passcodeLockActivity.resetFingerprintState();
        Toast.makeText(passcodeLockActivity, R.string.passcode_wrong, 1).show();
    }

    @Override
    public void onCancel() {
        ((PasscodeLockActivity) target).resetFingerprintState();
    }

    @Override
    public zzwe zza() {
        zzrd zzrd = new zzrd();
        zzrd.zze(BarcodeModel.isThick() ? zzra.TYPE_THICK : zzra.TYPE_THIN);
        zzrs zzrs = new zzrs();
        zzrs.zzb((zzrb) target);
        zzrd.zzh(zzrs.zzc());
        return zzws.zzf(zzrd);
    }
}
