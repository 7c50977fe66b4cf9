/*
 * Bundles a type code and two references, target and argument, into one object that can serve as
 * any of a dozen listener interfaces. Each callback method casts the two references to the types
 * it expects and forwards the event. Only get, invoke(Object) and onFragmentResult branch on type;
 * every other method ignores it. The caller must therefore pair the right type and objects with
 * the interface it registers the object under, or the cast fails with a ClassCastException when
 * the callback fires. Nothing changes after construction.
 */
package app.ui.listener3;

import app.ads.MultiCallback;
import dialogs.AlertDialog2;
import app.download.ui.AllLocalVideoListTabFragment;
import app.browser.home.DeleteTaskDialogFragment;
import app.browser.model.LocalVideoItem;
import app.browser.util.ShareHelper;
import app.cloudsync.CloudFileTask;
import app.dialog.BottomMenuDialogFragment;
import app.dialog.ConfirmActionDialogFragment;
import app.dialog.FileDetailInfoDialogFragment;
import app.dialog.RenameFileDialogFragment;
import strings.StringConcat;
import app.dispatch4.DispatchTask;
import app.file2.FileUtils;
import com.jalnolin.filesystem.OnFileFound;
import app.download.ui.IconItemProvider;
import app.state.ChangeListener;
import prefs.PrefsLoader;
import analytics2.AdjustTrackHandler;
import app.ui.listener.CallbackListener;
import app.download.ui.RenameResultListener;
import permission2.RuntimePermissionHelper;

import android.os.Bundle;

import com.applovin.impl.p0_2;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.downloader.db.model.DownloadTaskData;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.sollevik.feature.browser.model.BottomMenuDataModel;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;

import io.bidmachine.AdRequest;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

/**
 * Shared callback; {@code type} selects the behaviour where an interface is used for more than one purpose.
 */
public final class ActionCallback implements androidx.fragment.app.FragmentResultListener, OnFileFound, IconItemProvider.ItemClickAction,
        OnCompleteListener, RuntimePermissionHelper.PermissionResultCallback, p0_2.c_2, OnUserEarnedRewardListener,
        LazyValue, ListenerSet.IterationFinishedEvent, ListenerSet.Event, AlertDialog2.OnColumnSelectedListener,
        ChangeListener {

    /**
     * Picks the branch in the three switching methods: 8 is get's AdRequest path, 11 is invoke's
     * Tracks path and 0 is the photo-view rename path; any other value takes each method's default
     * branch.
     */
    public final int type;
    /**
     * First object the callback works on; its runtime type must match the cast done by the method
     * that fires.
     */
    public final Object target;
    /**
     * Second object, cast per method: a listener, a string array, a runnable, a boxed option id, a
     * list, a player or an item, depending on the interface used.
     */
    public final Object argument;

    /**
     * Stores the three values as given with no checks, so a null passes through and only fails
     * where a callback dereferences it.
     */
    public ActionCallback(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // com.applovin.impl.p0_2.c_2
    public final void a(p0_2.b_2 events) {
        // The target serves as the p0_2 instance and the argument as the c_2 passed on with the
        // events.
        p0_2.d((p0_2) this.target, (p0_2.c_2) this.argument, events);
    }

    @Override // app.state.ChangeListener
    public final Object apply(Object obj) {
        // The event store's batch query, run on the database it is handed: the events of the
        // context's priority first, topped up from the others, each with its metadata.
        return ((SQLiteEventStore) this.target).loadBatch((TransportContext) this.argument);
    }

    /**
     * Saves the column choice as a string under "columns": index 0 stores "-1" without reading the
     * array, and any other index stores that entry of the argument's array, so choosing 2 from
     * {"a","b","c"} stores "c". commit() writes before the dialog is dismissed.
     */
    @Override // dialogs.AlertDialog2.OnColumnSelectedListener
    public final void onColumnSelected(AlertDialog2 alertDialog2, int i2) {
        ((PrefsLoader) this.target).preferences.edit().putString("columns", "" + (i2 != 0 ? ((String[]) this.argument)[i2] : "-1")).commit();
        alertDialog2.dismiss();
    }

    @Override // com.jalnolin.filesystem.OnFileFound
    public final void onFileFound(HybridFileParcelable parcelable) {
        CloudFileTask.deliverResult((CloudFileTask) this.target, (CloudFileTask.Listener) this.argument, parcelable);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        // Type 8 resolves through AdRequest.h with the argument as a LazyValue; every other type
        // treats the target as an a_2 and the argument as a BMError.
        switch (this.type) {
            case 8:
                return AdRequest.h((AdRequest) this.target, (LazyValue) this.argument);
            default:
                return io.bidmachine.displays.c_2.a_2.c((io.bidmachine.displays.c_2.a_2) this.target, (BMError) this.argument);
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The listener set calls this once for each registered listener, passed in as obj. Type 11
        // sends the Tracks argument; any other type treats the argument as a List.
        switch (this.type) {
            case 11: {
                Tracks tracks = (Tracks) this.argument;
                DefaultAnalyticsCollector.o((AnalyticsListener.EventTime) this.target, tracks, (AnalyticsListener) obj);
                return;
            }
            default: {
                List list = (List) this.argument;
                DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.target, list, (AnalyticsListener) obj);
                return;
            }
        }
    }

    @Override // permission2.RuntimePermissionHelper.PermissionResultCallback
    public final void onPermissionResult(boolean granted) {
        // Exactly one of the two runnables runs, target on grant and argument on denial, so only
        // the one for the path taken needs to be set.
        if (granted) {
            ((Runnable) this.target).run();
        } else {
            ((Runnable) this.argument).run();
        }
    }

    @Override // app.download.ui.IconItemProvider.ItemClickAction
    public final void onClick() {
        ((BottomMenuDialogFragment) this.target).notifyOptionClicked((Integer) this.argument);
    }

    /**
     * The callback is always posted to the handler's main thread; a failed task sends null as the id.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        AdjustTrackHandler fetcher = (AdjustTrackHandler) this.target;
        String result;
        // Success is checked before getResult, because getResult on a failed task throws instead
        // of returning a value.
        if (task.isSuccessful()) {
            result = (String) task.getResult();
        } else {
            result = null;
        }
        AdjustTrackHandler.LOGGER2.debug(StringConcat.concat("Firebase userid: ", result));
        // The id reaches the MultiCallback argument through a DispatchTask of kind 16 posted to
        // mainHandler2, not on the thread that completed the task.
        fetcher.mainHandler2.post(new DispatchTask(16, (MultiCallback) this.argument, result));
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        GoogleAdManagerMediationAdapter.a((GoogleAdManagerMediationAdapter) this.target, (String) this.argument, rewardItem);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String s, Bundle bundle) {
        // Type 0 handles the photo-view screen's rename result; any other type handles a click in
        // the local video list's bottom menu. Each branch ignores request keys it does not handle.
        switch (this.type) {
            case 0: {
                DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) this.target;
                // The new name comes from key_name and the task id from the download record in the
                // argument; a missing key_name passes null on to renameItem.
                if (s.equals("request_rename")) {
                    String newName = bundle.getString("key_name");
                    long taskId = ((DownloadTaskData) this.argument).taskId;
                    activity.presenterDelegate.getPresenter().renameItem(taskId, newName);
                }
                return;
            }
            default: {
                AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) this.target;
                // The tapped option arrives under click_option_id. Ids 4, 5, 6, 7 and 11 lead to
                // rename, share, delete, details and move, and any other id, including the 0 that
                // getInt returns for a missing key, does nothing.
                if (s.equals("click")) {
                    int optionId = bundle.getInt("click_option_id");
                    LocalVideoItem item = (LocalVideoItem) this.argument;
                    if (optionId == 4) {
                        // The rename dialog is seeded with the file name taken from the path,
                        // while the item's display name goes to the result listener.
                        String fileName = FileUtils.getFileName(item.path);
                        String name = item.name;
                        fragment.showDialog(RenameFileDialogFragment.newInstance(fileName), "RenameFileDialogFragment");
                        // The listener is set after the dialog is shown. It replaces any earlier
                        // request_rename listener on the child manager, so only the latest item
                        // receives the result.
                        fragment.getChildFragmentManager().setFragmentResultListener("request_rename", fragment, new RenameResultListener(fragment, name));
                    } else if (optionId == 5) {
                        ShareHelper.shareFile(fragment.requireActivity(), item.path, FileUtils.getMimeType(item.path));
                    } else if (optionId == 6) {
                        DeleteTaskDialogFragment deleteDialog = DeleteTaskDialogFragment.newInstance(fragment.requireContext());
                        // Here the listener is registered before the dialog is shown, keyed to
                        // request_key_delete_download_task and holding the item.
                        fragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", fragment, new MultiCallback(3, fragment, item));
                        fragment.showDialog(deleteDialog, "DeleteDownloadingTaskDialogFragment");
                    } else if (optionId == 7) {
                        // Only the name, path and duration are copied into the model.
                        BottomMenuDataModel model = new BottomMenuDataModel();
                        model.fileName = item.name;
                        model.path = item.path;
                        // The details dialog reads the size from the file itself.
                        model.duration = item.duration;
                        fragment.showDialog(FileDetailInfoDialogFragment.newInstance(model), "LocalFileDetailsDialogFragment");
                    } else if (optionId == 11) {
                        // The confirmation sheet reports under request_key to a CallbackListener
                        // bound to this fragment and item.
                        ConfirmActionDialogFragment.newInstance(fragment.requireContext()).showBottomSheet(fragment, "MoveLocalVideoConfirmDialogFragment");
                        fragment.getChildFragmentManager().setFragmentResultListener("request_key", fragment, new CallbackListener(3, fragment, item));
                    }
                }
                return;
            }
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Unlike invoke(Object), this overload ignores type: the argument is always cast to the
        // Player and the target to the collector.
        Player player = (Player) this.argument;
        DefaultAnalyticsCollector.c0((DefaultAnalyticsCollector) this.target, player, (AnalyticsListener) obj, flagSet);
    }
}
