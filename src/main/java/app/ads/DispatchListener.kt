/*
 * Routes callbacks from several unrelated call sites through one class. The constructor captures a
 * kind number, a target and a payload, and each interface method casts them back to the types its
 * call site supplied. A wrong pairing of kind, target and payload shows up only as a
 * ClassCastException when the callback fires, not at construction. The methods cover UI work
 * (search results, usage counts, menu clicks, and dialog results for file, download and vault
 * lists) and SDK callbacks (codeless session startup, a lazy ad price, analytics events, a
 * still-capture future and a remote config connection step).
 */
package app.ads

import app.analytics.EventTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.browser.home.DeleteTaskDialogFragment
import app.download.ui.DownloadedListFragment
import app.browser.home.FileListFragment
import camera.CapturePipeline
import camera.CompleterCaptureCallback
import capture.CaptureRequestConfig
import codeless.CodelessSessionManager
import codeless.SettingsLoader
import com.downloader.db.model.DownloadTaskData
import com.facebook.internal.FetchedAppSettings
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.d_2
import com.google.firebase.remoteconfig.internal.e_2
import com.belnorex.activities.VTSearchActivity
import com.belnorex.fragments.VaultSearchFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import app.crash.CrashShield
import app.dialog2.MoveToVaultDialog
import app.dialog.BottomMenuDialogFragment
import app.download.ui.IconItemProvider
import formatting.CountFormatter
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.utils.lazy.LazyValue
import app.usage.AppUsageFragment
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import usagemodel.AppUsageItem
import app.download.ui.DeleteConfirmResultListener2
import model.FileEntry
import app.host.ActivityHost
import app.download.notification.DownloadNotifications
import app.dialog.click.ExportOptionsDialog
import presenters.FileListPresenter
import ui.listeners.Refreshable
import results.FragmentResultDispatcher
import com.facebook.FacebookSdk
import search.SearchListFragment
import app.browser.util.ShareHelper
import result.ResultCallback
import app.file2.AppUtils
import app.file2.MimeTypes

/**
 * Shared callback object; [kind] selects the behaviour where one interface
 * method serves several call sites, [target] and [payload] are the captured values.
 */
class DispatchListener(val kind: Int, val target: Any?, val payload: Any?) :
    Continuation<Any?, Any?>, Observer<Any?>, IconItemProvider.ItemClickAction, FragmentResultListener, LazyValue<Any?>,
    ListenerSet.Event<AnalyticsListener>, ResultCallback, SettingsLoader.Callback,
    FutureAdapter.Resolver<Any?>, ExportOptionsDialog.OptionsListener {

    /**
     * Observer entry point: kind 1 forwards the value to onResult, and every other kind expects an
     * ArrayList of search results, with target as the SearchListFragment and payload as the String
     * passed to showResults.
     */
    override fun onChanged(o1: Any?) {
        // kind 1 is the usage screen's summary count (AppUsageFragment); the search results take the other kinds.
        if (kind == 1) {
            onResult(o1)
            return
        }
        // The list is stored on the fragment before showResults runs, so the fragment's own
        // results field already matches what is displayed.
        val list = o1 as ArrayList<Any?>
        val fragment = target as SearchListFragment
        fragment.results = list
        fragment.showResults(payload as String, list)
        // The refresh spinner is stopped and the empty view updated only after the new list is
        // shown, so the empty view is checked against the fresh results.
        fragment.swipeRefreshLayout.setRefreshing(false)
        fragment.updateEmptyView()
    }

    /**
     * Settings-loaded callback for codeless events, with target as the fetched settings (which may
     * be null) and payload as the app id. Any throwable is routed to CrashShield instead of
     * propagating.
     */
    override fun onLoaded() {
        if (CrashShield.isCrashing(CodelessSessionManager::class.java)) {
            return
        }
        try {
            val appId = payload as String
            // A null settings object counts as events disabled. For example, when settings are not
            // yet fetched, eventsEnabled is false and nothing is started.
            val settings = target as FetchedAppSettings?
            val eventsEnabled = settings != null && settings.codelessEventsEnabled
            var setupEnabled = false
            if (!CrashShield.isCrashing(FacebookSdk::class.java)) {
                // A failure while loading the user settings is reported, and setupEnabled stays false,
                // so no session check starts.
                try {
                    setupEnabled = FacebookSdk.getCodelessSetupEnabled()
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(FacebookSdk::class.java, e)
                }
            }
            // A session check starts only when both the fetched settings and the SDK's setup flag
            // allow it.
            if (eventsEnabled && setupEnabled) {
                if (CrashShield.isCrashing(CodelessSessionManager::class.java)) {
                    return
                }
                try {
                    // Only one session check may run at a time
                    if (CodelessSessionManager.isCheckingSession) {
                        return
                    }
                    // The flag is set before the task is queued, so a second onLoaded arriving
                    // while the task is pending returns at the check above.
                    CodelessSessionManager.isCheckingSession = true
                    // The work runs on the SDK executor rather than on the calling thread, with
                    // the app id passed into the queued task.
                    FacebookSdk.getExecutor().execute(com.ironsource.F_2(appId, 14))
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(CodelessSessionManager::class.java, e)
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(CodelessSessionManager::class.java, e)
        }
    }

    /**
     * Fills the usage screen once a count arrives: target is the AppUsageFragment and payload is
     * the TextView that shows the formatted count.
     */
    override fun onResult(value: Any?) {
        // The count may be null, and it is passed to CountFormatter as is.
        val count = value as Int?
        val fragment = target as AppUsageFragment
        val context = fragment.rootView.context
        // Formatting uses the root view's context, so rootView must already be inflated when this
        // runs.
        val text = CountFormatter.format(count, context)
        (payload as TextView).text = text
        fragment.listView.visibility = View.VISIBLE
        fragment.loadingView.visibility = View.GONE
        // A fresh empty list is submitted to the adapter after the list view is made visible and
        // the loading view hidden.
        val list = ArrayList<AppUsageItem>()
        fragment.adapter.submitList(list)
        // The host activity's presenter is refreshed only when the activity is an ActivityHost.
        val activity = fragment.activity
        if (activity is ActivityHost<*>) {
            // Only presenters that implement Refreshable are refreshed; any other
            // presenter is skipped.
            if (activity.presenterHolder.get() is Refreshable) {
                (activity.presenterHolder.get() as Refreshable).refresh()
            }
        }
    }

    /**
     * Lazy value: computes the ad result from the captured InternalAd and estimated price each
     * time get is called; nothing is cached here.
     */
    override fun get(): Any? {
        return InternalAd.d(target as InternalAd, payload as Waterfall.Result.EstimatedPrice)
    }

    /**
     * Analytics event dispatch for each listener: kind 7 passes the captured event time with
     * Player.Commands, and any other kind passes it with a String payload.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            7 -> DefaultAnalyticsCollector.o0(
                target as AnalyticsListener.EventTime, payload as Player.Commands, listener
            )
            else -> DefaultAnalyticsCollector.s(target as AnalyticsListener.EventTime, payload as String, listener)
        }
    }

    /**
     * Future resolver: attaches a callback that completes the future to the capture request
     * builder held in payload. The target cast only checks that the captured object is a still
     * capture task.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        target as CapturePipeline.StillCaptureTask
        val callback = CompleterCaptureCallback(completer)
        (payload as CaptureRequestConfig.Builder).addCaptureCallback(callback)
        // The returned string is the tag that CallbackToFutureAdapter uses to label the future.
        return "submitStillCapture"
    }

    /**
     * Menu item click: forwards the captured option id, which may be null, to the bottom menu
     * dialog.
     */
    override fun onClick() {
        (target as BottomMenuDialogFragment).notifyOptionClicked(payload as Int?)
    }

    /**
     * Fragment result handling, where kind selects which screen and dialog the result belongs to.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            // Kind 3: a confirmed delete on the file list removes only the single captured file,
            // wrapped in a one-element list.
            3 -> {
                val fragment = target as FileListFragment
                // A missing confirmation key reads as false, so a dismissed dialog deletes
                // nothing.
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    val list = ArrayList<Any?>()
                    list.add((payload as FileEntry).fileId)
                    (fragment.presenterHolder.get() as FileListPresenter).deleteFiles(list)
                }
            }
            4 -> {
                val fragment = target as DownloadedListFragment
                // Kind 4: only the "click" request key is handled; results under other keys are
                // ignored. The option id selects the action for the captured download task.
                if (requestKey == "click") {
                    val optionId = bundle.getInt("click_option_id")
                    val data = payload as DownloadTaskData
                    val holder = fragment.presenterHolder
                    when (optionId) {
                        4 -> fragment.showGroupName(data.id, data.getName())
                        5 -> ShareHelper.shareFile(fragment.requireActivity(), data.filePath, data.fileName)
                        6 -> {
                            val dialog = DeleteTaskDialogFragment.newInstance(fragment.requireContext())
                            // The listener is registered before the dialog is shown, so the delete
                            // confirmation is delivered to a dispatcher holding this task.
                            fragment.childFragmentManager.setFragmentResultListener(
                                "request_key_delete_download_task", fragment,
                                FragmentResultDispatcher(4, fragment, data)
                            )
                            fragment.showDialogFragment(dialog, "DeleteDownloadingTaskDialogFragment")
                        }
                        7 -> holder.get().showDetailId(data.id)
                        9 -> holder.get().deselectOne(data.id)
                        10 -> {
                            EventTracker.getInstance().sendEvent("click_open_with", null)
                            val context = fragment.requireContext()
                            // Clears the task's notification, whose id is the task id plus 2000.
                            // For example, task 5 uses notification 2005.
                            DownloadNotifications.cancel((data.id + 2000L).toInt(), context)
                            val intent = Intent("android.intent.action.VIEW")
                            val fileName = data.fileName
                            // Video is checked first and GIF before generic image. For example, a
                            // non-video "clip.gif" gets "image/gif", and an unmatched name gets a
                            // null type.
                            val mimeType = if (data.isVideo()) "video/*"
                            else if (MimeTypes.isAudio(fileName)) "audio/*"
                            else if (MimeTypes.isGif(fileName)) "image/gif"
                            else if (MimeTypes.isImage(fileName)) "image/*"
                            else null
                            val file = File(data.filePath)
                            val uri = AppUtils.getFileUri(fragment.context, file)
                            intent.addFlags(1)
                            intent.setDataAndType(uri, mimeType)
                            // If no app can open the file, the error is logged and the screen
                            // stays as it is.
                            try {
                                fragment.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                DownloadedListFragment.LOG.error(null, e)
                            }
                        }
                        11 -> {
                            MoveToVaultDialog.newInstance(fragment.requireContext())
                                .showDialog(fragment, "MoveLocalVideoConfirmDialogFragment")
                            // Registered under the generic "request_key", so the move-to-vault
                            // result for this task goes to DeleteConfirmResultListener2.
                            fragment.childFragmentManager.setFragmentResultListener(
                                "request_key", fragment, DeleteConfirmResultListener2(fragment, data)
                            )
                        }
                        else -> {}
                    }
                }
            }
            // Kind 5: a confirmed bulk delete removes every id in the captured LongArray, then
            // leaves selection mode.
            5 -> {
                val fragment = target as DownloadedListFragment
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    fragment.presenterHolder.get().removeItems(payload as LongArray)
                    fragment.setSelectionMode(false)
                }
            }
            else -> {
                // Any other kind is the vault search screen. The payload activity must be a
                // VTSearchActivity, and after confirmation its presenter is handed the fragment's
                // selected items.
                val fragment = target as VaultSearchFragment
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    (payload as FragmentActivity as VTSearchActivity).presenterDelegate.getPresenter().showItems(fragment.selectedItems)
                }
            }
        }
    }

    /**
     * Continuation for a real-time remote config connection: target is the client and payload is
     * the connection task, while the task argument itself is unused. It always returns a completed
     * task with a null result, whatever the outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = target as e_2
        val connectionTask = payload as Task<*>
        var responseCode: Int? = null
        var connection: HttpURLConnection? = null
        try {
            // A failed connection task becomes an IOException, so it goes through the same
            // log-and-retry path as a failed read of the response.
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            // The client's b flag is set under the client's lock before the connection is read,
            // and the finally block clears it under the same lock.
            synchronized(client) {
                client.b = true
            }
            // responseCode is assigned only after the connection object is obtained, so a non-null
            // code implies a non-null connection further down.
            connection = connectionTask.result as HttpURLConnection
            val code = connection.responseCode
            responseCode = code
            if (code == 200) {
                synchronized(client) {
                    client.c = 8
                }
                client.o.d(0, d_2.f)
                client.j(connection).c()
            }
        } catch (e: IOException) {
            // The exception is only logged; the retry decision is made in the finally block.
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
        } finally {
            // Cleanup runs on every path, including when the task failed and connection is still
            // null.
            e_2.b(connection)
            synchronized(client) {
                client.b = false
            }
            // A missing code, for example after an IOException, always counts as retryable, and
            // then a timestamp from the client's clock is passed to client.k.
            val retryable = responseCode == null || e_2.d(responseCode)
            if (retryable) {
                client.k(Date(client.n.currentTimeMillis()))
            }
            // Non-retryable and not 200 leads to an error. responseCode is non-null here because a
            // null code makes retryable true. A 403 takes its message from the error stream, and
            // any other code uses the default text, for example "HTTP status code: 500".
            if (!retryable && responseCode != 200) {
                val defaultMessage = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                val message = if (responseCode == 403) e_2.f(connection!!.errorStream) else defaultMessage
                client.g(FirebaseRemoteConfigServerException(responseCode!!, message, 0))
            } else {
                // Reached when the code is retryable or equals 200; an error is never raised on
                // this path.
                client.h()
            }
        }
        return Tasks.forResult(null)
    }
}
