package io.bidmachine.iab.mraid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.belnorex.fragments.VaultFilesFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.analytics.EventTracker;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import taskresult.CardPicker;
import taskresult.ClickHandler;

/**
 * Holder of the program's own code, built as {@code new b_2(fragment)}: the answer of the
 * move-out-of-vault dialog opened for the vault list's selection (MoveClickListener), posted under
 * "request_key". A confirmed answer moves the selected files out of the vault through the list's
 * presenter. Built as {@code new b_2(cardPicker)}, it is the network traffic card of the task result
 * page instead.
 */
public final class b_2 implements FragmentResultListener, ClickHandler {
    public final VaultFilesFragment fragment;
    public final CardPicker cardPicker;

    public b_2(Fragment fragment) {
        this.fragment = (VaultFilesFragment) fragment;
        this.cardPicker = null;
    }

    /** The network traffic card of the task result page (TaskResultFragment). */
    public b_2(CardPicker cardPicker) {
        this.fragment = null;
        this.cardPicker = cardPicker;
    }

    /** The network traffic card's click: tracked, then the network traffic screen opens. */
    @Override
    public final void onClick() {
        HashMap hashMap = new HashMap();
        hashMap.put("result", "network_traffic");
        EventTracker.getInstance().trackEvent("junk_clean_func_recommend_click", hashMap);
        Context context = cardPicker.context;
        Intent intent = new Intent(context, NetworkTrafficMainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (result.getBoolean("bundle_key_confirmed", false) && fragment.filesAdapter != null) {
            ArrayList<String> selected = new ArrayList<>(fragment.filesAdapter.getSelectedItems());
            fragment.presenterDelegate.getPresenter().showFiles(selected);
        }
    }
}
