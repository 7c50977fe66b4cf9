package com.applovin.impl;

import android.view.animation.AnimationUtils;

import app.vault.ui.CreateFolderDialog;

import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new EmptyNameShakeRunnable(target, n)} and posted to the main
 * thread: it switches on n.
 * Case 3: the vault's new-folder dialog got an empty name; its input is shaken and the dialog
 * stays open.
 */
public final class EmptyNameShakeRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EmptyNameShakeRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                CreateFolderDialog dialog = (CreateFolderDialog) this.target;
                dialog.nameInput.startAnimation(AnimationUtils.loadAnimation(dialog.getActivity(), R.anim.th_shake));
                return;
            }
        }
    }
}
