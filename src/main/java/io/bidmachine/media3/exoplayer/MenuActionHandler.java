/*
 * Bundles four unrelated callbacks in one class. Each callback reads the single target object as a
 * different type. A loaded native ad is shown in an activity's container. A bottom-bar menu click
 * acts on a directory fragment's selected items. A listener-set event is forwarded with a list. An
 * activity result hands a picked Uri to the main activity's pending file-chooser callback. No
 * state is kept beyond target, so an instance only works for the callback that matches its
 * target's type.
 */
package io.bidmachine.media3.exoplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;
import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.ui.views.BottomBar;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.fileops.FileOperationException;
import app.fileops.ShareHelper;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

import app.movecopy.DirectoryFragment;
import app.movecopy.MoveAndCopyFragment;

import app.lifecycle2.Logger2;

import app.result.ActivityResultListener;

import nativead.NativeAppOpenAdListener;

import one.browser.video.downloader.web.navigation.R;

import app.collections.CollectionUtils2;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.ArrayList;
import java.util.List;

import app.vault.transfer.CloudProvider;

import ui.fileops.DeleteConfirmDialog;
import ui.fileops.FileInfoDialog;
import dialogs.RenameDialog;

public final class MenuActionHandler implements ListenerSet.Event, AdManager.NativeAdLoaderCallback, BottomBar.OnMenuClickListener, ActivityResultListener {
    /**
     * Cast on each callback to NativeAppOpenActivity, DirectoryFragment, List or MainActivity. If
     * the wrong kind of object was passed in, the cast throws ClassCastException when that
     * callback fires.
     */
    public final Object target;

    public MenuActionHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onNativeAdLoaded() {
        // The container is made visible before show() is called, so the ad renders into a shown
        // view. The activity itself becomes the ad's listener.
        NativeAppOpenActivity nativeAppOpenActivity = (NativeAppOpenActivity) target;
        nativeAppOpenActivity.adContainer.setVisibility(View.VISIBLE);
        nativeAppOpenActivity.nativeAd.show(nativeAppOpenActivity.adContainer,
                new AdLayoutConfig(R.layout.view_ads_native_10),
                nativeAppOpenActivity.sceneId,
                new NativeAppOpenAdListener(nativeAppOpenActivity));

    }

    @Override
    public void onMenuClick(int menuId) {
        DirectoryFragment directoryFragment = (DirectoryFragment) target;
        Logger2 logger2 = DirectoryFragment.LOGGER;
        // menuId is the action code reported by the bottom bar
        switch (menuId) {
            // Cases 3 and 2 are identical except for the first argument to
            // MoveAndCopyFragment.newInstance, which is 2 here and 1 in case 2. Both pass the
            // current path, the selected items and the open mode.
            case 3: {
                FragmentActivity activity = directoryFragment.getActivity();
                // getActivity() returns null when the fragment is not attached. In that case
                // nothing is shown, but the action mode is still finished below.
                if (activity != null) {
                    ArrayList<LayoutElement> files = directoryFragment.adapter.getSelectedItems();
                    FragmentManager manager = activity.getSupportFragmentManager();
                    String currentPath = directoryFragment.path;
                    CloudProvider openMode = directoryFragment.openMode;
                    // A MoveAndCopyFragment is added only if none is already present. A repeated
                    // tap while one is open adds no second copy.
                    if (MoveAndCopyFragment.find(manager) == null) {
                        MoveAndCopyFragment f = MoveAndCopyFragment.newInstance(2, currentPath, files, openMode);
                        androidx.fragment.app.FragmentTransaction t = manager.beginTransaction();
                        t.add(R.id.container_save, f, "MoveAndCopyFragment");
                        // Committing with state loss lets the add go through even after the
                        // activity has saved its state. The cost is that the fragment can be
                        // absent after a restore.
                        t.commitAllowingStateLoss();
                    }
                }
                break;
            }
            case 2: {
                FragmentActivity activity = directoryFragment.getActivity();
                if (activity != null) {
                    ArrayList<LayoutElement> files = directoryFragment.adapter.getSelectedItems();
                    FragmentManager manager = activity.getSupportFragmentManager();
                    String currentPath = directoryFragment.path;
                    CloudProvider openMode = directoryFragment.openMode;
                    if (MoveAndCopyFragment.find(manager) == null) {
                        MoveAndCopyFragment f = MoveAndCopyFragment.newInstance(1, currentPath, files, openMode);
                        androidx.fragment.app.FragmentTransaction t = manager.beginTransaction();
                        t.add(R.id.container_save, f, "MoveAndCopyFragment");
                        t.commitAllowingStateLoss();
                    }
                }
                break;
            }
            case 4: {
                FragmentActivity activity = directoryFragment.getActivity();
                if (activity != null) {
                    ArrayList<LayoutElement> files = directoryFragment.adapter.getSelectedItems();
                    Bundle args = new Bundle();
                    // The delete dialog gets the whole selection and has recycling turned off
                    // through its arguments.
                    args.putBoolean("support_recycle", false);
                    args.putParcelableArrayList("selected_layout_elements", files);

                    DeleteConfirmDialog dialog = new DeleteConfirmDialog();
                    dialog.setArguments(args);
                    dialog.show(activity, "DeleteDialogFragment");
                }
                break;
            }
            case 5: {
                FragmentActivity activity = directoryFragment.getActivity();
                if (activity != null) {
                    ArrayList<LayoutElement> files = directoryFragment.adapter.getSelectedItems();
                    // Rename needs exactly one selected item. With zero or several selected, no
                    // dialog opens.
                    if (files.size() == 1) {
                        LayoutElement file = files.get(0);
                        RenameDialog.newInstance(directoryFragment.path, file.getFile(), directoryFragment.openMode)
                                .show(activity, "RenameDialogFragment");
                    }
                }
                break;
            }
            case 8: {
                // Unlike the other cases, sharing does not check getActivity(). It uses
                // getContext() for both the toast and the share call.
                ArrayList<LayoutElement> elements = directoryFragment.adapter.getSelectedItems();
                if (CollectionUtils2.isEmpty(elements)) {
                    Toast.makeText(directoryFragment.getContext(), R.string.nothing_to_share, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The result of expandElements is shared, not the raw selection. If it
                        // comes back empty, the same toast as an empty selection is shown.
                        ArrayList files = directoryFragment.expandElements(elements);
                        if (CollectionUtils2.isEmpty(files)) {
                            Toast.makeText(directoryFragment.getContext(), R.string.nothing_to_share, Toast.LENGTH_SHORT).show();
                        } else {
                            ShareHelper.shareFiles(directoryFragment.getContext(), files);
                        }
                    } catch (FileOperationException e) {
                        // A FileOperationException is not propagated. The user sees the same
                        // nothing-to-share toast as for an empty selection.
                        Toast.makeText(directoryFragment.getContext(), R.string.nothing_to_share, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 10: {
                FragmentActivity activity = directoryFragment.getActivity();
                if (activity != null) {
                    ArrayList<LayoutElement> files = directoryFragment.adapter.getSelectedItems();
                    // File info, like rename, opens only when exactly one item is selected. That
                    // item is passed whole as the "file" argument.
                    if (files.size() == 1) {
                        LayoutElement file = files.get(0);
                        Bundle args = new Bundle();
                        args.putParcelable("file", file);

                        FileInfoDialog dialog = new FileInfoDialog();
                        dialog.setArguments(args);
                        dialog.show(activity, "PropertyDialogFragment");
                    }
                }
                break;
            }
            case 19: {
                // Ids 19 and 20 differ only in the value given to showChooseDialog, 1 or 2.
                directoryFragment.showChooseDialog(1);
                break;
            }
            case 20: {
                directoryFragment.showChooseDialog(2);
                break;
            }
        }
        // This runs after every branch, including menu ids that match no case, so any click ends
        // the selection mode. actionMode must be non-null here.
        directoryFragment.actionMode.finish();
    }

    @Override
    public void invoke(Object listener) {
        // The target is passed on as a List together with the listener, which is cast to
        // Player.Listener.
        l0_2.d_2.g((List) target, (Player.Listener) listener);

    }

    @Override
    public void onActivityResult(Object result) {
        MainActivity mainActivity = (MainActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        Logger2 logger = MainActivity.LOG;
        // Only a RESULT_OK result whose intent carries a data Uri delivers a value. In that case
        // the callback gets a one-element array.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    ValueCallback filePathCallback = mainActivity.filePathCallback;
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{data});
                        // The callback is cleared right after it is called, so the check below
                        // does not call it a second time with null.
                        mainActivity.filePathCallback = null;
                    }
                }
            }
        }
        // The callback is cleared on every result, including cancellation or missing data, so it
        // is called at most once per pick. On a cancelled pick it is called with null.
        if (mainActivity.filePathCallback != null) {
            mainActivity.filePathCallback.onReceiveValue(null);
        }
        mainActivity.filePathCallback = null;
    }
}
