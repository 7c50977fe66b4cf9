/*
 * Holds public references for a tap-then-enable guide animation: a cursor image, tap and enable
 * views, a ripple, a toggle, an animator set, a progress value and a running flag. The constructor
 * sets none of these fields, so they stay null, zero or false until assigned from outside.
 */
package com.welvelix.common.permissionguide.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvelix.common.runtimepermissionguide.ui.view.RippleView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public class PermissionGuideTapAndEnableAnimView extends RelativeLayout {

    public ImageView cursorView;
    public View tapView;
    public View enableView;
    public RippleView rippleView;
    public ToggleView toggleView;
    public AnimatorSet animatorSet;
    public float animProgress;
    public boolean animating;

    public PermissionGuideTapAndEnableAnimView(Context context) {
        super(context);
    }
}
