/*
 * Mutable holder for one scan upload: the image Uri and file name, a code, optional picture and
 * scan metadata, and the required scan type and time. It is filled field by field and read through
 * toString.
 */
package app.qrcode;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The NonNull and Nullable marks only guide lint and Kotlin callers. Nothing checks them at
 * runtime, and with no explicit constructor every field starts null until the caller assigns it.
 */
public final class BeldeVikUploadInfo {
    @NonNull
    public Uri uri;
    @NonNull
    public String fileName;

    @NonNull
    public String code;

    @Nullable
    public String picResolution;

    @Nullable
    public String picSize;

    @Nullable
    public String picType;

    @NonNull
    public String scanType;

    @Nullable
    public String scanResult;

    @Nullable
    public String beldeVikType;

    @Nullable
    public String scanCostTime;

    @Nullable
    public String scanModel;

    @NonNull
    public String scanDateTime;

    @Override
    public String toString() {
        // Every string field is quoted, so a null field prints as 'null' with quotes and cannot be
        // told apart from the text null.
        return "BeldeVikUploadInfo{" +
                "uri=" + uri +
                ", fileName='" + fileName + '\'' +
                ", code='" + code + '\'' +
                ", picResolution='" + picResolution + '\'' +
                ", picSize='" + picSize + '\'' +
                ", picType='" + picType + '\'' +
                ", scanType='" + scanType + '\'' +
                ", scanResult='" + scanResult + '\'' +
                ", beldeVikType='" + beldeVikType + '\'' +
                ", beldeVikTranslationLangForm='" + null + '\'' +
                ", beldeVikTranslationLangTo='" + null + '\'' +
                ", beldeVikPlant='" + null + '\'' +
                ", beldeVikAnimal='" + null + '\'' +
                ", beldeVikDescription='" + null + '\'' +
                ", scanCostTime='" + scanCostTime + '\'' +
                ", scanModel='" + scanModel + '\'' +
                ", scanDateTime='" + scanDateTime + '\'' +
                '}';
    }
}
