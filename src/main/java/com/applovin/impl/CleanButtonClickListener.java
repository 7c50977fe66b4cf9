package com.applovin.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;

import app.callback.FileManagerHolder;
import app.ui.CleanAdapter;

/**
 * A click listener of the program's own code, by
 * kind. Kind 1 expects the file manager's CleanAdapter: its clean button opens the junk scan.
 */
public final class CleanButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CleanButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                FileManagerHolder holder = ((CleanAdapter) target).host;
                if (holder != null) {
                    Context context = holder.activity;
                    context.startActivity(new Intent(context, PrepareScanJunkActivity.class));
                }
            }
        }
    }
}
