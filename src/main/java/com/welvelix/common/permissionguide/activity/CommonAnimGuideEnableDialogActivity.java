/*
 * Shows a permission guide screen: launch packs a message, a tap word and an app-icon flag into
 * intent extras, and onCreate reads them back into the layout. The message is rendered as HTML
 * only when non-empty, the icon comes from PermissionManager's config when requested, and a Lottie
 * animation plays from creation until onDestroy cancels it. Enter and exit transitions are both
 * disabled so the screen appears and disappears without animation.
 */
package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bootstrap2.AvailabilityChecker;
import app.ui.callbacks.GotItClickListener;
import permission.PermissionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import one.browser.video.downloader.web.navigation.R;

public class CommonAnimGuideEnableDialogActivity extends ThemedBaseActivity {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int ZERO_FLAG = 0;


    private static final String INTENT_SHOULD_SHOW_APPLICATION_ICON = "ShouldShowAppIcon";
    private static final String INTENT_MESSAGE = "Message";
    private static final String INTENT_TAP_ONE_WORD = "TapOneWord";

    public LottieAnimationView lottieView;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public static void launch(Context context, String message, String tapOneWord, boolean shouldShowAppIcon) {
        Intent intent = new Intent(context, CommonAnimGuideEnableDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context such as a
        // service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_SHOULD_SHOW_APPLICATION_ICON, shouldShowAppIcon);
        // The cast selects the CharSequence overload; the stored object is still the String, so
        // getStringExtra reads it back in onCreate.
        intent.putExtra(INTENT_MESSAGE, (CharSequence) message);
        intent.putExtra(INTENT_TAP_ONE_WORD, tapOneWord);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the opening transition is suppressed; finish does the
        // same for the closing one.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_anim_guide_enable);

        lottieView = findViewById(R.id.lottie_animation);

        boolean shouldShowAppIcon = getIntent().getBooleanExtra(INTENT_SHOULD_SHOW_APPLICATION_ICON, false);
        String message = getIntent().getStringExtra(INTENT_MESSAGE);
        String tapOneWord = getIntent().getStringExtra(INTENT_TAP_ONE_WORD);

        View gotItButton = findViewById(R.id.btn_got_it);
        gotItButton.setOnClickListener(new GotItClickListener(this, 4));

        ImageView iconImageView = findViewById(R.id.iv_icon);
        TextView desTextView = findViewById(R.id.tv_desc);
        TextView tapTwoTextView = findViewById(R.id.tv_tap_two);

        if (!shouldShowAppIcon) {
            iconImageView.setVisibility(View.GONE);
        } else {
            iconImageView.setVisibility(View.VISIBLE);
            // The config must implement AvailabilityChecker.AppInfoProvider, or this cast throws
            // ClassCastException when the icon is requested.
            AvailabilityChecker.AppInfoProvider appInfo = (AvailabilityChecker.AppInfoProvider) PermissionManager.getInstance().getConfig();
            Drawable drawable = appInfo.getAppIcon();
            iconImageView.setImageDrawable(drawable);
        }
        // An empty or null message leaves the layout's own text in tv_desc.
        if (!TextUtils.isEmpty(message)) {
            Spanned spannedText = Html.fromHtml(message);
            desTextView.setText(spannedText);
        }
        // The tap word goes into tv_tap_two.
        tapTwoTextView.setText(tapOneWord);
        lottieView.playAnimation();

    }

    @Override
    public final void onDestroy() {
        // Null-checked because onDestroy can run without onCreate having reached the findViewById
        // above.
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        super.onDestroy();
    }
}
