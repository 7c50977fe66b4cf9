package apk.icon;

import X3.h_2;

import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import d4.q_2;

import signature.d_2;

public final class ApkFileModelLoader implements q_2 {

    public PackageManager packageManager;

    @Override
    public final boolean a(Object obj) {
        String str = (String) obj;
        // Compares only the last four characters, ignoring case. For example, "Base.APK" gives
        // ".APK", which becomes ".apk" and is accepted.
        String substring = str.substring(str.length() - 4, str.length());
        return substring.toLowerCase().equals(".apk");
    }

    @Nullable
    @Override
    public final q_2.a_2 b(Object obj, int width, int height, h_2 options) {
        String str = (String) obj;
        d_2 objectKey = new d_2(str);
        ApkIconFetcher apkIconFetcher = new ApkIconFetcher();
        apkIconFetcher.mPackageManager = this.packageManager;
        apkIconFetcher.mPath = str;
        return new q_2.a_2<>(objectKey, apkIconFetcher);
    }
}
