/*
 * Clickable text span that opens the privacy policy screen. It uses the landing activity as the
 * context, so the new activity needs no new-task flag.
 */
package app.ui.listener3;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicySpan extends ClickableSpan {

    public final LandingActivity activity;

    public PrivacyPolicySpan(LandingActivity isLanding) {
        this.activity = isLanding;
    }

    @Override
    public final void onClick(@NonNull View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }
}
