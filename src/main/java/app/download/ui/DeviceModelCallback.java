/*
 * Serves two unrelated callbacks, with the meaning of api set by which one is called. execute sets
 * the given string as the model on a device builder. onFragmentResult runs a file task on a list
 * fragment's selected items after confirmation.
 */
package app.download.ui;

import android.os.Bundle;

import app.vault.files.FileTaskLauncher;

import com.explorestack.protobuf.adcom.Context;

import io.bidmachine.Executable;

import java.util.ArrayList;

public final class DeviceModelCallback implements androidx.fragment.app.FragmentResultListener, Executable {
    public final Object api;

    public DeviceModelCallback(Object api) {
        this.api = api;
    }

    @Override
    public void execute(Object val) {
        Context.Device.Builder device2 = (Context.Device.Builder) api;
        device2.setModel((String) val);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle bundle) {
        AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) api;
        boolean isConfirmed = bundle.getBoolean("bundle_key_confirmed", false);
        // Edit mode ends right after the task is launched, without waiting for
        // VaultProgressListener; an unconfirmed result changes nothing.
        if (isConfirmed) {
            ArrayList v = fragment.adapter.getSelectedItems();
            FileTaskLauncher.runFileTask(fragment.requireContext(), v, null, new VaultProgressListener(fragment));
            fragment.setEditMode(false);
        }
    }
}
