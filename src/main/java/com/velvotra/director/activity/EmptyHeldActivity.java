/*
 * Activity that attaches itself to AdManager, detaches it again at once, and finishes in onCreate
 * without setting any content view.
 */
package com.velvotra.director.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import ads.mediation.AdManager;
import app.mvp2.Presenter;

public class EmptyHeldActivity extends ThemedBaseActivity<Presenter> {
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdManager.getInstance().attachActivity(this);
        AdManager.getInstance().detachActivity();
        finish();
    }
}
