/*
 * Shows a bottom-sheet permission guide made of an optional guide view, an HTML message and one
 * primary button. Callers turn a layout id into a view with inflateContentView, hand that view (or
 * null) with the message to setContent, and attach the button's action with
 * setOnPrimaryButtonClicked. Each setContent call empties the container first, so the sheet shows
 * one guide view at most.
 */
package com.welvelix.common.permissionguide.view;

import app.anim.ClickRunnableListener;

import app.bootstrap2.AvailabilityChecker;

import app.lifecycle2.Logger2;

import permission.PermissionManager;
import permission.StringProvider;

import com.welvelix.common.permissionguide.R;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class CommonGuideBottomDialogView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("CommonGuideBottomDialogView");

    /**
     * Holds at most one guide view and is set to GONE when there is none.
     */
    public final ViewGroup container;
    public final TextView messageView;
    public final Button primaryButton;

    public CommonGuideBottomDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById calls below can find them and the final fields can be assigned.
        inflater.inflate(R.layout.dialog_permission_guide_bottom_sheet, this);

        container = findViewById(R.id.container);
        messageView = findViewById(R.id.tv_message);
        primaryButton = findViewById(R.id.btn_primary);
    }

    /**
     * The icon and name views are optional in a guide layout, and missing ones are skipped. The
     * app's name and icon come from the permission config set up at start.
     */
    private void setAppInfoForGuideViewIfNeeded(View guideView) {
        // If the config does not implement AppInfoProvider, the icon view is left as it is, but
        // the name view is still filled from getLabel.
        StringProvider config = PermissionManager.getInstance().getConfig();

        ImageView appIconView = guideView.findViewById(R.id.iv_app_icon);
        if (appIconView != null && config instanceof AvailabilityChecker.AppInfoProvider) {
            appIconView.setImageDrawable(((AvailabilityChecker.AppInfoProvider) config).getAppIcon());
        }

        TextView appNameView = guideView.findViewById(R.id.tv_app_name);
        if (appNameView != null) {
            appNameView.setText(config.getLabel());
        }
    }

    public final String getString(@StringRes int resId, @Nullable Object ... args) {
        return getContext().getString(resId, args);
    }

    public final void setContent(@Nullable View guideView, String message) {
        // Clearing first keeps repeated calls from stacking guide views.
        container.removeAllViews();
        if (guideView == null) {
            container.setVisibility(GONE);
        } else {
            setAppInfoForGuideViewIfNeeded(guideView);
            container.addView(guideView);
            container.setVisibility(VISIBLE);
        }

        // The message is parsed as HTML, so tags such as bold render as formatting instead of
        // appearing as text.
        messageView.setText(Html.fromHtml(message));
        // The button label is reset on every call, overriding any earlier text.
        primaryButton.setText(R.string.got_it);
    }

    @Nullable
    public final View inflateContentView(@LayoutRes int layoutResId) {
        // -1 means no guide view
        if (layoutResId == -1) {
            return null;
        }

        try {
            // With a null root, the layout_ attributes on the layout's root are not applied, so
            // addView later gives it the container's default layout params.
            return LayoutInflater.from(getContext()).inflate(layoutResId, null);
        } catch (Exception e) {
            // Inflation failures are swallowed and return null, which makes setContent hide the
            // container.
            LOG.d("Fail to inflate guideViewLayout: " + e, null);
            return null;
        }
    }

    public void setOnPrimaryButtonClicked(Runnable button2Run) {
        // Setting a listener replaces any earlier one, so only the latest runnable is run.
        this.primaryButton.setOnClickListener(new ClickRunnableListener(button2Run, 0));
    }
}
