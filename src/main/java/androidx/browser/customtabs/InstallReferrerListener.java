package androidx.browser.customtabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.lifecycle2.InstallReferrerHelper;
import app.lifecycle2.Logger2;

/**
 * Holder of the program's own code: the listener MainApplication hands to the install referrer
 * connection (recordInstallSource). Once connected it reads the referrer, stores its utm_source as
 * "install_source" in the "install_referrer" preferences and closes the connection; while nothing
 * is stored the source stays "unknown" and the next launch asks again.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public Context a;
    public InstallReferrerClient b;

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        Logger2 log = InstallReferrerHelper.log;
        log.info("onInstallReferrerSetupFinished, responseCode: " + responseCode);
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String referrer = b.getInstallReferrer().getInstallReferrer();
                log.info("Install referrer: " + referrer);
                String source = TextUtils.isEmpty(referrer) ? null
                        : Uri.parse("?" + referrer).getQueryParameter("utm_source");
                if (!TextUtils.isEmpty(source)) {
                    SharedPreferences preferences = a.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        preferences.edit().putString("install_source", source).apply();
                    }
                }
            } catch (RemoteException e) {
                log.error("Failed to get install referrer", e);
            }
        }
        b.endConnection();
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        InstallReferrerHelper.log.info("onInstallReferrerServiceDisconnected");
    }
}
