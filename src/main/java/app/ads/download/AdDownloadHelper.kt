/*
 * Combines several callback implementations in one class whose behaviour depends on the
 * constructor that set kind and on the object stored in target. Each interface method casts target
 * to the type it expects, so the instance must be built with the matching target before that
 * method runs. Video download records are stored through the companion helpers:
 * saveVideoDownloadInfo either updates the row keyed by video_url or inserts a new row and sets
 * the item's completed flag. Other methods turn window insets into margins and a top shim view,
 * forward a billing activity result, build event parameters, drive a bid interstitial handler and
 * supply a value from get() according to kind.
 */
package app.ads.download

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import videodownload.store.VideoDownloadDatabaseHelper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.internal.zzh
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener
import j.e_2
import androidx.appcompat.widget.ViewUtils
import androidx.activity.result.ActivityResultCallback
import app.listener.RenameListener
import task.VideoTaskItem
import yr.l_2
import one.browser.video.downloader.web.navigation.R

/**
 * Only get() looks at kind. Every other method casts target directly, so calling a method on an
 * instance built for a different target throws at the cast.
 */
class AdDownloadHelper : ActivityResultCallback<Any?>, SuccessContinuation<Any?, Any?>, RenameListener, OnApplyWindowInsetsListener, la.a_2,
    javax.inject.Provider<Any?> {

    /**
     * Fixed by the constructor. Only get() reads it.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable, so initBidInterstitial replaces whatever target a constructor stored.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null until something assigns it, such as initBidInterstitial.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Checks run in this order: params must be non-null, each array element must be non-null, the
     * array count must equal publicKeyParams.d, and each element's length must equal
     * publicKeyParams.b. For example, with d = 3 and b = 32, three 32-byte arrays pass, while two
     * arrays fail with wrong publicKey size.
     */
    constructor(publicKeyParams: l_2?, publicKeys: Array<ByteArray?>) : this(11) {
        if (publicKeyParams == null) {
            throw NullPointerException("params == null")
        }
        // Null elements are rejected before the length checks, so the !! in the later loop cannot
        // fail.
        for (i in publicKeys.indices) {
            if (publicKeys[i] == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        if (publicKeys.size != publicKeyParams.d) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (i in publicKeys.indices) {
            if (publicKeys[i]!!.size != publicKeyParams.b) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        this.target = XMSSUtil.cloneArray(publicKeys)
    }

    /**
     * Both Int parameters are ignored. The instance gets kind 3 and keeps the scanner as target.
     */
    constructor(barcodeScanner: zzh, unused: Int, unused2: Int) : this(3) {
        this.target = barcodeScanner
    }

    /**
     * Sets both fields directly, so any kind can be paired with any target, for example 9 so that
     * get() returns this target unchanged.
     */
    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    companion object {
        private const val TAG = "VideoDownloadDatabaseHelper"

        @JvmStatic
        fun isTaskInfoExist(db: SQLiteDatabase, info: VideoTaskItem): Boolean {
            var cursor: Cursor? = null
            try {
                cursor = db.query(
                    "video_download_info", null, "video_url = ?",
                    arrayOf("" + info.url), null, null, null, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val count = cursor.getLong(0)
                    return count > 0L
                }
            } catch (e: Exception) {
                Log.w(TAG, "isTaskInfoExistInTable query failed, exception = ${e.message}")
            } finally {
                // The cursor is closed on every path, including the early return from inside the
                // try.
                cursor?.close()
            }
            return false
        }

        @JvmStatic
        fun insertVideoDownloadInfo(db: SQLiteDatabase, info: VideoTaskItem) {
            db.beginTransaction()
            try {
                val values = ContentValues().apply {
                    put("video_url", info.url)
                    put("mime_type", info.mimeType)
                    put("download_time", info.lastUpdated)
                    put("percent", info.percent)
                    put("task_state", info.state)
                    put("video_type", info.type)
                    put("cached_length", info.downloadSize)
                    put("total_length", info.totalSize)
                    put("cached_ts", info.errorCode)
                    put("total_ts", info.priority)
                    put("completed", info.paused)
                    put("cover_url", info.coverUrl)
                    put("cover_path", info.coverPath)
                    put("video_title", info.title)
                    put("group_name", info.referer)
                }
                // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so a
                // failed insert still reaches setTransactionSuccessful.
                val rowId = db.insert("video_download_info", null, values)
                db.setTransactionSuccessful()
                // The info is marked saved only when a row was inserted, so the next save takes the
                // update path.
                if (rowId != -1L) {
                    info.completed = true
                }
            } catch (e: Exception) {
                Log.w(TAG, "insertVideoDownloadInfo failed, exception = ${e.message}")
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * The chosen count is stored as sizeFilter first, so the later onStop call receives the new
     * value. The callback is skipped when clickCallBack is null.
     */
    override fun onOptionSelected(columnCount: Int, sizeText: String?) {
        val parent = target as ImageSelectBarSpinnerListener
        val owner = parent.imageSelectBar
        owner.sizeFilter = columnCount
        owner.spinnerLayout.resetSpinnerIcons()
        val bar = parent.imageSelectBar
        bar.spinnerLayout.setRightText(sizeText)
        bar.clickCallBack?.onStop(bar.sizeFilter)
    }

    /**
     * Applies the top system inset to panel.v as margins and, when needed, as a shim view panel.D
     * added to panel.B. When a shim exists and panel.I is false, the inset passed on has top 0.
     * Otherwise the insets pass through unchanged before default dispatch.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Keeps the original top inset so it can be compared with the possibly zeroed top later
        // on.
        val topInset = insets.systemWindowInsetTop
        val panel = target as e_2
        var top = insets.systemWindowInsetTop
        val contentView = panel.v
        var visible: Boolean
        // If panel.v is null or lacks margin params, no margin is touched and the shim ends up
        // hidden.
        if (contentView != null && contentView.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = panel.v.layoutParams as ViewGroup.MarginLayoutParams
            val showVertical = panel.v.isShown
            var modified: Boolean
            if (showVertical) {
                // d0 and e0 are allocated together on first use and then reused on every later
                // inset pass.
                if (panel.d0 == null) {
                    panel.d0 = Rect()
                    panel.e0 = Rect()
                }
                val baseRect = panel.d0
                val insetsRect = panel.e0
                // baseRect starts as the raw system insets. After computeFitSystemWindows on
                // panel.B, it supplies the top, left and right margins.
                baseRect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val root = panel.B
                ViewUtils.computeFitSystemWindows(root, baseRect, insetsRect)
                val insetTop = baseRect.top
                val left = baseRect.left
                val right = baseRect.right
                val state = ViewCompat.getRootWindowInsets(panel.B)
                // When panel.B has no root insets, the shim's side margins fall back to 0.
                val leftInset = if (state == null) 0 else state.systemWindowInsetLeft
                val rightInset = if (state == null) 0 else state.systemWindowInsetRight
                val marginChanged: Boolean
                // Margins are written only when one differs. marginChanged records this so that
                // layoutParams is reassigned, and a new layout requested, only on a real change.
                if (params.topMargin == insetTop &&
                    params.leftMargin == left &&
                    params.rightMargin == right
                ) {
                    marginChanged = false
                } else {
                    params.topMargin = insetTop
                    params.leftMargin = left
                    params.rightMargin = right
                    marginChanged = true
                }
                val ctx = panel.k_3
                // The shim is created once, and only when the top inset is positive. It starts
                // GONE and its height copies the new top margin, so a top inset of 24 gives a shim
                // 24 tall.
                if (insetTop > 0 && panel.D == null) {
                    panel.D = View(ctx)
                    panel.D.visibility = View.GONE
                    val shimParams = FrameLayout.LayoutParams(
                        -1,
                        params.topMargin,
                        51
                    )
                    shimParams.leftMargin = leftInset
                    shimParams.rightMargin = rightInset
                    panel.B.addView(panel.D, -1, shimParams)
                } else {
                    // Also runs when the top inset is 0 and a shim already exists, which shrinks
                    // that shim to the new margin. An existing shim is updated only when its
                    // height or side margins are stale.
                    val shim = panel.D
                    if (shim != null) {
                        val shimParams = shim.layoutParams as ViewGroup.MarginLayoutParams
                        if (shimParams.height != params.topMargin ||
                            shimParams.leftMargin != leftInset ||
                            shimParams.rightMargin != rightInset
                        ) {
                            shimParams.height = params.topMargin
                            shimParams.leftMargin = leftInset
                            shimParams.rightMargin = rightInset
                            panel.D.layoutParams = shimParams
                        }
                    }
                }
                val topShim = panel.D
                val hasShim = topShim != null
                // The colour is chosen only while the shim is not yet visible: the light-content
                // colour when the window has the light status bar flag, the dark one otherwise.
                if (hasShim && topShim.visibility != View.VISIBLE) {
                    val statusBar = panel.D
                    val uiVisibility = statusBar.windowSystemUiVisibility
                    val statusBg =
                        if ((uiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                            androidx.core.content.ContextCompat.getColor(ctx, R.color.status_bar_light_content)
                        } else {
                            androidx.core.content.ContextCompat.getColor(ctx, R.color.status_bar_dark_content)
                        }
                    statusBar.setBackgroundColor(statusBg)
                }
                // For example, a top inset of 63 with a shim present and panel.I false hands 0
                // down as the top inset.
                if (!panel.I && hasShim) {
                    top = 0
                }
                visible = hasShim
                modified = marginChanged
            } else if (params.topMargin != 0) {
                params.topMargin = 0
                visible = false
                modified = true
            } else {
                visible = false
                modified = false
            }
            if (modified) {
                panel.v.layoutParams = params
            }
        } else {
            visible = false
        }
        // Visibility is applied after all branches, so the shim is shown only when panel.v is
        // shown with margin params and a shim exists.
        val topShim = panel.D
        if (topShim != null) {
            topShim.visibility = if (visible) View.VISIBLE else View.GONE
        }

        var windowInsets: WindowInsetsCompat = insets
        // New insets are built only when top changed, for example from 63 to 0. Otherwise the same
        // object is passed on.
        if (topInset != top) {
            windowInsets = insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                top,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom,
            )
        }

        return ViewCompat.onApplyWindowInsets(view, windowInsets)
    }

    /**
     * Reads the billing response code from the result intent and forwards it, with the intent's
     * extras, to proxy.c when that receiver is set. The extras are null when no intent came back.
     * The proxy activity is then finished whatever the outcome.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val proxy = target as ProxyBillingActivityV2
        val data = activityResult.data
        val code = zze.zzf(data, "ProxyBillingActivityV2").responseCode
        val receiver = proxy.c
        if (receiver != null) {
            receiver.send(code, data?.extras)
        }
        val resultCode = activityResult.resultCode
        // Logs only the unexpected combinations: a result code other than -1 or a response code
        // other than 0.
        if (resultCode != -1 || code != 0) {
            val tag = "ProxyBillingActivityV2"
            zze.zzl(tag, "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $code")
        }
        proxy.finish()
    }

    /**
     * Only resets the icons. sizeFilter and the right-hand text keep the values set by the last
     * onOptionSelected.
     */
    override fun onPopupDismissed() {
        val action = target as ImageSelectBarSpinnerListener
        val spinner = action.imageSelectBar.spinnerLayout
        spinner.resetSpinnerIcons()
    }

    override fun getEventType(): String = "show_ad"

    /**
     * ad_unit and adapter_name are added only when non-null, because the map holds non-null
     * strings. format and adapter_class are put without a check.
     */
    override fun getParameters(): HashMap<String, String> {
        val params = HashMap<String, String>()
        val config = target as NetworkConfig
        if (config.c() != null) {
            params["ad_unit"] = config.c()
        }
        params["format"] = config.e().d().getFormatString()
        params["adapter_class"] = config.e().c()
        if (config.l() != null) {
            params["adapter_name"] = config.l()
        }
        return params
    }

    /**
     * Must run before loadFromBid and setVideoListener, which do nothing while target is null.
     */
    fun initBidInterstitial(context: Context, placementId: String, unitId: String) {
        val bidInterstitialHandler: MBBidNewInterstitialHandler = MBBidNewInterstitialHandler(context, placementId, unitId)
        this.target = bidInterstitialHandler
    }

    fun loadFromBid(bidToken: String) {
        // The nullable cast makes this a no-op before initBidInterstitial. A target of another
        // type still throws.
        val bidInterstitialHandler: MBBidNewInterstitialHandler? = target as MBBidNewInterstitialHandler?
        bidInterstitialHandler?.loadFromBid(bidToken)
    }

    /**
     * Kind 9 returns target as is. Any other kind treats target as a provider of a Context and
     * returns its package name, throwing NullPointerException with the provider-method message if
     * that name is null.
     */
    override fun get(): Any? {
        val result = when (kind) {
            9 -> target
            else -> {
                val contextProvider = target as javax.inject.Provider<*>
                val packageName = (contextProvider.get() as Context).packageName
                packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
        return result
    }

    /**
     * Updates the row keyed by url when the item is already marked completed or a matching row is
     * found, and inserts otherwise. Saving is skipped when no writable database is returned. The
     * update also writes file_name and file_path, which the insert leaves out.
     */
    fun saveVideoDownloadInfo(downloadInfo: VideoTaskItem) {
        val dbHelper = target as VideoDownloadDatabaseHelper
        val db = dbHelper.writableDatabase ?: return
        // completed is tested first, so items already inserted through this helper skip the lookup
        // query.
        if (downloadInfo.completed || isTaskInfoExist(db, downloadInfo)) {
            db.beginTransaction()
            try {
                val values = ContentValues()
                values.put("mime_type", downloadInfo.mimeType)
                values.put("task_state", downloadInfo.state)
                values.put("video_type", downloadInfo.type)
                values.put("percent", downloadInfo.percent)
                values.put("cached_length", downloadInfo.downloadSize)
                values.put("total_length", downloadInfo.totalSize)
                values.put("cached_ts", downloadInfo.errorCode)
                values.put("total_ts", downloadInfo.priority)
                values.put("completed", downloadInfo.paused)
                values.put("file_name", downloadInfo.filePath)
                values.put("file_path", downloadInfo.localFile)
                values.put("cover_url", downloadInfo.coverUrl)
                values.put("cover_path", downloadInfo.coverPath)
                values.put("video_title", downloadInfo.title)
                values.put("group_name", downloadInfo.referer)
                // Update failures are logged and rolled back, and the completed flag is left as it
                // was.
                db.update("video_download_info", values, "video_url = ?", arrayOf(downloadInfo.url))
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Log.w("VideoDownloadDatabaseHelper", "updateVideoDownloadInfo failed, exception = ${e.message}")
            } finally {
                db.endTransaction()
            }
        } else {
            insertVideoDownloadInfo(db, downloadInfo)
        }
    }

    /**
     * Passes the list on unchanged as an already completed task. A result that is not a List
     * throws at the cast.
     */
    override fun then(result: Any?): Task<Any?> {
        val parsed = result as List<*>
        return Tasks.forResult<Any?>(parsed)
    }

    /**
     * A no-op until initBidInterstitial has stored a handler.
     */
    fun setVideoListener(listener: NewInterstitialListener?) {
        val bidInterstitialHandler: MBBidNewInterstitialHandler? = target as MBBidNewInterstitialHandler?
        bidInterstitialHandler?.setInterstitialVideoListener(listener)
    }
}
