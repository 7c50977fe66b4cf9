/*
 * A Runnable whose run() switches on the integer id and casts the two untyped slots, type and
 * data, to whatever that case expects. It then calls into ad SDK helpers, camera image saving,
 * Play Billing, browser UI updates, WorkManager constraint listeners, download counts or an RTSP
 * message handler. The id decides both the behaviour and the meaning of type and data, so whoever
 * builds an instance must pair them to match, or a cast throws ClassCastException when the
 * runnable runs. Any id without its own case falls to the last branch. The secondary constructor
 * builds id 17 with a fixed preference key.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import android.preference.PreferenceManager
import com.facebook.FacebookSdk
import com.facebook.appevents.UserDataStore
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.callback.ImageSaver
import app.camera.callbacks.ReferenceCountedImageReader
import billing.GoogleIdProvider
import app.browser.task.DispatchTask
import task.VideoTaskItem
import app.cloudsync.PurchaseAcknowledger
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps
import com.applovin.impl.t2_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListenerSteps
import com.applovin.sdk.AppLovinAd
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.jalnolin.R
import com.jalnolin.activities.FileExplorerMainActivity
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.source.rtsp.h_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.android.billingclient.api.BillingFlowParams
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.B1_2
import com.inmobi.media.tc_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.gl_2
import com.ironsource.mr_2
import com.ironsource.qr_2
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.unity3d.mediation.LevelPlayAdError
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.internal.util.ActivityManager
import app.log2.DeviceIdProvider
import app.log2.MainThreadRunner
import app.download.tasks.DownloadManager2
import downloadmodel.TransferCounts
import app.view.BrowserView
import app.download2.DownloadTaskManager
import app.file.FileItem
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.source.MediaPeriod
import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.common.base.Joiner
import com.google.common.collect.ImmutableList
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import app.tasks4.BillingManager
import app.tasks4.PurchaseFlowArgs
import app.async2.ResultConsumer
import app.settings.AppSettings
import app.shortcut2.ShortcutManager
import shortcutmodel.ShortcutItem
import results.SecurityCheckResult

/**
 * The three fields are only read by run(). A case reads type and data only after id has picked
 * that case.
 */
class DispatchRunnable6(@JvmField val id: Int, @JvmField val type: Any?, @JvmField val data: Any?) : Runnable {

    /**
     * Builds case 17, where type is used as the shared-preferences key and value as the string
     * stored under it.
     */
    constructor(value: String) : this(17, "com.facebook.appevents.UserDataStore.internalUserData", value)

    /**
     * Handles an RTSP message received by the client: a response is matched with its pending
     * request, a request sent by the server is answered with "405 Method Not Allowed".
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleRtspResponse() {
        // The first line decides between the response branch and the request branch. The lines
        // before the first empty line are headers, and the lines after it are the body.
        val messageLines = data as ImmutableList<String>
        val listener = type as com.google.android.exoplayer2.source.rtsp.d_2.b_2
        // rtspClient is the listener's outer instance. Every later step reads or updates fields on
        // it.
        val rtspClient = listener.`this$0`
        // Called with the raw lines before either branch runs, so it sees incoming requests and
        // responses alike.
        com.google.android.exoplayer2.source.rtsp.d_2.e(rtspClient, messageLines)
        // A first line matching h_2.b is handled as a response, and every path inside this block
        // returns. Any other first line goes to the request branch further down.
        if (h_2.b.matcher(messageLines[0]).matches()) {
            val matcher = h_2.b.matcher(messageLines[0])
            Assertions.checkArgument(matcher.matches())
            // Group 1 must parse as an integer. A NumberFormatException here is thrown outside the
            // try below, so it leaves run() uncaught.
            val rtspStatusCode: Int = Integer.parseInt(matcher.group(1))
            // checkArgument rejects a message with no empty line (-1). For lines [L0, "CSeq: 3",
            // "", "a", "b"], endIndex is 2, the headers are ["CSeq: 3"] and the body is "a" and
            // "b" joined with h_2.h.
            val endIndex: Int = messageLines.indexOf("")
            Assertions.checkArgument(endIndex > 0)
            val headerLines = messageLines.subList(1, endIndex)
            val headerBuilder = com.google.android.exoplayer2.source.rtsp.e_2.a_2()
            headerBuilder.b(headerLines)
            val headers = com.google.android.exoplayer2.source.rtsp.e_2(headerBuilder)
            val responseBody: String =
                Joiner.on(h_2.h).join(messageLines.subList(endIndex + 1, messageLines.size))
            val response = hb.i_2(rtspStatusCode, headers, responseBody)
            val responseHeaders = response.b
            // A missing CSeq throws NullPointerException, and a non-numeric one throws
            // NumberFormatException. Both are outside the try, so neither reaches the error report
            // below.
            val cSeqHeader: String? = responseHeaders.c("CSeq")
            Assertions.checkNotNull(cSeqHeader)
            val cSeq: Int = Integer.parseInt(cSeqHeader)
            // A response whose CSeq has no pending entry is dropped without any report.
            val request = com.google.android.exoplayer2.source.rtsp.d_2.d(rtspClient).get(cSeq) as hb.h_2?
            if (request == null) {
                return
            }
            // The entry is removed before handling, so a second response with the same CSeq finds
            // nothing and is dropped.
            com.google.android.exoplayer2.source.rtsp.d_2.d(rtspClient).remove(cSeq)
            val status: Int = response.a
            val method: Int = request.b
            // Holds whichever exception the catch clauses below take, for the single error report
            // after the try.
            var c: Exception? = null
            try {
                // Every status with its own case returns from inside it. Any other status, such as
                // 404, falls out of the when and is reported as an error.
                when (status) {
                    // For 200, method numbers 1, 3, 7, 8, 9, 11 and 12 need nothing more. An
                    // unlisted method throws IllegalStateException, which neither catch clause
                    // takes, so it leaves run().
                    200 ->
                        when (method) {
                            1, 3, 7, 8, 9, 11, 12 -> return

                            2 -> {
                                // The body is parsed through hb.m_2.a before the listener gets it.
                                listener.a(He.a_2(hb.m_2.a(response.c), 5))
                                return
                            }

                            4 -> {
                                // The Public header value is split by h_2.b(String), and an
                                // immutable copy is handed to the listener inside config.
                                val supportedMethodsList = h_2.b(responseHeaders.c("Public"))
                                val config = Jd.b_2()
                                config.a = ImmutableList.copyOf(supportedMethodsList)
                                listener.b(config)
                                return
                            }

                            5 -> {
                                listener.c()
                                return
                            }

                            6 -> {
                                val headerRange: String? = responseHeaders.c("Range")
                                // Without a Range header, the constant hb.j_2.c is used in place
                                // of a parsed value.
                                val range = if (headerRange == null) hb.j_2.c else hb.j_2.a(headerRange)
                                // A missing or unparsable RTP-Info header gives an empty list, so
                                // the listener is still called rather than an error being
                                // reported.
                                val rtpInfos = try {
                                    val rtpInfoHeader: String? = responseHeaders.c("RTP-Info")
                                    if (rtpInfoHeader == null) {
                                        ImmutableList.of()
                                    } else {
                                        hb.k_2.a(
                                            com.google.android.exoplayer2.source.rtsp.d_2.b(rtspClient),
                                            rtpInfoHeader
                                        )
                                    }
                                } catch (ignore: ParserException) {
                                    ImmutableList.of()
                                }
                                listener.d(Z3.s_2(range, rtpInfos))
                                return
                            }

                            10 -> {
                                val sessionHeader: String? = responseHeaders.c("Session")
                                val transportHeader: String? = responseHeaders.c("Transport")
                                // Both headers must be present, or the ParserException is caught
                                // below and reported through d_2.c. Only the Session value is
                                // parsed here.
                                if (sessionHeader == null || transportHeader == null) {
                                    throw ParserException.createForMalformedManifest(
                                        "Missing mandatory session or transport header",
                                        null
                                    )
                                }
                                val sessionInfo = h_2.c(sessionHeader)
                                listener.e(com.google.android.exoplayer2.source.rtsp.i_2(sessionInfo))
                                return
                            }

                            else -> throw IllegalStateException()
                        }

                    // o is reset to 0 unless it holds -1. A redirect without Location is reported
                    // through rtspClient.a. Otherwise i and k are taken from the new URI before
                    // d_2.a(rtspClient).c is called with l.
                    301, 302 -> {
                        if (rtspClient.o != -1) {
                            rtspClient.o = 0
                        }
                        val redirectionLocation: String? = responseHeaders.c("Location")
                        if (redirectionLocation == null) {
                            (rtspClient.a as com.google.android.exoplayer2.source.rtsp.f_2.a_2)
                                .f("Redirection without new location.", null)
                        } else {
                            val sanitizedLocation: Uri = Uri.parse(redirectionLocation)
                            rtspClient.i = h_2.f(sanitizedLocation)
                            rtspClient.k = h_2.d(sanitizedLocation)
                            com.google.android.exoplayer2.source.rtsp.d_2.a(rtspClient).c(
                                com.google.android.exoplayer2.source.rtsp.d_2.b(rtspClient), rtspClient.l
                            )
                        }
                        return
                    }

                    401 -> {
                        // q is set true below once a 401 has been handled, so a later 401 takes
                        // this branch and is reported as an error instead of repeating. A null k
                        // takes this branch as well.
                        if (rtspClient.k == null || rtspClient.q) {
                            com.google.android.exoplayer2.source.rtsp.d_2.c(
                                rtspClient,
                                RtspMediaSource.b_2(h_2.h(method) + " " + status)
                            )
                            return
                        }
                        // An empty header list throws a ParserException, which is caught below and
                        // reported.
                        val authenticateHeaders = responseHeaders.d("WWW-Authenticate")
                        if (authenticateHeaders.isEmpty()) {
                            throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null)
                        }
                        // Each WWW-Authenticate value is parsed into n until one has a == 2. With
                        // values [A, B, C] where only B gives 2, n ends as B's result and C is
                        // never parsed. With none, n holds C's result.
                        for (i in 0 until authenticateHeaders.size) {
                            rtspClient.n = h_2.e(authenticateHeaders[i])
                            if (rtspClient.n.a == 2) {
                                break
                            }
                        }
                        com.google.android.exoplayer2.source.rtsp.d_2.a(rtspClient).b()
                        rtspClient.q = true
                        return
                    }

                    // A request of method 10 whose Transport lacks "TCP" is reported through
                    // RtspMediaSource.c_2. Every other 461 goes through b_2. A missing request
                    // Transport throws NullPointerException, which is not caught here.
                    461 -> {
                        val resultString: String = h_2.h(method) + " " + status
                        val requestTransportString: String? = request.c.c("Transport")
                        Assertions.checkNotNull(requestTransportString)
                        com.google.android.exoplayer2.source.rtsp.d_2.c(
                            rtspClient,
                            if (method == 10 && !requestTransportString!!.contains("TCP")) {
                                RtspMediaSource.c_2(resultString)
                            } else {
                                RtspMediaSource.b_2(resultString)
                            }
                        )
                        return
                    }

                    else -> {}
                }
                // The message is h_2.h(method), then a space, then the numeric status.
                com.google.android.exoplayer2.source.rtsp.d_2.c(
                    rtspClient,
                    RtspMediaSource.b_2(h_2.h(method) + " " + status)
                )
                return
            } catch (e: ParserException) {
                c = e
            } catch (e2: IllegalArgumentException) {
                c = e2
            }
            // ParserException and IllegalArgumentException thrown inside the try end up here, including
            // NumberFormatException from parsing. Both are reported through the same call.
            com.google.android.exoplayer2.source.rtsp.d_2.c(rtspClient, RtspMediaSource.b_2(c))
            return
        }
        // Request branch. The first line must match h_2.a, or checkArgument throws
        // IllegalArgumentException. Header parsing uses the same empty-line split as for
        // responses.
        val matcher = h_2.a.matcher(messageLines[0])
        Assertions.checkArgument(matcher.matches())
        val method: String? = matcher.group(1)
        h_2.a(method)
        val requestUri: String? = matcher.group(2)
        Uri.parse(requestUri)
        val endIndex2: Int = messageLines.indexOf("")
        Assertions.checkArgument(endIndex2 > 0)
        val headerLines2 = messageLines.subList(1, endIndex2)
        val headerBuilder2 = com.google.android.exoplayer2.source.rtsp.e_2.a_2()
        headerBuilder2.b(headerLines2)
        val headers2 = headerBuilder2.c()
        Joiner.on(h_2.h).join(messageLines.subList(endIndex2 + 1, messageLines.size))
        // If the CSeq header is absent, Integer.parseInt gets null and throws
        // NumberFormatException.
        val seq = Integer.parseInt(headers2.c("CSeq"))
        val cseqManager = rtspClient.h
        val client = cseqManager.`this$0`
        // The reply always carries status 405 and an empty body. It reuses the request's CSeq
        // through the header builder, so the peer can match the reply.
        val response2 = hb.i_2(
            405,
            com.google.android.exoplayer2.source.rtsp.e_2.a_2(client.c, client.l, seq).c(),
            ""
        )
        val responseHeaders2 = response2.b
        // The reply must carry CSeq, or checkArgument throws before anything is written.
        Assertions.checkArgument(responseHeaders2.c("CSeq") != null)
        val lines = ImmutableList.builder<String>()
        // Since the status above is always 405, this table yields "Method Not Allowed", and the
        // status line becomes "RTSP/1.0 405 Method Not Allowed". A code missing from the table
        // would throw IllegalArgumentException.
        val status: String = when (response2.a) {
            200 -> "OK"
            301 -> "Move Permanently"
            302 -> "Move Temporarily"
            400 -> "Bad Request"
            401 -> "Unauthorized"
            404 -> "Not Found"
            405 -> "Method Not Allowed"
            454 -> "Session Not Found"
            455 -> "Method Not Valid In This State"
            456 -> "Header Field Not Valid"
            457 -> "Invalid Range"
            461 -> "Unsupported Transport"
            500 -> "Internal Server Error"
            505 -> "RTSP Version Not Supported"
            else -> throw IllegalArgumentException()
        }
        lines.add(Util.formatInvariant("%s %s %s", "RTSP/1.0", response2.a, status))
        // Each header name gives one line per value. A key K with values [v1, v2] adds "K: v1" and
        // "K: v2".
        val headers3 = responseHeaders2.a()
        val keyIterator = headers3.keySet().iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next() as String
            val names = headers3.get(key)
            for (i2 in 0 until names.size) {
                lines.add(Util.formatInvariant("%s: %s", key, names[i2]))
            }
        }
        // The empty line separates headers from body, the same layout the parsing above expects.
        // The body line here is the empty string.
        lines.add("")
        lines.add(response2.c)
        val messageLines2 = lines.build()
        // The outgoing lines go through the same d_2.e call as incoming ones, then to client.j.b.
        com.google.android.exoplayer2.source.rtsp.d_2.e(client, messageLines2)
        client.j.b(messageLines2)
        // The counter only moves up. With a = 3 and seq = 7 it becomes 8, while a = 9 stays 9.
        cseqManager.a = Math.max(cseqManager.a, seq + 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Cases that forward to a static helper cast to nullable types, so a null slot reaches the
        // helper as null. Cases that cast to non-null types throw on null.
        when (this.id) {
            0 -> {
                B1_2.z(this.type as B1_2?, this.data as AdMetaInfo?)
            }

            1 -> {
                tc_2.b(this.type as tc_2?, this.data as MutableMap<*, *>?)
            }

            // type must be non-null, while data is optional, and each reader gets its own
            // requestClose() call.
            2 -> {
                (this.type as ReferenceCountedImageReader).requestClose()
                val other = this.data as ReferenceCountedImageReader?
                if (other != null) {
                    other.requestClose()
                }
            }

            // errorCode starts as FILE_IO_FAILED and is cleared only on success: either no
            // destination is set, or the rename worked. data is the file already written.
            3 -> {
                var errorCode: ImageSaver.ErrorCode? = ImageSaver.ErrorCode.FILE_IO_FAILED
                val self: ImageSaver = this.type as ImageSaver
                val options = self.d
                val saveLocationFile: File = this.data as File
                var errorMessage: String? = null
                var exception: Exception? = null
                var uri: Uri? = null
                try {
                    val destination: File? = options.file
                    // With no destination file the save counts as successful, and uri stays null.
                    if (destination != null) {
                        if (destination.exists()) {
                            // An existing destination is deleted first, so the rename does not
                            // meet a file already at that path.
                            destination.delete()
                        }
                        if (!saveLocationFile.renameTo(destination)) {
                            errorMessage = "Failed to rename file."
                        } else {
                            errorCode = null
                        }
                        // uri is set even when the rename failed, but it is only used on the
                        // success path.
                        uri = Uri.fromFile(destination)
                    } else {
                        errorCode = null
                    }
                } catch (ex2: IOException) {
                    errorMessage = "Failed to write destination file."
                    exception = ex2
                } catch (ex2: IllegalArgumentException) {
                    errorMessage = "Failed to write destination file."
                    exception = ex2
                } finally {
                    // Runs on every path. After a successful rename nothing remains at the old
                    // path, so this delete then removes nothing.
                    saveLocationFile.delete()
                }
                // Failures go to self.b with the code, message and exception. Success posts
                // DispatchRunnable12 case 4 with the uri to executor self.e, and a rejected post
                // is only logged.
                if (errorCode != null) {
                    self.b(errorCode, errorMessage, exception)
                } else {
                    try {
                        self.e.execute(DispatchRunnable12(4, self, uri))
                    } catch (e2: RejectedExecutionException) {
                        android.util.Log.e(
                            "ImageSaver",
                            "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping."
                        )
                    }
                }
            }

            4 -> {
                (this.type as ResultConsumer).accept(this.data)
            }

            5 -> {
                // The toast reads the path label resource, then ": ", then the item's displayName.
                val activity = (this.type as FileExplorerMainActivity.StorageListener).outer
                Toast.makeText(
                    activity,
                    activity.getString(R.string.menu_file_explorer_path) + ": " + (this.data as FileItem).displayName,
                    Toast.LENGTH_LONG
                )
                    .show()
            }

            6 -> {
                (this.type as Context).startActivity(this.data as Intent?)
            }

            7 -> {
                val activity2: WifiSecurityMainActivity = this.type as WifiSecurityMainActivity
                val signalIcon = activity2.netAccessStateIcon
                // Only code 0 counts as no issues. Every other code passes false, and the second
                // argument is always false.
                val hasNoIssues: Boolean = (this.data as SecurityCheckResult).code == 0
                WifiSecurityMainActivity.updateStateIcon(signalIcon, false, hasNoIssues)
            }

            8 -> {
                val listeners = this.type as List<androidx.work.impl.constraints.ConstraintListener<Any?>>
                val tracker = this.data as androidx.work.impl.constraints.trackers.ConstraintTracker<Any?>
                // Each listener is called in list order, with tracker.state read once per
                // listener.
                for (callback in listeners) {
                    callback.onConstraintChanged(tracker.state)
                }
            }

            9 -> {
                val billingManager: BillingManager = this.type as BillingManager
                // Each token is acknowledged in its own call. A null token throws
                // IllegalArgumentException and ends the loop: tokens before it were already
                // submitted, and later ones never are.
                for (token in this.data as List<String?>) {
                    val listener = PurchaseAcknowledger(token, 1)
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val params = AcknowledgePurchaseParams.newBuilder()
                    params.setPurchaseToken(token)
                    billingManager.billingClient.acknowledgePurchase(params.build(), listener)
                }
            }

            10 -> {
                val presenter = this.type as WebBrowserTabPresenter
                ShortcutManager.getInstance()
                // getInstance() is called before loadShortcuts(). The search below compares urls
                // with ==, so a null selection url matches the first shortcut whose url is null.
                val shortcuts: List<*> = ShortcutManager.loadShortcuts()
                val selection: ShortcutItem = this.data as ShortcutItem
                val searchId: String? = selection.url
                // This is a linear search where the first matching url wins. The index is -1 when
                // no shortcut matches.
                var foundIndex = 0
                while (true) {
                    if (foundIndex >= shortcuts.size) {
                        foundIndex = -1
                        break
                    }
                    if (searchId == (shortcuts[foundIndex] as ShortcutItem).url) {
                        break
                    }
                    foundIndex++
                }
                // The index found, 0 and the selection go to the main thread together. With
                // shortcut urls [x, y, x] and selection url x, the index is 0.
                MainThreadRunner.post(DispatchTask(presenter, foundIndex, 0, selection))
            }

            11 -> {
                val presenter = this.type as WebBrowserTabPresenter
                val downloadStatus = TransferCounts()
                val context = this.data as Context
                // First counts the downloading tasks, third those in state 10, and second
                // the tasks added after the last checked task id.
                downloadStatus.first = DownloadManager2.getInstance(context).getDownloadingCount().toLong()
                val downloadManager = DownloadManager2.getInstance(context)
                downloadStatus.third = downloadManager.taskDao.countByStates(intArrayOf(10)).toLong()
                // With no stored id, the default of 0 means tasks after id 0 are counted.
                downloadStatus.second = DownloadManager2.getInstance(context)
                    .countTasksAfter(AppSettings.prefs.getLong(context, "checked_latest_task_id", 0L))
                // The counts are gathered on the current thread. The card is shown on the main
                // thread only if the presenter still has a view at that point.
                MainThreadRunner.post {
                    val view = presenter.view as BrowserView?
                    if (view != null) {
                        view.showCard(downloadStatus)
                    }
                }
            }

            12 -> {
                val purchaseArgs: PurchaseFlowArgs = this.type as PurchaseFlowArgs
                val starter = purchaseArgs.starter
                val verificationDelay = purchaseArgs.delayer
                // Read once, so the branch below and the rest of the case use the same value.
                val pending: Boolean = verificationDelay.pending
                val callback = purchaseArgs.callback
                // A pending delayer gets onShowDetails. Otherwise every pending message on its handler
                // is removed.
                if (pending) {
                    callback.onShowDetails()
                } else if (!pending) {
                    verificationDelay.handler.removeCallbacksAndMessages(null)
                }
                val appIds: GoogleIdProvider.AppVersionInfo = this.data as GoogleIdProvider.AppVersionInfo
                // versionName feeds the profile id, and versionCode feeds the account id.
                val payload: String? = appIds.versionName
                val appId: String? = appIds.versionCode
                val billingManager: BillingManager = starter.presenter
                val skuItem = purchaseArgs.purchaseParams
                val productDetails = skuItem.productDetails
                val skuId: String? = productDetails.getProductId()
                val productId: String? = purchaseArgs.productId
                val logSb: StringBuilder = StringBuilder()
                logSb.append("doPay skuId:").append(skuId).append(" , scene: ")
                    .append(productId).append(", skuDetail: ").append(skuItem)
                BillingManager.LOG.info(logSb.toString())

                // Create ProductParam instance
                val productParams = ArrayList<BillingFlowParams.ProductDetailsParams>()
                val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                // The offer token of the product details is a default. Skuitem.offer, when
                // present, overrides it, and an empty token there throws.
                productParamsBuilder.setProductDetails(productDetails)
                val offerDetail = skuItem.offer
                if (offerDetail != null) {
                    val offerToken: String? = offerDetail.token
                    if (TextUtils.isEmpty(offerToken)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    } else {
                        productParamsBuilder.setOfferToken(offerToken!!)
                    }
                }
                productParams.add(productParamsBuilder.build())
                // The builder receives a separate copy of the one-item list.
                val safeProductParamsCopy = ArrayList(productParams)

                // For example, appId "123" gives "adid-123". A null or empty appId falls back to
                // "dcid-" followed by the device id from DeviceIdProvider.
                val accountIdString: String = if (appId != null && !appId.isEmpty()) {
                    "adid-" + appId
                } else {
                    "dcid-" + DeviceIdProvider.getDeviceId(billingManager.context)
                }
                // A null payload gives just "f-".
                val accountIdBuilder: String = "f-" + (if (payload == null) "" else payload)
                var profileIdString: String = "s-" + productId
                // The "s-" part is capped at 29 characters, so a 40-character productId keeps its
                // first 27. A null productId gives "s-null".
                if (profileIdString.length > 29) {
                    profileIdString = profileIdString.substring(0, 29)
                }

                // The same string is logged and passed as the obfuscated profile id, for example
                // "f-abc;s-premium".
                val logMessage: String = accountIdBuilder + ";" + profileIdString
                BillingManager.LOG.info("gp track id: $logMessage")
                val builderFlowParams = BillingFlowParams.newBuilder()
                builderFlowParams.setProductDetailsParamsList(safeProductParamsCopy)
                builderFlowParams.setObfuscatedAccountId(accountIdString)
                builderFlowParams.setObfuscatedProfileId(logMessage)

                // Launch the purchase flow
                val billingResult = billingManager.billingClient.launchBillingFlow(
                    purchaseArgs.activity, builderFlowParams.build()
                )
                BillingManager.LOG.info("Call launchBillingFlow result: " + billingResult.getResponseCode())
                val responseCode: Int = billingResult.getResponseCode()
                // 0 is BillingResponseCode.OK in Play Billing. Any other code goes to
                // onPurchaseFailed, and neither map is touched.
                if (responseCode != 0) {
                    callback.onPurchaseFailed(responseCode)
                } else {
                    // Both maps are keyed by skuId, so a later successful launch for the same sku
                    // replaces the stored scene and callback.
                    billingManager.purchaseSceneMap.put(skuId, productId)
                    billingManager.payCallbackMap.put(skuId, callback)
                }
            }

            13 -> {
                // The ad's listener (MaxFullscreenAdImpl.b) is protected in the SDK, so it is
                // passed on uncast.
                MaxFullscreenAdImplSteps.f(
                    this.type, this.data as t2_2?
                )
            }

            14 -> {
                com.applovin.impl.sdk.q_2.e(this.type as com.applovin.impl.sdk.q_2?, this.data as MutableList<*>?)
            }

            15 -> {
                AppLovinAdapterAdViewListenerSteps.a(
                    this.type as AppLovinAdapterAdViewListener?, this.data as AppLovinAd?
                )
            }

            16 -> {
                val accessTokenAppId = this.type as com.facebook.appevents.AccessTokenAppIdPair
                val event = this.data as com.facebook.appevents.AppEvent
                // AppEventQueue is internal to the Facebook SDK's Kotlin module.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventQueue::class.java)) {
                    try {
                        // The queue adds the event under its lock, flushes at once past its
                        // threshold unless the mode is EXPLICIT_ONLY, and otherwise schedules a
                        // flush in 15 seconds.
                        com.facebook.appevents.AppEventQueue.add(accessTokenAppId, event)
                    } catch (ex: Throwable) {
                        CrashShieldHandler.handleThrowable(ex, com.facebook.appevents.AppEventQueue::class.java)
                    }
                }
            }

            17 -> {
                // Key and value may both be null. If CrashShieldHandler has flagged UserDataStore,
                // nothing is written.
                val key: String? = this.type as String?
                val value: String? = this.data as String?

                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // The store is set up first; its preferences are the default ones.
                        UserDataStore.initStore()
                        val sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. Throwables from this block go to CrashShieldHandler
                        // instead of leaving run().
                        sharedPreferences.edit().putString(key, value).apply()
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(throwable, UserDataStore::class.java)
                    }
                }
            }

            18 -> {
                IronSourceThreadManager.b(this.type as Runnable?, this.data as CountDownLatch?)
            }

            19 -> {
                val error = this.type as LevelPlayAdError?
                gl_2.w(this.data as gl_2?, error)
            }

            20 -> {
                com.ironsource.sdk.controller.v_2.i(
                    this.type as com.ironsource.sdk.controller.v_2?, this.data as String?
                )
            }

            21 -> {
                com.ironsource.yr_2.a.c(this.type as qr_2?, this.data as mr_2?)
            }

            22 -> {
                BaseAd.a(this.type as BaseAd?, this.data as VungleError?)
            }

            23 -> {
                ActivityManager.a(this.type as Context?, this.data as ActivityManager?)
            }

            24 -> {
                handleRtspResponse()
            }

            25 -> {
                // The listener is checked before the item is read. A null or empty referer is
                // skipped, and the referer is otherwise parsed as the key into manager.tasks.
                val manager = (type as DownloadTaskManager.DownloadListener2).taskManager
                if (manager.listener != null) {
                    val callbackResponse: VideoTaskItem = data as VideoTaskItem
                    if (!TextUtils.isEmpty(callbackResponse.referer)) {
                        // A non-numeric referer throws NumberFormatException here, and nothing
                        // catches it.
                        val taskId: Long = callbackResponse.referer.toLong()
                        val task = manager.tasks[taskId]
                        // An id with no task in the map produces no callback.
                        if (task != null) {
                            manager.listener.onCancelled(task.id)
                        }
                    }
                }
            }

            26 -> {
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2.b_2.b(
                    this.type as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2.b_2?,
                    this.data as LoadAdError?
                )
            }

            27 -> {
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.c_3.a(
                    this.type as io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.c_3?,
                    this.data as AdValue?
                )
            }

            28 -> {
                MediaSourceList.a_2.d(this.type as MediaSourceList.a_2?, this.data as Pair<*, *>?)
            }

            else -> {
                // Reached by every id not handled above, including negative ids and ids above 28.
                PreloadMediaSource.c_2.a(this.type as PreloadMediaSource.c_2?, this.data as MediaPeriod?)
            }
        }
    }
}
