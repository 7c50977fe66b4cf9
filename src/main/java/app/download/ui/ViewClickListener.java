/*
 * Click handler with three actions chosen by actionType. Type 0 closes a desktop-alert fragment
 * and, if its parent web tab is attached, first has the presenter showLabel the current URL and
 * then stops and reloads the page. Type 1 routes a PlayerControlView row click by the row's
 * position. Any other type applies normalListButton in a DisplayModeDialog. Each branch casts the
 * target, so it must match the type.
 */
package app.download.ui;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import app.vault.ui.DisplayModeDialog;

public final class ViewClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    /**
     * @param obj 被代理的对象
     * @param actionType 代理类型，方便复用代理类
     */
    public ViewClickListener(Object obj, int actionType) {
        this.actionType = actionType;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                WebBrowserTabFragment.FacebookDesktopAlertFragment fragment = (WebBrowserTabFragment.FacebookDesktopAlertFragment) target;
                WebBrowserTabFragment webtab = (WebBrowserTabFragment) fragment.getParentFragment();
                // With no parent, or with a detached parent, the reload is skipped, but the alert
                // is still dismissed below.
                if (webtab != null) {
                    if (!webtab.isDetached()) {
                        webtab.presenterHolder.getPresenter().showLabel(webtab.webView.getUrl());
                        // Stopping first abandons any load in progress before reload starts again.
                        webtab.webView.stopLoading();
                        webtab.webView.reload();
                    }
                }
                fragment.dismiss();
                break;
            }
            case 1: {
                PlayerControlView.f_2 holder = (PlayerControlView.f_2) target;
                PlayerControlView playbackControlView = holder.this$0;
                // A holder that is not bound reports NO_POSITION (-1), which falls to the final
                // else branch.
                int adapterPositionInParent = holder.getBindingAdapterPosition();
                View baseAdapter = playbackControlView.x;
                if (adapterPositionInParent == 0) {
                    PlayerControlView.d_2 firstAdapter = playbackControlView.f;
                    // getClass() throws NullPointerException here if x is null, before e is
                    // called.
                    baseAdapter.getClass();
                    playbackControlView.e(firstAdapter, baseAdapter);
                } else if (adapterPositionInParent == 1) {
                    PlayerControlView.a_2 secondAdapter = playbackControlView.h;
                    baseAdapter.getClass();
                    playbackControlView.e(secondAdapter, baseAdapter);
                } else {
                    playbackControlView.i.dismiss();
                }
                break;
            }
            default: {
                DisplayModeDialog basePopupWindow = (DisplayModeDialog) target;
                // Passes the dialog's own normalListButton as if that button had been chosen.
                basePopupWindow.applyDisplayMode(basePopupWindow.normalListButton);
                break;
            }
        }
    }

}
