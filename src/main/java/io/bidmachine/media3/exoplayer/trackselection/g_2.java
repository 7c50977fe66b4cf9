/*
 * Holds one target object and serves three unrelated callbacks, each casting that target to the
 * type it needs. create builds track info through DefaultTrackSelector with the held Parameters,
 * onClick opens a new-folder dialog for a file explorer fragment, and onActivityResult handles a
 * result for the main activity. A callback invoked on an instance whose target has another type
 * throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;


import app.result.ActivityResultListener;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.welvelix.common.ui.view.TitleBar;

import downloadmodel.TaskOptions;

import app.movecopy.FileExplorerFragment;

import io.bidmachine.media3.common.TrackGroup;

import java.util.List;

import app.lifecycle2.Logger2;

import dialogs.CreateItemDialog;

public final class g_2 implements DefaultTrackSelector.TrackInfo.Factory, TitleBar.ButtonClickListener, ActivityResultListener {

    public final Object a;

    public g_2(Object target) {
        this.a = target;
    }

    @Override
    public void onClick(View view) {
        FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) this.a;
        FileExplorerFragment.logger.debug("createFolder");
        // The dialog takes the fragment's current path and open mode, so the new directory is tied
        // to that location.
        CreateItemDialog createItemDialog = CreateItemDialog.newDirectoryInstance(fileExplorerFragment.path, fileExplorerFragment.openMode);
        createItemDialog.show(fileExplorerFragment, "CreateFileAndDirectoryDialogFragment");
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.a, rendererIndex, trackGroup, formatSupport);
    }

    @Override
    public void onActivityResult(Object resultObject) {
        MainActivity mainActivity = (MainActivity) this.a;
        ActivityResult result = (ActivityResult) resultObject;
        Logger2 logger = MainActivity.LOG;
        int resultCode = result.getResultCode();
        // Any result code other than RESULT_OK is ignored; on RESULT_OK the presenter shows the
        // guide page bundled in the app assets.
        if (resultCode == Activity.RESULT_OK) {
            TaskOptions taskOptions = new TaskOptions("file:///android_asset/guide/index.html");
            mainActivity.presenterDelegate.getPresenter().showInfo(taskOptions);
        }
    }

}
