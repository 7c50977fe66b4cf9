/*
 * A clickable text span on the landing screen; tapping the linked text starts the privacy policy
 * screen with an explicit intent from the landing activity it was built with.
 */
package app.callback2;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final LandingActivity activity;

    public PrivacyPolicySpan(LandingActivity landingActivity) {
        this.activity = landingActivity;
    }

    @Override 
    public final void onClick(@NonNull View view) {
        LandingActivity context = this.activity;
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }
}
