/*
 * Shows the device's local videos as a grid or list, either all of them or only those in one
 * folder, and lets the user select, rename, move and delete them. onViewCreated reads the
 * arguments and saved settings, builds the adapter, layout, result launchers and button listeners,
 * then asks the presenter for data through setRecentCount(sortType, folderId). The presenter
 * answers through updateActions, which replaces the adapter's files and switches between the
 * loading, empty and list views. setSelectionMode keeps the adapter, the toolbar, a parent
 * LocalMediaTabsFragment and the hosting activity in step. A delete shows a progress dialog with
 * hideNotification, updates it with setProgressRange and closes it with setProgress, which reloads
 * the list.
 */
package app.browser.home

import actions.ActionDispatcher
import app.dispatch.CallbackDispatcher
import app.documents.DocumentListAdapter
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.util.UiUtils
import app.callback2.FileNameBuilder
import app.callback2.ForwardingCallback
import app.dispatch2.ClickDispatcher2
import clicks.ClickHandler
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity
import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter
import com.welvelix.common.ui.fastscroller.FastScrollerBuilder
import app.dialog.RenameFileDialogFragment
import dispatch.SelectionDispatcher
import displaysettings.VideoListParams
import events.AdapterTask
import events.ClickDispatcher
import filedelete.FileDeleteHelper
import handlers.ActionClickListener
import handlers.ResultListenerDispatcher
import io.bidmachine.media3.exoplayer.audio.j_2
import kotlin.math.max
import app.ads.adapter.SelectionAdapter
import listener.IndexListener
import listener.ValueListener
import app.lifecycle2.Logger2
import app.mvp.MvpFragment
import app.presenter.BindPresenter
import app.file2.AppUtils
import app.util.DensityUtils
import dragselect.SelectionManager
import app.settings.AppSettings
import app.ui.DispatchingCallback
import app.ui.ViewClickListener
import app.download.view.NotificationView
import app.download.view.RecentView

// Hỗ trợ 2 mode: show tất cả hoặc chỉ trong folderId
@BindPresenter(AllLocalVideoListPresenter::class)
class AllLocalVideoListFragment : MvpFragment<RecentView>(),
    NotificationView,
    IndexListener,
    ValueListener,
    FileDeleteHelper.DeleteListener {
    /**
     * Called with a new sort type. A value equal to the current one is ignored, so no query
     * repeats; otherwise it is stored and the presenter reloads with the current folderId.
     */
    override fun onValueChanged(value: Int) {
        if (value != this.sortType) {
            this.sortType = value

            presenterDelegate.getPresenter()
                .setRecentCount(value, this.folderId)
        }
    }

    /**
     * Clears the selection and rebinds every row. Needs the adapter that onViewCreated creates,
     * because the !! throws before that.
     */
    override fun refreshList() {
        this.videoAdapter!!.resetSelection()
        this.videoAdapter!!.notifyDataSetChanged()
    }

    /**
     * Stays false and folderId stays 0 when the fragment has no arguments bundle. With a bundle
     * that lacks "folder_id", folderId becomes -1 instead.
     */
    var isInFolder: Boolean = false
    var isSelecting: Boolean = false
    var folderId: Long = 0
    var hasMoreItems: Boolean = false
    var sortKeyword: String? = null
    var lastQuery: String? = null

    /**
     * These lateinit views are assigned only in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    var emptyView: View? = null
    var loadingView: View? = null
    lateinit var selectionPanel: View
    lateinit var selectionToolbar: LinearLayout
    lateinit var renameButton: FrameLayout
    lateinit var deleteButton: FrameLayout
    lateinit var moveButton: FrameLayout
    lateinit var selectAllButton: FrameLayout

    /**
     * Null until onViewCreated; onDestroy detaches its listener and releases it.
     */
    var videoAdapter: DocumentListAdapter? = null

    /**
     * Attached to the list as an item touch listener and reset every time selection mode ends.
     */
    var touchListener: SelectionManager? = null
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Loaded from a preference whose key depends on isInFolder, then passed to every presenter
     * reload.
     */
    var sortType: Int = 0
    lateinit var deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Nullable, so showIntent does nothing while no launcher is registered.
     */
    var recoverRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Wraps the pending intent's IntentSender in an IntentSenderRequest and launches it. If the
     * launcher exists, a null intentSender throws at the !!.
     */
    override fun showIntent(intentSender: PendingIntent?) {
        if (this.recoverRequestLauncher != null) {
            this.recoverRequestLauncher!!.launch(
                IntentSenderRequest.Builder(intentSender!!.intentSender).build()
            )
        }
    }

    /**
     * Number of URIs in the last delete request sent through showActions on API 30 and above.
     */
    var pendingDeleteCount = 0
    /**
     * Returns without any change when the state already matches or when there is no adapter; in
     * that case isSelecting is not updated either. The adapter is only switched when its own
     * inSelectionMode flag disagrees, so its itemListener hears of each change once.
     */
    fun setSelectionMode(enabled: Boolean) {
        if (enabled == this.isSelecting) return
        val adapter = this.videoAdapter ?: return
        this.isSelecting = enabled
        if (enabled) {
            if (!adapter.inSelectionMode) {
                adapter.itemListener.onSelectionModeChanged(true)
                adapter.inSelectionMode = true
                adapter.resetSelection()
                adapter.notifyDataSetChanged()
            }
            this.selectionToolbar.setVisibility(View.VISIBLE)
            this.selectionPanel.setVisibility(View.VISIBLE)
        } else {
            if (adapter.inSelectionMode) {
                adapter.itemListener.onSelectionModeChanged(false)
                adapter.inSelectionMode = false
                adapter.resetSelection()
                adapter.notifyDataSetChanged()
            }
            // Clears the selection again on every exit, even when the adapter had already left
            // selection mode. touchListener must be set by now, or the !! throws.
            adapter.resetSelection()
            this.selectionToolbar.setVisibility(View.GONE)
            this.selectionPanel.setVisibility(View.GONE)
            touchListener!!.reset()
        }

        // Thông báo cho LocalMediaTabsFragment
        val parent = getParentFragment()
        // Inside the tabs fragment, pager swipes and tab taps are turned off while selecting, and
        // the tabs are dimmed to 0.35 alpha, so the user cannot change tabs in the middle of a
        // selection.
        if (parent is LocalMediaTabsFragment) {
            if (parent.requireActivity() is DownloadManagerActivity) {
                (parent.requireActivity() as DownloadManagerActivity).setSelectionMode(enabled)
            }
            // Khoá / mở swipe ViewPager2
            val pager = parent.viewPager
            pager.setUserInputEnabled(!enabled)

            // Khoá / mở tap vào tab
            val tabLayout = parent.tabLayout
            for (i in 0..<tabLayout.getTabCount()) {
                val tab = tabLayout.getTabAt(i)
                if (tab != null) {
                    tab.view.alpha = if (enabled) 0.35f else 1.0f
                    tab.view.setEnabled(!enabled)
                }
            }
        }
        // In the folder activity, the sort popup and title bar are hidden while selecting and
        // restored afterwards.
        if (requireActivity() is LocalVideoListInFolderActivity) {
            val activity: LocalVideoListInFolderActivity =
                requireActivity() as LocalVideoListInFolderActivity
            activity.isInSelectionMode = enabled
            if (enabled) {
                activity.sortPopup.hide()
                activity.titleBar.setVisibility(View.GONE)
            } else {
                activity.sortPopup.show()
                activity.titleBar.setVisibility(View.VISIBLE)
            }
        }
        if (requireActivity() is AllVideosInDeviceActivity) {
            val activity: AllVideosInDeviceActivity =
                requireActivity() as AllVideosInDeviceActivity
            activity.setSelectionMode(enabled)
        }
    }

    /**
     * updateLayout matches 1, 2 and 3; any other value takes its else branch. onViewCreated
     * replaces this default with the saved display setting.
     */
    var viewMode: Int = 1
    private var fastScrollerTarget: RecyclerView? = null

    /**
     * Called with a new view mode; the layout is rebuilt only when the mode actually changes.
     */
    override fun onPositionChanged(position: Int) {
        if (this.viewMode != position) {
            this.viewMode = position
            updateLayout()
        }
    }

    /**
     * Sets the column count, installs a LocalVideoListSpanSizeLookup built from this fragment and
     * the layout manager, and stores itemGap on the adapter. Needs the adapter to exist.
     */
    fun configureGrid(layoutManager: GridLayoutManager, spanCount: Int, itemGap: Int) {
        layoutManager.setSpanCount(spanCount)
        layoutManager.setSpanSizeLookup(LocalVideoListSpanSizeLookup(this, layoutManager))
        videoAdapter!!.itemGap = itemGap
    }

    /**
     * Creates a one-column GridLayoutManager if none is set, then configures columns for viewMode.
     * Mode 1 divides the truncated AppUtils.getScreenWidthDp value by 200 with a floor of 2, so
     * 411 gives 2 columns and 900 gives 4. The else branch divides by 120 with a floor of 3, so
     * 360 gives 3 and 720 gives 6. Modes 2 and 3 always use one column.
     */
    fun updateLayout() {
        val recyclerView = this.recyclerView
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 1))
        }

        // When some other layout manager is set, the column setup and the adapter's viewMode
        // update are both skipped.
        if (recyclerView.getLayoutManager() is GridLayoutManager) {
            val gridLayoutManager =
                recyclerView.getLayoutManager() as GridLayoutManager
            when (this.viewMode) {
                1 -> {
                    val columnCount = max(
                        2,
                        AppUtils.getScreenWidthDp(requireContext()).toInt() / 200
                    )
                    AppUtils.setMargins2(
                        recyclerView, DensityUtils.dpToPx(12.0f), 0,
                        DensityUtils.dpToPx(12.0f), 0
                    )
                    configureGrid(gridLayoutManager, columnCount, 41)
                }

                2 -> {
                    AppUtils.setMargins2(
                        recyclerView, DensityUtils.dpToPx(12.0f), 0,
                        DensityUtils.dpToPx(12.0f), 0
                    )
                    configureGrid(gridLayoutManager, 1, 21)
                }

                3 -> {
                    AppUtils.setMargins2(
                        recyclerView, DensityUtils.dpToPx(12.0f), 0,
                        DensityUtils.dpToPx(12.0f), 0
                    )
                    configureGrid(gridLayoutManager, 1, 31)
                }

                else -> {
                    val columnCount = max(
                        3,
                        AppUtils.getScreenWidthDp(requireContext()).toInt() / 120
                    )
                    AppUtils.setMargins2(
                        recyclerView, DensityUtils.dpToPx(14.0f), 0,
                        DensityUtils.dpToPx(14.0f), 0
                    )
                    configureGrid(gridLayoutManager, columnCount, 91)
                }
            }
            // The adapter gets the same mode, and a full rebind redraws every visible row for it.
            this.videoAdapter!!.viewMode = this.viewMode
            this.videoAdapter!!.notifyDataSetChanged()
        }

        // The fast scroller is built once per list view, not again on later layout changes.
        if (this.fastScrollerTarget !== recyclerView) {
            this.fastScrollerTarget = recyclerView
            val fastScroller = FastScrollerBuilder(recyclerView)
            fastScroller.bubbleDrawable = ContextCompat.getDrawable(requireContext(), 2131232893)!!
            fastScroller.hideScrollbar = false
            fastScroller.sectionCallback = ActionDispatcher(
                this,
                18
            )
            fastScroller.build()
        }
    }

    /**
     * On API 30 and above, asks MediaStore.createDeleteRequest for a system delete confirmation
     * and launches it; the result goes to the callback registered on deleteRequestLauncher. An
     * empty list returns early with pendingDeleteCount set to 0. Below API 30 this method does
     * nothing.
     */
    override fun showActions(uriToDelete: ArrayList<Uri?>) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.pendingDeleteCount = uriToDelete.size
            if (this.pendingDeleteCount == 0) {
                return
            }

            val editPendingIntent =
                MediaStore.createDeleteRequest(requireContext().getContentResolver(), uriToDelete)
            this.deleteRequestLauncher.launch(
                IntentSenderRequest.Builder(editPendingIntent.intentSender).build()
            )
        }
    }

    /**
     * Submits a j_2 task, built from the adapter and an AdapterTask, to the adapter's executor,
     * then calls notifyDataSetChanged right away.
     */
    override fun refreshVideoAdapter() {
        val adapter: SelectionAdapter<*> = this.videoAdapter!!
        val task = AdapterTask(14)
        adapter.executor.execute(j_2(6, adapter, task))
        this.videoAdapter!!.notifyDataSetChanged()
    }

    /**
     * Finishes the delete dialog. If no dialog with the "deleting_progress_dialog" tag exists, it
     * returns without leaving selection mode or reloading. Otherwise it switches the dialog to its
     * result view with a count-based title, hides the message, lets the user close it, leaves
     * selection mode and reloads.
     */
    override fun setProgress(progress: Int) {
        val dialog: OBProgressDialogFragment? = childFragmentManager
            .findFragmentByTag("deleting_progress_dialog") as OBProgressDialogFragment?
        if (dialog == null) return
        val msg = requireContext().getResources().getQuantityString(
            2131820551, progress, progress
        )
        dialog.progressLayout.setVisibility(View.GONE)
        dialog.resultLayout.setVisibility(View.VISIBLE)
        dialog.resultImageView.setImageResource(2131232730)
        OBProgressDialogFragment.setTextOrHide(dialog.titleTextView, msg)
        OBProgressDialogFragment.setTextOrHide(dialog.messageTextView, null)
        dialog.setCancelable(true)
        setSelectionMode(false)
        presenterDelegate
            .getPresenter().setRecentCount(
                sortType,
                folderId
            )
    }

    /**
     * Builds the plural message from max - min, so a range of 3 to 8 gives a count of 5. Only a
     * dialog already shown by hideNotification is updated; with none showing, the parameters are
     * dropped.
     */
    override fun setProgressRange(min: Int, max: Int) {
        val param: OBProgressDialogFragment.ProgressParam = OBProgressDialogFragment.ProgressParam()
        param.title = getString(2131952585)
        param.cancelable = false
        param.indeterminate = true
        val count = max - min
        param.message = requireContext().getResources()
            .getQuantityString(2131820563, count, count)

        // Update dialog basic attributes
        val dialog: OBProgressDialogFragment? = childFragmentManager
            .findFragmentByTag("deleting_progress_dialog") as OBProgressDialogFragment?

        dialog?.updateProgress(param)
    }

    /**
     * Closes the rename dialog if it is open, then shows a short toast.
     */
    override fun showNotification() {
        val renameDialog: RenameFileDialogFragment? = childFragmentManager
            .findFragmentByTag("RenameFileDialogFragment") as RenameFileDialogFragment?
        if (renameDialog != null) {
            renameDialog.dismissHelper.dismiss(this)
        }
        Toast.makeText(
            getContext(),
            2131956282,
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Reloads with the current sort type and folder; onResume calls it as well.
     */
    override fun cancelNotification() {
        presenterDelegate
            .getPresenter().setRecentCount(
                sortType,
                folderId
            )
    }

    /**
     * Creates and shows a non-cancelable, indeterminate progress dialog under the tag that
     * setProgressRange and setProgress look up, so it must run before them. It also listens for
     * the dialog's dismiss result, tied to this fragment's lifecycle.
     */
    override fun hideNotification() {
        val param: OBProgressDialogFragment.ProgressParam = OBProgressDialogFragment.ProgressParam()
        param.title = getString(2131952585)
        param.cancelable = false
        param.indeterminate = true

        val progressDialog: OBProgressDialogFragment? =
            OBProgressDialogFragment()
        progressDialog!!.setCancelable(param.cancelable)
        val args: Bundle = Bundle()
        args.putParcelable(
            "init_progress_param",
            param
        )
        args.putString("ad_scene", "N_DeleteFileProgress")
        progressDialog.setArguments(args)
        progressDialog.showInFragment(this, "deleting_progress_dialog")

        // Listen for progress dialog dismiss
        childFragmentManager.setFragmentResultListener(
            "vd_progress_dialog_on_dismiss",
            this,
            ResultListenerDispatcher(this, 13)
        )
    }

    override fun exitSelectionMode() {
        setSelectionMode(false)
    }

    /**
     * Inflates without attaching; the container only supplies layout parameters.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131558914, container, false)
    }

    /**
     * Clears the item listener before releasing the adapter so it keeps no reference back to this
     * fragment.
     */
    override fun onDestroy() {
        if (this.videoAdapter != null) {
            this.videoAdapter!!.itemListener = null
            this.videoAdapter!!.release()
        }
        super.onDestroy()
    }

    /**
     * Reloads each time the fragment resumes. On first display this follows the load already
     * requested in onViewCreated, so the presenter receives two requests.
     */
    override fun onResume() {
        super.onResume()
        cancelNotification()
    }

    /**
     * The order matters. The arguments come first because viewMode and sortType depend on
     * isInFolder, and the adapter must exist before updateLayout, whose configureGrid uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = getArguments()
        if (args != null) {
            this.isInFolder = args.getBoolean("is_in_folder", false)
            this.folderId = args.getLong("folder_id", -1)
        }

        // The list, selection panel and buttons are required, while the empty and loading views
        // may be missing.
        this.recyclerView = view.findViewById<RecyclerView>(2131362644)!!
        this.emptyView = view.findViewById<View?>(2131362528)
        this.loadingView = view.findViewById<View?>(2131363729)
        this.selectionPanel = view.findViewById<View>(2131362469)!!
        this.selectionToolbar = view.findViewById<LinearLayout>(2131363609)!!
        this.renameButton = view.findViewById<FrameLayout>(2131362706)!!
        this.deleteButton = view.findViewById<FrameLayout>(2131362681)!!
        this.moveButton = view.findViewById<FrameLayout>(2131362705)!!
        this.selectAllButton = view.findViewById<FrameLayout>(2131362696)!!


        val displayData: VideoListParams = VideoListParams()
        val displaySetting = AppSettings.getDisplaySettings(requireContext())
        displayData.load(displaySetting)

        // The saved display setting for folder lists or for all videos is turned into a view mode
        // by FileNameBuilder.toViewMode.
        if (this.isInFolder) {
            this.viewMode = FileNameBuilder.toViewMode(displayData.folderDisplay)
        } else {
            this.viewMode = FileNameBuilder.toViewMode(displayData.allVideosDisplay)
        }

        // Folder lists and the full list keep separate sort preferences, each defaulting to 0.
        if (this.isInFolder) {
            this.sortType = AppSettings.prefs.getInt(
                requireContext(),
                0,
                "sort_type_for_list_in_folder"
            )
        } else {
            this.sortType = AppSettings.prefs.getInt(
                requireContext(),
                0,
                "sort_type_for_playlist"
            )
        }

        // The adapter starts with an empty list until the presenter delivers files through
        // updateActions.
        this.videoAdapter = DocumentListAdapter(requireContext(), this.viewMode)
        this.videoAdapter!!.files = ArrayList()
        this.videoAdapter!!.itemListener = LocalVideoItemListener(this)
        this.videoAdapter!!.itemClickCallback = DispatchingCallback(this, 9)

        this.recyclerView.setHasFixedSize(true)
        updateLayout()

        this.recyclerView.setAdapter(this.videoAdapter)

        this.touchListener = SelectionManager(
            SelectionDispatcher(
                this,
                12
            )
        )
        this.recyclerView.addOnItemTouchListener(touchListener!!)

        // The first load is requested here; its result arrives in updateActions, which hides the
        // loading view.
        presenterDelegate
            .getPresenter().setRecentCount(
                sortType,
                folderId
            )

        // The loading state is shown only when both optional views exist.
        if (this.loadingView != null && this.emptyView != null) {
            this.loadingView!!.setVisibility(View.VISIBLE)
            this.emptyView!!.setVisibility(View.GONE)
            this.recyclerView.setVisibility(View.GONE)
        }
        // Launchers are registered here, before the fragment reaches STARTED, as the Activity
        // Result API requires; registering later throws IllegalStateException.
        this.activityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ForwardingCallback(this, 12)
            )

        this.deleteRequestLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult(),
                ActionClickListener(
                    this,
                    16
                )
            )

        recoverRequestLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult(),
                CallbackDispatcher(
                    this,
                    15
                )
            )

        this.selectAllButton.setOnClickListener(
            ClickDispatcher(
                this,
                11
            )
        )
        this.renameButton.setOnClickListener(
            ClickHandler(
                this,
                8
            )
        )
        this.deleteButton.setOnClickListener(ClickDispatcher2(this, 8))
        this.moveButton.setOnClickListener(ViewClickListener(this, 12))
    }

    /**
     * Receives the presenter's files. emptyView must exist here, since both branches use it
     * through !!.
     */
    override fun updateActions(files: ArrayList<Any?>) {
        if (this.loadingView != null) {
            this.loadingView!!.setVisibility(View.GONE)
        }

        // An empty result hides the list and clears the adapter's previous files.
        this.videoAdapter!!.files = files
        this.videoAdapter!!.notifyDataSetChanged()
        if (!files.isEmpty()) {
            this.recyclerView.setVisibility(View.VISIBLE)
            this.emptyView!!.setVisibility(View.GONE)
        } else {
            this.recyclerView.setVisibility(View.GONE)
            this.emptyView!!.setVisibility(View.VISIBLE)
        }
        // Set true when the adapter holds more items than UiUtils.getAnimationDuration returns for
        // the current view mode.
        this.hasMoreItems =
            this.videoAdapter!!.itemCount > UiUtils.getAnimationDuration(this.viewMode)
        LOG.log("showFiles: " + files.size)
    }

    companion object {
        @JvmField
        val LOG: Logger2 = Logger2.forClass(AllLocalVideoListFragment::class.java)
    }
}
