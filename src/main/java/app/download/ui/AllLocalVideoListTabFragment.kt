/*
 * Shows locally stored videos in a RecyclerView, and lets the user select, share, rename, move and
 * delete them. onViewCreated reads the layout mode and sort type from BrowserPrefs, builds the
 * DownloadedFilesAdapter and asks the presenter for items with updateItem(sortType, folderId).
 * showFolders then puts the loaded items into the adapter. updateLayout turns layoutMode into a
 * column count, margins and an ad span size on a GridLayoutManager. setEditMode switches the
 * adapter into selection mode and copies that state to the parent tabs fragment and the host
 * activity. Deletion goes through a MediaStore delete request and a progress dialog found by the
 * tag "deleting_progress_dialog", which later shows the result and triggers a reload.
 */
package app.download.ui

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.RenameFileDialog
import app.downloads2.DownloadedFilesAdapter
import app.dragselect.DragSelectTouchListener
import app.fastscroll.FastScrollerListener
import app.lifecycle2.Logger2
import app.listener.LayoutModeListener
import app.listener.SortTypeListener
import app.media2.UiUtils
import app.presenter.BindPresenter
import app.mvp.MvpFragment
import app.prefs.BrowserPrefs
import app.download.tasks.DesktopTipController
import app.ui.listener.ActivityActionHandler
import app.ui.listener.DeleteTaskHandler
import app.util.DensityUtils
import app.util.SystemUtils
import app.view.LocalVideoListPresenter
import app.view.PendingIntentView
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity
import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter
import com.welvelix.common.ui.fastscroller.FastScroller
import downloadmodel.PlaylistCounts
import one.browser.video.downloader.web.navigation.R

/**
 * The presenter named in BindPresenter is the one reached through
 * presenterDelegate.getPresenter(), and each list reload here goes through its updateItem. Most
 * views and the adapter are lateinit and are assigned only in onViewCreated, so a method that
 * touches them before then throws UninitializedPropertyAccessException.
 */
@BindPresenter(AllLocalVideoListPresenter::class)
class AllLocalVideoListTabFragment : MvpFragment<LocalVideoListPresenter>(),
    PendingIntentView, SortTypeListener, LayoutModeListener,
    DesktopTipController.TipListener {
    /**
     * Read from the "is_in_folder" argument, it chooses which saved layout count and which sort
     * preference key onViewCreated uses.
     */
    @JvmField
    var isInFolder: Boolean = false
    /**
     * Changed only by setEditMode, which returns early when the state is unchanged or the adapter
     * is not created yet.
     */
    @JvmField
    var isEditMode = false
    /**
     * Stays 0 if the fragment has no arguments bundle, becomes -1 when the bundle lacks
     * "folder_id", and is passed with every updateItem call.
     */
    @JvmField
    var folderId = 0L
    /**
     * Set by showFolders to true when the adapter holds more items than UiUtils.getItemsPerPage
     * returns for the current layoutMode.
     */
    var isListOverflowing: Boolean = false
    @JvmField
    var fileName: String? = null
    @JvmField
    var filePath: String? = null
    @JvmField
    var sortType = 0
    /**
     * Set by showFiles on API 30 and up to the number of URIs it was given, before the empty
     * check, so an empty call leaves it at 0.
     */
    var selectedCount = 0
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: View
    /**
     * Nullable because it is looked up with findViewById, so the loading steps are skipped when
     * the layout lacks this view.
     */
    var loadingView: View? = null
    lateinit var divisionView: View
    lateinit var bottomTabLayout: LinearLayout
    lateinit var shareButton: FrameLayout
    lateinit var deleteButton: FrameLayout
    lateinit var renameButton: FrameLayout
    lateinit var moveIntoVaultButton: FrameLayout
    lateinit var adapter: DownloadedFilesAdapter
    lateinit var swipeTouchListener: DragSelectTouchListener
    /**
     * The default 1 is replaced in onViewCreated by the stored mode, and updateLayout has separate
     * branches for 1, 2, 3 and any other value.
     */
    @JvmField
    var layoutMode = 1
    /**
     * The three launchers below are registered in onViewCreated and report to
     * WeatherForecastCallback, ActivityActionHandler and DeleteTaskHandler, in that order.
     */
    lateinit var intentLauncher: ActivityResultLauncher<Intent>
    lateinit var deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest>
    var pendingIntentLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Holds the RecyclerView that last got a FastScroller, so updateLayout attaches only one
     * scroller per RecyclerView instance even though it runs on every layout change.
     */
    private var fastScrollerTarget: RecyclerView? = null

    /**
     * Told of a video picked from the list (LocalVideoFolderLoader, kind 0). Nothing in the tree
     * sets it, and while it is null such a pick is dropped.
     */
    @JvmField
    var videoCallback: VideoCallback? = null

    /**
     * Has a single abstract method, so a Kotlin lambda can be assigned to videoCallback.
     */
    fun interface VideoCallback {
        fun onVideoItem(item: Any?, fromUser: Boolean)
    }


    /**
     * An unchanged value skips the reload. The new value is kept only in this field and is not
     * written back to BrowserPrefs here.
     */
    override fun setSortType(sortType: Int) {
        // Store the new sort type
        if (sortType != this.sortType) {
            this.sortType = sortType
            // Reload the list from the presenter
            this.presenterDelegate.getPresenter().updateItem(sortType, this.folderId)
        }
    }

    /**
     * Starts the PendingIntent's IntentSender, and the result goes to DeleteTaskHandler. Before
     * onViewCreated registers the launcher, the request is dropped without any notice.
     */
    override fun showNotification(intent: PendingIntent) {
        val launcher = pendingIntentLauncher
        if (launcher != null) {
            val intentSender = intent.intentSender
            launcher.launch(IntentSenderRequest.Builder(intentSender).build())
        }
    }

    /**
     * Clears the adapter's selection and redraws every row, so no row keeps showing a checked
     * state.
     */
    override fun onSelectAll() {
        adapter.clearSelection()
        adapter.notifyDataSetChanged()
    }

    /**
     * Called only from updateLayout. It sets the column count, installs an OwnerSpanSizeLookup
     * built from this fragment and the manager, and gives the adapter its adSpanSize.
     */
    fun configureSpanCount(
        layoutManager: GridLayoutManager,
        spanCount: Int,
        adSpanSize: Int
    ) {
        layoutManager.spanCount = spanCount
        layoutManager.spanSizeLookup = OwnerSpanSizeLookup(this, layoutManager)
        adapter.adSpanSize = adSpanSize
    }

    /**
     * Installs a one-column GridLayoutManager when none exists, then picks the span count,
     * horizontal margins and ad span size from layoutMode, sets adapter.displayMode and redraws.
     * It must run after the adapter is assigned, because every branch writes to it.
     */
    fun updateLayout() {
        if (recyclerView.layoutManager == null) {
            val layoutManager = GridLayoutManager(requireContext(), 1)
            recyclerView.layoutManager = layoutManager
        }
        if (recyclerView.layoutManager is GridLayoutManager) {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager?
            val margin: Int
            if (layoutMode == 1) {
                // For example, a 411 dp wide screen gives 411 / 200 = 2 columns, 900 dp gives 4,
                // and 360 dp gives 1, which is raised to the minimum of 2.
                var numberOfColumns = SystemUtils.getScreenWidthDp(
                    requireContext()
                ).toInt() / 200
                if (numberOfColumns < 2) numberOfColumns = 2

                margin = DensityUtils.dpToPx(12f)
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0)
                configureSpanCount(layoutManager!!, numberOfColumns, 41)
            } else if (layoutMode == 2) {
                margin = DensityUtils.dpToPx(12f)
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0)
                configureSpanCount(layoutManager!!, 1, 21)
            } else if (layoutMode == 3) {
                margin = DensityUtils.dpToPx(12f)
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0)
                configureSpanCount(layoutManager!!, 1, 31)
            } else {
                // Any mode other than 1, 2 or 3 uses narrower cells. For example, 411 / 120 = 3,
                // 720 / 120 = 6, and 320 / 120 = 2, which is raised to 3. Its margins are 14 dp
                // instead of 12.
                var numberOfColumns: Int = SystemUtils.getScreenWidthDp(requireContext()).toInt() / 120
                if (numberOfColumns < 3) numberOfColumns = 3

                margin = DensityUtils.dpToPx(14f)
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0)
                configureSpanCount(layoutManager!!, numberOfColumns, 91)
            }
            adapter.displayMode = layoutMode
            adapter.notifyDataSetChanged()
        }
        // A scroller is already on this exact RecyclerView instance, so a second one is not
        // stacked on it. A RecyclerView created again with a new view still gets its own scroller.
        if (fastScrollerTarget === recyclerView) {
            return
        }
        fastScrollerTarget = recyclerView
        val scroller = FastScroller(recyclerView)
        // The !! throws NullPointerException if the drawable cannot be loaded.
        scroller.thumbDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.img_fast_scroller_thumb
        )!!
        // Keeps the thumb visible instead of fading it out when scrolling stops.
        scroller.autoHideEnabled = false
        scroller.listener = FastScrollerListener(this, 1)
        scroller.attach()
    }

    /**
     * Only a real change relayouts, and the mode is not saved to preferences here.
     */
    override fun setLayoutMode(layoutMode: Int) {
        if (this.layoutMode != layoutMode) {
            this.layoutMode = layoutMode
            updateLayout()
        }
    }

    /** Shows the dialog as a child of this page, unless the page's state is already saved. */
    fun showDialog(dialog: DialogFragment, tag: String) {
        if (!childFragmentManager.isStateSaved) {
            dialog.show(childFragmentManager, tag)
        }
    }

    /**
     * Closes the rename dialog if it is showing, and always shows the "name exists" toast, even
     * when no dialog was found.
     */
    override fun dismiss() {
        val dialog =
            childFragmentManager.findFragmentByTag("RenameFileDialogFragment") as RenameFileDialog?
        if (dialog != null) {
            dialog.dismissSafely(requireActivity())
        }
        Toast.makeText(context, R.string.name_exist, Toast.LENGTH_SHORT).show()
    }

    /**
     * count is used both as the plural quantity and as the format argument of delete_success. The
     * dialog switches from its progress view to its result view, becomes cancelable, and then edit
     * mode ends and the list reloads. Without a dialog under the tag, none of this happens, so
     * edit mode and the list stay as they are.
     */
    override fun setNotificationId(count: Int) {
        val progressDialog =
            childFragmentManager.findFragmentByTag("deleting_progress_dialog") as OBProgressDialogFragment?
        if (progressDialog == null) {
            return
        }
        val message =
            requireContext().resources.getQuantityString(R.plurals.delete_success, count, count)
        progressDialog.progressContainer.visibility = View.GONE
        progressDialog.resultContainer.visibility = View.VISIBLE
        progressDialog.resultImage.setImageResource(R.drawable.ic_vector_sync_succeed)
        OBProgressDialogFragment.setTextOrHide(progressDialog.resultTitleText, message)
        OBProgressDialogFragment.setTextOrHide(progressDialog.resultCommentText, null)
        progressDialog.isCancelable = true
        setEditMode(false)

        // Reload the list from the presenter
        this.presenterDelegate.getPresenter().updateItem(sortType, this.folderId)
    }

    /**
     * For example, maxProgress 10 and progress 3 give remainingProgress 7, which selects the
     * file_remaining plural for 7. If the dialog is gone, the freshly built param is thrown away.
     */
    override fun updateProgress(progress: Int, maxProgress: Int) {
        val progressParam = OBProgressDialogFragment.ProgressParam()
        progressParam.title = getString(R.string.deleting)
        progressParam.cancelable = false
        progressParam.indeterminate = true
        val remainingProgress = maxProgress - progress
        progressParam.comment1 =
            requireContext().resources.getQuantityString(
                R.plurals.file_remaining, remainingProgress, remainingProgress
            )
        val progressDialog =
            childFragmentManager.findFragmentByTag("deleting_progress_dialog") as OBProgressDialogFragment?
        progressDialog?.bindProgressParam(progressParam)
    }

    /**
     * Only requests a reload. Because onResume calls it, the list is fetched again each time the
     * page resumes.
     */
    override fun showProgress() {

        this.presenterDelegate.getPresenter().updateItem(sortType, this.folderId)

    }


    /**
     * Builds a non-cancelable, indeterminate deleting dialog and shows it under
     * "deleting_progress_dialog", the tag that updateProgress and setNotificationId look up in
     * childFragmentManager. The initial param travels in the arguments under
     * "init_progress_param".
     */
    override fun hideProgress() {
        // Use localized string for the title
        val progressParam = OBProgressDialogFragment.ProgressParam()
        progressParam.title = getString(R.string.deleting)
        progressParam.cancelable = false
        progressParam.indeterminate = true
        val progressDialog = OBProgressDialogFragment()
        progressDialog.isCancelable = progressParam.cancelable
        val arguments = Bundle()
        arguments.putParcelable(
            "init_progress_param",
            progressParam
        )
        arguments.putString(
            "ad_scene",
            "N_DeleteFileProgress"
        )
        progressDialog.arguments = arguments
        progressDialog.showIn(this, "deleting_progress_dialog")
        // Waits on the child FragmentManager for the dialog's dismiss result. With this fragment
        // as lifecycle owner, the listener is removed when the fragment is destroyed, and a later
        // call replaces the listener for the same key.
        childFragmentManager.setFragmentResultListener(
            "vd_progress_dialog_on_dismiss",
            this,
            FileDeleteListener(this)
        )
    }


    /**
     * Leaving edit mode also clears the selection and hides the bottom action bar.
     */
    override fun onDeselectAll() {
        setEditMode(false)
    }

    /**
     * MediaStore.createDeleteRequest exists only from API 30, so earlier versions return here. The
     * list is cast without a check, so its elements have to be Uri instances, and the system's
     * answer goes to ActivityActionHandler.
     */
    override fun showFiles(arrayList: ArrayList<*>) {
        if (Build.VERSION.SDK_INT < 30) {
            return
        }
        selectedCount = arrayList.size
        if (selectedCount == 0) {
            return
        }
        val createDeleteRequest = MediaStore.createDeleteRequest(
            requireContext().contentResolver, arrayList as ArrayList<Uri>
        )
        deleteRequestLauncher.launch(
            IntentSenderRequest.Builder(createDeleteRequest.intentSender).build()
        )
    }

    /**
     * The loading view is hidden in both branches. A null or empty list shows the empty view and
     * clears the adapter's previous items.
     */
    override fun showFolders(list: ArrayList<Any?>?) {
        loadingView?.visibility = View.GONE
        adapter.items = list ?: ArrayList<Any?>()
        adapter.notifyDataSetChanged()
        if (list.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
        // For example, if getItemsPerPage returns 12, then 15 items set the flag to true and 12
        // items set it to false.
        val count = UiUtils.getItemsPerPage(layoutMode)
        isListOverflowing = adapter.itemCount > count

        LOG.debug("showFiles: " + list?.size)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_all_local_video_list_tab, container, false)
    }

    /**
     * The adapter may not exist if the view was never created. Clearing listener2 drops the
     * LocalFileItemListener that holds this fragment.
     */
    override fun onDestroy() {
        if (::adapter.isInitialized) {
            adapter.listener2 = null // Clear the item listener
            adapter.destroyAds() // Destroy any ads
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        showProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a bundle, isInFolder stays false and folderId stays 0.
        val arguments = arguments
        if (arguments != null) {
            isInFolder = arguments.getBoolean("is_in_folder", false)
            folderId = arguments.getLong("folder_id", -1L)
        }

        recyclerView = ViewCompat.requireViewById(view, R.id.files_recycler_view)
        emptyView = ViewCompat.requireViewById(view, R.id.empty_view)
        loadingView = view.findViewById(R.id.loading_view)
        divisionView = ViewCompat.requireViewById(view, R.id.division_view)

        bottomTabLayout = ViewCompat.requireViewById(view, R.id.ll_bottom_tab)
        shareButton = ViewCompat.requireViewById(view, R.id.fl_share)
        deleteButton = ViewCompat.requireViewById(view, R.id.fl_delete)
        renameButton = ViewCompat.requireViewById(view, R.id.fl_rename)
        moveIntoVaultButton = ViewCompat.requireViewById(view, R.id.fl_move_into_vault)
        // The display-mode preference holds JSON, and MediaTypeMapper.toMediaType turns its
        // in-folder count or its main count into layoutMode.
        val playListCounts = PlaylistCounts()
        playListCounts.parseFromJson(BrowserPrefs.getDisplayMode(requireContext()))

        // Check if the fragment is in a folder or not
        if (isInFolder) {
            layoutMode =
                MediaTypeMapper.toMediaType(playListCounts.playListInFolderCount) // Set mode for sub-folders
        } else {
            layoutMode =
                MediaTypeMapper.toMediaType(playListCounts.playListCount) // Set mode for main list
        }

        // The in-folder list and the main list keep separate sort preferences, each defaulting to
        // 0.
        sortType = if (isInFolder) {
            BrowserPrefs.preferences.getInt(
                requireContext(),
                0,
                "sort_type_for_list_in_folder"
            )
        } else {
            BrowserPrefs.preferences.getInt(requireContext(), 0, "sort_type_for_playlist")
        }

        // The adapter is created before updateLayout, which writes adSpanSize and displayMode to
        // it.
        adapter = DownloadedFilesAdapter(requireContext(), layoutMode)
        adapter.items = ArrayList<Any>()
        adapter.listener2 = LocalFileItemListener(this)
        // listener2 must stay set until onDestroy, because setEditMode calls it with !!.
        adapter.listener = BrowserUiUpdater(this)

        recyclerView.setHasFixedSize(true)
        updateLayout()
        recyclerView.adapter = adapter

        // The drag-select listener turns drags across rows into selections, and setEditMode resets
        // it on leaving edit mode.
        swipeTouchListener = DragSelectTouchListener(FavoritesCallbacks(this))
        recyclerView.addOnItemTouchListener(swipeTouchListener)

        // Pass the folderId to the presenter's updateItem method
        this.presenterDelegate.getPresenter().updateItem(sortType, this.folderId)

        // Show loading view initially
        val loadingView = this.loadingView
        // The loading view stays up, with the list and the empty view hidden, until showFolders
        // swaps them.
        if (loadingView != null && emptyView != null && recyclerView != null) {
            loadingView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
        // These callbacks are attached now, so later launches from showFiles or showNotification
        // have somewhere to deliver their results.
        intentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            WeatherForecastCallback(this) as ActivityResultCallback<ActivityResult>
        )
        deleteRequestLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityActionHandler(this) as ActivityResultCallback<ActivityResult>
        )
        pendingIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            DeleteTaskHandler(this) as ActivityResultCallback<ActivityResult>
        )

        // The bottom-bar buttons act on the current selection and only appear while edit mode is
        // on.
        moveIntoVaultButton.setOnClickListener(MoveLocalVideoClickListener(this))
        shareButton.setOnClickListener(FileShareClickListener(this, 0))
        deleteButton.setOnClickListener(androidx.mediarouter.app.DeleteSelectedClickListener(this, 1))
        renameButton.setOnClickListener(RenameClickListener(this, 0))
    }


    /**
     * Hands a task built from the adapter and a MediaTypeMapper to the adapter's executor, then
     * redraws at once without waiting for that task.
     */
    override fun onDismiss() {
        adapter.executor.execute(
            com.applovin.mediation.adapters.a_2(2, adapter, MediaTypeMapper())
        )
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the adapter's selection mode, the bottom action bar, the parent tabs and the host
     * activity in the same edit state.
     */
    fun setEditMode(editMode: Boolean) {
        if (editMode == isEditMode) {
            return
        }

        // If the adapter does not exist yet, the whole call is ignored and isEditMode keeps its
        // old value.
        if (::adapter.isInitialized) {
            this.isEditMode = editMode
            if (editMode) {
                // The inSelectionMode checks make sure listener2 hears each switch only once, even
                // if the adapter already changed mode.
                if (!adapter.inSelectionMode) {
                    // listener2 is set in onViewCreated and cleared only in onDestroy, so it is
                    // non-null between those two points.
                    adapter.listener2!!.onEditModeChanged(true)
                    adapter.inSelectionMode = true
                    adapter.clearSelection()
                    adapter.notifyDataSetChanged()
                }
                bottomTabLayout.visibility = View.VISIBLE
                divisionView.visibility = View.VISIBLE
            } else {
                if (adapter.inSelectionMode) {
                    adapter.listener2!!.onEditModeChanged(false)
                    adapter.inSelectionMode = false
                    adapter.clearSelection()
                    adapter.notifyDataSetChanged()
                }
                // The selection is cleared again even when the adapter was already out of
                // selection mode.
                adapter.clearSelection()
                bottomTabLayout.visibility = View.GONE
                divisionView.visibility = View.GONE
                // Clears the drag-select state so a drag begun in edit mode does not carry over.
                swipeTouchListener.reset()
            }

            // Get the parent fragment
            val parentFragment: Fragment? = getParentFragment()

            // Check if the parent fragment is LocalVideoTabsFragment
            if (parentFragment is LocalVideoTabsFragment) {
                // A DownloadManagerActivity host gets the new edit state as well.
                if (parentFragment.requireActivity() is DownloadManagerActivity) {
                    // Set edit mode in DownloadManagerActivity
                    (parentFragment.requireActivity() as DownloadManagerActivity?)?.setEditMode(
                        editMode
                    )
                }

                // Disable swipe gesture when in edit mode
                parentFragment.viewPager.isUserInputEnabled = !editMode

                // Disable other tabs when in edit mode
                for (i in 0 until parentFragment.tabLayout.tabCount) {
                    // During edit mode each tab is dimmed to 35 percent opacity and disabled, so
                    // the user cannot switch tabs. Leaving edit mode restores full opacity and
                    // re-enables the tabs.
                    val tab = parentFragment.tabLayout.getTabAt(i)
                    if (tab != null) {
                        tab.view.setAlpha(if (editMode) 0.35f else 1f)
                        tab.view.setEnabled(!editMode)
                    }
                }
            }

            // In the folder activity, edit mode hides the title bar and shows the edit controller,
            // and leaving it does the opposite.
            if (requireActivity() is LocalVideoListInFolderActivity) {
                (requireActivity() as LocalVideoListInFolderActivity).isEditMode = editMode
                if (editMode) {
                    (requireActivity() as LocalVideoListInFolderActivity).editModeController
                        .show()
                    (requireActivity() as LocalVideoListInFolderActivity).titleBar
                        .setVisibility(View.GONE)
                } else {
                    (requireActivity() as LocalVideoListInFolderActivity).editModeController
                        .hide()
                    (requireActivity() as LocalVideoListInFolderActivity).titleBar
                        .setVisibility(View.VISIBLE)
                }
            }

            // The device-wide videos activity switches its own layout for edit mode.
            if (requireActivity() is AllVideosInDeviceActivity) {
                (requireActivity() as AllVideosInDeviceActivity).setEditModeLayout(editMode)
            }
        }
    }

    /**
     * Shared logger for this class, used in showFolders to log the loaded list size.
     */
    companion object {
        @JvmField
        val LOG: Logger2 =
            Logger2.create(AllLocalVideoListTabFragment::class.java)
    }
}
