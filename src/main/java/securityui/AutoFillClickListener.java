package securityui;

import android.accounts.AccountManager;
import android.os.Build;
import android.view.View;
import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.GoogleApiAvailability;
import com.belnorex.security.LockController;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;

import ads.mediation.AdManager;

import one.browser.video.downloader.web.navigation.R;

/**
 * Kind 2: SetSecurityActivity's "auto fill" link opens the account chooser (with Play services, on
 * API 26 and up); WrappedCallback fills the email from the chosen account. The lock and the
 * app-open ad are held off while the chooser is in front.
 */
public final class AutoFillClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AutoFillClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SetSecurityActivity activity = (SetSecurityActivity) target;
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext()) != ConnectionResult.SUCCESS
                || Build.VERSION.SDK_INT < 26) {
            return;
        }
        activity.resultLauncher.launch(AccountManager.newChooseAccountIntent(null, null,
                new String[]{"com.google", "com.google.android.legacyimap"},
                activity.getString(R.string.please_choose_an_email_address), null, null, null));
        LockController.grantTempUnlock(activity);
        AdManager.skipNextAppOpenAd();
    }
}
