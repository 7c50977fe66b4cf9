package com.explorestack.protobuf;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Holder of the program's own code, built as {@code new d_2()} with nothing to act on: the result
 * of the QR scanner that the browser tab's home starts, which the tab does not use.
 * VaultActivity also hands it to a TabLayoutMediator as its tab set-up; that belongs here once
 * VaultActivity compiles.
 */
public final class d_2 implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
