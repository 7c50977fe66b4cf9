/*
 * Adapts a target object and an extra value to several callback interfaces, with kind choosing the
 * branch where one interface serves two uses. subscribe looks up a product code over HTTP, parses
 * the JSON reply, sends analytics events and emits either the product or an error. onInitialized
 * finishes SDK setup, schedules an install-referrer check at most once per install and then runs
 * extra. The remaining methods forward to the target, with extra as the argument. All three fields
 * are fixed at construction, and extra must have the type that the called method casts it to.
 */
package app.callback

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentResultListener

import app.ads.FacebookSdkHelper
import app.dialog.BottomMenuDialogFragment
import app.network.AppContextHolder
import app.executor.AppExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.dialog.ActionDialog
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import app.files.picker.FilePickerHelper
import okhttp3.HttpUrl as HttpAddress
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest
import app.util.SystemUtils
import app.dispatch.DispatchRunnable
import app.player.Controller
import app.player.RemotePlayer
import cast.Consumer2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.scanner.api.ProductApi
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter
import app.qrcode.Product
import app.cast.ui.CastMediaView
import app.dispatch3.DispatchRunnable as BackgroundRunnable
import app.analytics.EventTracker
import app.dialog5.RenameFileDialogFragment
import app.download.ui.IconItemProvider

import com.sollevik.R
import com.belnorex.activities.VTImageViewerActivity
import com.belnorex.fragments.FileItemFragment

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * Only onDialogDismissed and onFragmentResult read kind. extra means something different in each
 * method: a product code in subscribe, a Runnable in onInitialized and a Context in
 * attachCompleter.
 */
class TaskAdapter(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) :
        CallbackToFutureAdapter.Resolver<Any?>,
        ObservableOnSubscribe<Any?>,
        Consumer2<Any?>,
        ActionDialog.OnDismissCallback,
        FacebookSdk.InitializeCallback,
        FragmentResultListener,
        IconItemProvider.ItemClickAction {

    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val view = target as CastMediaView
        val productCode = extra as String?
        val context = view.context
        // The fast path reads instance without the lock. The second check under the class lock
        // keeps two threads that both saw null from each creating an instance.
        val api = ProductApi.instance ?: synchronized(ProductApi::class.java) {
            if (ProductApi.instance == null) {
                ProductApi.instance = ProductApi(context)
            }
            ProductApi.instance
        }
        // The region comes from the context stored in the API instance, so the view's context is
        // used only when this call creates that instance.
        val region = SystemUtils.getCountryCode(api!!.context as Context)
        val language = Locale.getDefault().language
        var product: Product? = null
        var baseUrl: HttpAddress? = null
        try {
            baseUrl = "https://scanner.example/api/product/info".toHttpUrl()
        } catch (e: IllegalArgumentException) {
        }
        val urlBuilder = baseUrl!!.newBuilder()
        // For code 123 and language en, the query ends with
        // code=123&region=<region>&language=en&version=1.
        urlBuilder.addQueryParameter("code", productCode)
        urlBuilder.addQueryParameter("region", region)
        urlBuilder.addQueryParameter("language", language)
        urlBuilder.addQueryParameter("version", "1")
        val url = urlBuilder.build()
        // A new client is built for each lookup, with 10-second connect, read and write timeouts.
        val clientBuilder = HttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(10L, unit)
        clientBuilder.readTimeout(10L, unit)
        clientBuilder.writeTimeout(10L, unit)
        val client = clientBuilder.build()
        val requestBuilder = HttpRequest.Builder()
        requestBuilder.url(url.toUrl())
        requestBuilder.get()
        // This is a synchronous call, so it must not run on the main thread. An IOException
        // propagates and onNext is never reached.
        val response = client.newCall(requestBuilder.build()).execute()
        val log = ScanResultProductPresenter.LOG
        val statusCode = response.code
        val body = response.body
        // Only status 200 is parsed. Any other code sends the "error" event, logs the body and
        // ends in onError.
        if (statusCode == 200) {
            val responseText = body!!.string()
            log.debug(responseText)
            try {
                val jsonObject = JSONObject(responseText)
                log.debug("responseJson = " + jsonObject)
                // A missing "data" object throws JSONException. That is tracked as result "null",
                // and the lookup ends in onError.
                val info = Product.fromJson(jsonObject.getJSONObject("data"))
                val tracker = EventTracker.getInstance()
                val params = HashMap<String, String?>()
                params["result"] = "product"
                params["product_category"] = info.productGroup
                tracker.sendEvent("request_product_api_result", params)
                // The price event records YES only when priceList exists and has at least one
                // entry. A null priceInfo, a null list and an empty list all record NO.
                val priceInfo = info.priceInfo
                if (priceInfo != null) {
                    val priceMethods = priceInfo.priceList
                    if (priceMethods != null && priceMethods.size > 0) {
                        val priceTracker = EventTracker.getInstance()
                        val priceParams = HashMap<String, String?>()
                        priceParams["result"] = "YES"
                        priceTracker.sendEvent("get_price_method_api", priceParams)
                    } else {
                        val priceTracker = EventTracker.getInstance()
                        val priceParams = HashMap<String, String?>()
                        priceParams["result"] = "NO"
                        priceTracker.sendEvent("get_price_method_api", priceParams)
                    }
                } else {
                    val priceTracker = EventTracker.getInstance()
                    val priceParams = HashMap<String, String?>()
                    priceParams["result"] = "NO"
                    priceTracker.sendEvent("get_price_method_api", priceParams)
                }
                // product is assigned last in the try, so any JSONException leaves it null.
                product = info
            } catch (e: JSONException) {
                e.printStackTrace()
                EventHelper.trackSingleParam("result", "null", EventTracker.getInstance(), "request_product_api_result")
            }
        } else {
            val tracker = EventTracker.getInstance()
            val params = HashMap<String, String?>()
            params["result"] = "error"
            tracker.sendEvent("request_product_api_result", params)
            log.error(body!!.string(), null)
        }
        // Every path that does not throw ends exactly once; an Observable carries no null item,
        // so a failed lookup ends in onError, as in app.cast.PlayCallback.
        if (product == null) {
            emitter.onError(IllegalStateException("No product for the code"))
            return
        }
        emitter.onNext(product)
        emitter.onComplete()
    }

    /**
     * kind is ignored. App event logging is activated on every call, while the referrer check runs
     * only until its flag is stored.
     */
    override fun onInitialized() {
        val helper = target as FacebookSdkHelper
        FacebookSdkHelper.LOG.debug("Facebook SDK initialized")
        val application = helper.application
        AppEventsLogger.activateApp(application)
        val sharedPreferences = application.getSharedPreferences("facebook_tracker", 0)
        // The install referrer is checked only once per install
        if (sharedPreferences == null || !sharedPreferences.getBoolean("has_check_facebook_install_referrer", false)) {
            val referrerValue = application.getString(R.string.facebook_install_referrer_uri)
            // The referrer work runs on the disk IO executor. The flag is written right after the
            // work is scheduled, not after it finishes, so a check that fails is not retried.
            AppExecutors.getDiskIoExecutor().execute(BackgroundRunnable(12, application, referrerValue))
            val sharedPreferences1 = application.getSharedPreferences("facebook_tracker", 0)
            if (sharedPreferences1 != null) {
                val editor = sharedPreferences1.edit()
                editor.putBoolean("has_check_facebook_install_referrer", true)
                // apply queues the write in the background instead of blocking this callback.
                editor.apply()
            }
        }
        (extra as Runnable).run()
    }

    /**
     * kind is ignored. The result is posted to the player's handler, so the callback runs on that
     * handler's thread, and a null result or callback is passed on as it is.
     */
    override fun accept(value: Any?) {
        val result = value as Boolean?
        (target as RemotePlayer).handler.post(DispatchRunnable(19, result, extra as Controller.CompletionCallback?))
    }

    /**
     * kind is ignored. Initialization runs on the camera executor with the completer, so the
     * future completes from that task. The returned string only labels the future in its toString.
     */
    override fun attachCompleter(completion: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val camera = target as CameraCore
        val executor = camera.cameraExecutor
        val elapsedRealtime = SystemClock.elapsedRealtime()
        executor.execute(CameraInitTask(camera, extra as Context?, executor, completion, elapsedRealtime))
        return "CameraX initInternal"
    }

    /**
     * Kind 3 treats extra as the IOException from a failed download: it closes the dialog, shows
     * the error's message in a toast and cancels the task, interrupting it if it is running. Any
     * other kind passes extra as the chosen file, which may be null.
     */
    override fun onDialogDismissed(dialog: ActionDialog?) {
        when (kind) {
            3 -> {
                val task = target as AsyncTask<*, *, *>
                dialog!!.dismiss()
                val context = AppContextHolder.context
                Toast.makeText(context, context.resources.getString(R.string.toast_download_error, (extra as IOException).localizedMessage), 1).show()
                task.cancel(true)
            }
            else -> (target as FilePickerHelper).callback.onFileChosen(extra as File?)
        }
    }

    /**
     * kind is ignored. extra is passed as the clicked option, even if it is null.
     */
    override fun onClick() {
        (target as BottomMenuDialogFragment).notifyOptionClicked(extra as Int?)
    }

    /**
     * requestKey is never checked. Kind 5 handles the rename dialog, and any other kind handles a
     * delete confirmation.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            5 -> {
                val activity = target as VTImageViewerActivity
                val requestCode = bundle!!.getString("request_code", "")
                // Both a positive and a negative result dismiss the rename dialog if it is still
                // attached, and any other code leaves it open. A positive result with an empty or
                // missing file name skips the rename but still dismisses the dialog.
                if (requestCode == "result_positive") {
                    val fileName = bundle.getString("args_file_name")
                    if (!TextUtils.isEmpty(fileName)) {
                        activity.presenterDelegate.getPresenter().showRename(extra as String?, fileName)
                    }
                    val renameFileDialogFragment = activity.supportFragmentManager
                            .findFragmentByTag("RenameFileDialogFragment") as RenameFileDialogFragment?
                    renameFileDialogFragment?.dismissSafely(activity)
                } else if (requestCode == "result_negative") {
                    val renameFileDialogFragment = activity.supportFragmentManager
                            .findFragmentByTag("RenameFileDialogFragment") as RenameFileDialogFragment?
                    renameFileDialogFragment?.dismissSafely(activity)
                }
            }
            else -> {
                val fragment = target as FileItemFragment
                // A missing flag reads as false, so nothing is reported. On true, the listener in
                // extra receives the fragment's file.
                if (bundle!!.getBoolean("bundle_key_delete_confirmed", false)) {
                    (extra as FileItemFragment.FileActionListener).onFileClicked(fragment.file)
                }
            }
        }
    }
}
