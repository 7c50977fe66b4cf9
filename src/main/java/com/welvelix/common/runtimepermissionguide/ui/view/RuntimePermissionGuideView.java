/*
 * Inflates the permission guide layout into this RelativeLayout and keeps references to its intro
 * and grant panels, toggle, ripple description and hand image, plus the screen density for dp
 * math.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import one.browser.video.downloader.web.navigation.R;

public class RuntimePermissionGuideView extends RelativeLayout {

    public final View permissionIntroView;
    public final View grantPermissionView;
    public final ToggleView toggleView;
    public final RippleView rippleDescView;
    public final ImageView handImageView;

    public final float density;
    public boolean ready;
    public AnimatorSet animatorSet;

    public RuntimePermissionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_runtime_permissions_guide, this);

        permissionIntroView = findViewById(R.id.v_permission_intro);
        grantPermissionView = findViewById(R.id.v_grant_permission);
        toggleView = (ToggleView) findViewById(R.id.toggle_permission);
        rippleDescView = (RippleView) findViewById(R.id.ripple_desc_permission);
        handImageView = (ImageView) findViewById(R.id.iv_hand);
        density = getResources().getDisplayMetrics().density;

        // ready turns true only after every child lookup above has run.
        ready = true;

    }
}
