package net.pubnative.lite.sdk.views;

import android.os.Bundle;
import android.view.View;

import app.player.ui.DetectCastDevicesFragment;

/**
 * The program's own click listener, one case for each call in the tree. 1: the re-detect button
 * of DetectCastDevicesFragment asks its parent, through "re_detect_triggered", to look for cast
 * devices again.
 */
public final class RedetectClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RedetectClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 1:
                ((DetectCastDevicesFragment) this.target).getParentFragmentManager()
                        .setFragmentResult("re_detect_triggered", new Bundle());
                return;
            default:
                return;
        }
    }
}
