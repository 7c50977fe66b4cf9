package com.welvelix.common.permissionguide.activity;

import android.view.animation.Animation;

/**
 * The MIUI anti-killed guide's slide-up step: once the app screen is back in place, the guide
 * plays again after the same 2s pause that onStart waits.
 */
public final class SlideUpAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment dialog;

    public SlideUpAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        dialog.animatedView.postDelayed(dialog.startAnimationTask, 2000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
