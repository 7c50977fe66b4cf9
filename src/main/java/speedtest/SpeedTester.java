/*
 * Measures the network against Cloudflare endpoints through one shared instance: startPing reads
 * the trace page for the client's ip and loc, while startDownload and startUpload repeat transfers
 * until timeoutMs has passed since their start times and store bits-per-second results in
 * downloadSpeed and uploadSpeed. OkHttp callbacks update the fields from their own threads and
 * post results to the main-thread handler or to the listener's presenter handler. Each phase
 * retries a failed attempt at most four times, counting in its own field, and the testing flag is
 * set while a transfer round runs and cleared as runs end.
 */
package speedtest;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.browser.task.PresenterDispatchTask;
import app.lifecycle2.Logger2;
import app.media.events.ActivityResultHandler;

import com.applovin.impl.sdk.PingFailedNotifier;
import com.ironsource.lifecycle.d_2;

import app.transfer.TransferUtils;

import ipinfo.IpInfoTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SpeedTester {
    public static final Logger2 logger = Logger2.forClass(SpeedTester.class);
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built tester to
     * other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile SpeedTester instance;
    /**
     * The failure and exception paths of the trace callback post their failure tasks only while
     * this is set.
     */
    public PingListener pingListener;
    /**
     * Its presenter's handler receives the download and upload failure tasks once retries are
     * spent; while it is null those failures are only logged.
     */
    public DownloadListener downloadListener;
    /**
     * Never set inside this class; the download window and speed are measured from whatever value
     * is stored here before startDownload runs.
     */
    public long downloadStartTime = 0;
    /**
     * Only startPing resets a counter (ipRetryCount); the download and upload counts keep rising
     * across restarts here.
     */
    public int downloadRetryCount = 0;
    public int uploadRetryCount = 0;
    public int ipRetryCount = 0;
    /**
     * Like downloadStartTime, never set here; the upload window, speed and deadline all count from
     * it.
     */
    public long uploadStartTime = 0;
    /**
     * Grows by 1048576 per upload response and is never reset in this class.
     */
    public long uploadedBytes = 0;
    /**
     * Newest call of each kind, replaced on every attempt, so a cancel reaches only the latest
     * one.
     */
    public Call downloadCall;
    public Call uploadCall;
    public Call pingCall;
    /**
     * Sent as the body of every upload round; it has to be assigned before startUpload builds its
     * request.
     */
    public UploadBody uploadBody;
    /**
     * Bits per second: bytes × 8000 / elapsed milliseconds, which equals bytes × 8 / seconds.
     */
    public long downloadSpeed = 0;
    public long uploadSpeed = 0;
    /**
     * Summed over every download round, including restarts after a body ends early.
     */
    public long downloadedBytes = 0;
    public int downloadSampleCount = 0;
    public int uploadSampleCount = 0;
    /**
     * Main-thread handler; trace results go through it because enqueued OkHttp callbacks run on
     * background threads.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Window length in milliseconds (15 s); each start copies it into a local, while the timeout
     * checks read this field every time.
     */
    public int timeoutMs = 15000;
    /**
     * True while a transfer round is in progress; set on each start and cleared when a window
     * closes, a body ends, or retries run out.
     */
    public boolean testing = false;

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second stops two
     * threads that both saw null from each creating a tester.
     */
    public static SpeedTester getInstance() {
        if (instance == null) {
            synchronized (SpeedTester.class) {
                if (instance == null) {
                    instance = new SpeedTester();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the trace retry count so that a new ping gets its full four retries, then fetches the
     * trace page with a client from TransferUtils.
     */
    public final void startPing() {
        this.ipRetryCount = 0;
        OkHttpClient okHttpClient = TransferUtils.createClient();
        Request.Builder builder = new Request.Builder();
        builder.url("https://cloudflare.com/cdn-cgi/trace");
        builder.addHeader("accept", "*/*");
        builder.addHeader("Content-Type", "application/json");
        requestIp(okHttpClient, builder.build());
    }

    /**
     * Used for the first attempt and for every retry, each time with the same client and request.
     */
    public final void requestIp(OkHttpClient okHttpClient, Request request) {
        Call call = okHttpClient.newCall(request);
        this.pingCall = call;
        call.enqueue(new Listener(okHttpClient, request));
    }

    /**
     * The trace call's callback; the tasks it posts reach the tester through outer.
     */
    public final class Listener implements Callback {
            public final SpeedTester outer = SpeedTester.this;
            public final OkHttpClient okHttpClient;
            public final Request request;

            public Listener(OkHttpClient okHttpClient, Request request) {
                this.okHttpClient = okHttpClient;
                this.request = request;
            }

            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                SpeedTester speedTestActivity = SpeedTester.this;
                // Counts 0 to 3 each enqueue another attempt, giving four retries; the fifth
                // failure in a row (count 4) stops, notifies the listener if one is set, and logs.
                int i = speedTestActivity.ipRetryCount;
                if (i < 4) {
                    speedTestActivity.ipRetryCount = i + 1;
                    speedTestActivity.requestIp(okHttpClient, request);
                    return;
                }
                if (speedTestActivity.pingListener != null) {
                    speedTestActivity.handler.post(new PingFailedNotifier(this, 4));
                }
                SpeedTester.logger.error("trace==>onFailure " + e, null);
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                SpeedTester speedTestActivity = SpeedTester.this;
                Handler handler = speedTestActivity.handler;
                String ip = null;
                String loc = null;
                // try-with-resources closes the body on every exit, including the retry returns
                // below.
                try (ResponseBody body = response.body()) {
                    Logger2.verbose(response.isSuccessful());
                    // A missing body is retried like a failure, but once retries are spent its
                    // failure task is posted even when pingListener is null, and nothing is
                    // logged.
                    if (body == null) {
                        int i = speedTestActivity.ipRetryCount;
                        if (i < 4) {
                            speedTestActivity.ipRetryCount = i + 1;
                            speedTestActivity.requestIp(okHttpClient, request);
                        } else {
                            handler.post(new PresenterDispatchTask(this, 2));
                        }
                        return;
                    }
                    // The trace response consists of key=value lines.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(body.byteStream()));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        // Only lines that split into exactly two parts count: a value containing
                        // '=' gives three parts and "ip=" gives one, since split drops trailing
                        // empty strings, so both are skipped; a later ip or loc line replaces an
                        // earlier one.
                        String[] keyValuePair = line.split("=");
                        if (keyValuePair.length == 2) {
                            if (Objects.equals(keyValuePair[0], "ip")) {
                                ip = keyValuePair[1];
                            }
                            if (Objects.equals(keyValuePair[0], "loc")) {
                                loc = keyValuePair[1];
                            }
                        }
                    }
                    reader.close();
                } catch (Exception e) {
                    // Once retries are spent, this path posts only the failure task, and only when
                    // a listener is set.
                    int i = speedTestActivity.ipRetryCount;
                    if (i < 4) {
                        speedTestActivity.ipRetryCount = i + 1;
                        speedTestActivity.requestIp(okHttpClient, request);
                        return;
                    }
                    if (speedTestActivity.pingListener != null) {
                        handler.post(new PresenterDispatchTask(this, 2));
                    }
                    SpeedTester.logger.error("trace==>onResponse " + e, null);
                    return;
                }
                // Reached after a full read even if ip or loc never appeared, in which case null
                // is passed for it; response.isSuccessful() plays no part in choosing this path.
                handler.post(new IpInfoTask(this, ip, loc, 1));
            }
    }

    /**
     * Called by the download callbacks after a body ends early, a failure or a read error; because
     * the window counts from downloadStartTime, a restart keeps the original deadline.
     */
    public static void checkDownloadTimeout(SpeedTester tester, OkHttpClient okHttpClient) {
        // Restarts only while still inside the window since downloadStartTime; after it, testing
        // is cleared. The old call is cancelled first so one download runs at a time.
        if (SystemClock.elapsedRealtime() - tester.downloadStartTime < tester.timeoutMs) {
            tester.downloadCall.cancel();
            tester.startDownload(okHttpClient);
        } else {
            tester.testing = false;
        }
    }

    /**
     * Enqueues one download round; it sets neither downloadStartTime nor the counters, so repeated
     * rounds share them.
     */
    public final void startDownload(OkHttpClient okHttpClient) {
        testing = true;
        // Copied once, so this round's own deadline check ignores later changes to timeoutMs.
        long timeout = timeoutMs;
        Request.Builder builder = new Request.Builder();
        // The size asked for, 209715200 bytes, is 200 × 1048576, that is 200 MiB.
        builder.url("https://speed.cloudflare.com/__down?measId=0&bytes=209715200");
        downloadCall = okHttpClient.newCall(builder.build());
        downloadCall.enqueue(new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                SpeedTester.logger.error("downloadTest==>onFailure " + e, null);
                if (call.isCanceled()) {
                    return; // cancelled by a restart or the end of its run: no retry, no failure
                }
                SpeedTester speedTestActivity = SpeedTester.this;
                // Retries while downloadRetryCount is below 4; checkDownloadTimeout then restarts
                // only if the window is still open, and otherwise just clears testing with no
                // failure callback.
                if (speedTestActivity.downloadRetryCount < 4) {
                    ActivityResultHandler.appendAndSend(new StringBuilder("uploadTest==>DownloadTestRetryCount == "), speedTestActivity.downloadRetryCount, SpeedTester.logger);
                    SpeedTester.this.downloadRetryCount++;
                    checkDownloadTimeout(speedTestActivity, okHttpClient);
                } else {
                    speedTestActivity.testing = false;
                    DownloadListener callbacks = speedTestActivity.downloadListener;
                    if (callbacks != null) {
                        callbacks.presenter.handler.post(new d_2(callbacks, 2));
                    }
                }
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                SpeedTester speedTestActivity = SpeedTester.this;
                try (ResponseBody body = response.body()) {
                    // A null body ends the round with no retry and no listener call.
                    if (body != null) {
                        SpeedTester.logger.info("downloadTest==>onResponse " + response.isSuccessful());
                        InputStream is = body.byteStream();
                        try {
                            // Reads 8192 bytes at a time, updating downloadedBytes and
                            // downloadSpeed after every read.
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int bytesReadCount = is.read(buffer);
                                if (bytesReadCount == -1) {
                                    speedTestActivity.testing = false;
                                    // A body that ends early restarts the download while time
                                    // remains; downloadedBytes is not reset, so the speed covers
                                    // every round.
                                    checkDownloadTimeout(speedTestActivity, okHttpClient);
                                    break;
                                }
                                speedTestActivity.downloadedBytes += bytesReadCount;

                                long elapsedTime = SystemClock.elapsedRealtime() - downloadStartTime;

                                // Skipping a zero elapsed time avoids dividing by zero; example:
                                // 1250000 bytes after 1000 ms give 8000 × 1250000 / 1000 =
                                // 10000000 bits per second.
                                if (elapsedTime > 0) {
                                    speedTestActivity.downloadSpeed = 8000 * downloadedBytes / elapsedTime;

                                    // Reaching the copied timeout ends the round without calling
                                    // checkDownloadTimeout, so no restart follows;
                                    // try-with-resources then closes the body.
                                    if (elapsedTime >= timeout) {
                                        speedTestActivity.testing = false;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            SpeedTester.logger.error("downloadTest==>onResponse " + e, null);
                            // A read error uses the same retry budget and the same final failure
                            // task as onFailure.
                            if (speedTestActivity.downloadRetryCount < 4) {
                                speedTestActivity.downloadRetryCount++;
                                checkDownloadTimeout(speedTestActivity, okHttpClient);
                            } else {
                                speedTestActivity.testing = false;
                                DownloadListener callbacks = speedTestActivity.downloadListener;
                                if (callbacks != null) {
                                    callbacks.presenter.handler.post(new d_2(callbacks, 2));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown while opening or closing the body, or by a restart started
                    // inside, is only logged.
                    SpeedTester.logger.error(null, e);
                }
            }
        });
    }

    /**
     * The deadline test here is inclusive, and no cancel precedes a restart because each upload
     * round has already finished or failed before this runs; past the deadline the newest call is
     * cancelled.
     */
    public static void checkUploadTimeout(SpeedTester tester, OkHttpClient okHttpClient) {
        if (SystemClock.elapsedRealtime() - tester.uploadStartTime <= tester.timeoutMs) {
            tester.startUpload(okHttpClient);
        } else {
            tester.testing = false;
            tester.uploadCall.cancel();
        }
    }

    /**
     * Enqueues one upload round; like startDownload it leaves uploadStartTime and the counters
     * alone, so successive rounds accumulate into uploadedBytes.
     */
    public final void startUpload(OkHttpClient okHttpClient) {
        testing = true;
        long timeout = timeoutMs;
        Request.Builder builder = new Request.Builder();
        builder.url("https://speed.cloudflare.com/__up?measId=0");
        // uploadBody supplies the body of every round and is read each time startUpload runs.
        builder.post(uploadBody);
        uploadCall = okHttpClient.newCall(builder.build());
        uploadCall.enqueue(new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                SpeedTester.logger.error("uploadTest==>onFailure " + e, null);
                if (call.isCanceled()) {
                    return; // cancelled by a restart or the end of its run: no retry, no failure
                }
                SpeedTester speedTestActivity = SpeedTester.this;
                // Retries go through checkUploadTimeout, so a retry after the deadline just stops
                // the test; the final failure is reported through downloadListener's presenter
                // handler.
                if (speedTestActivity.uploadRetryCount < 4) {
                    ActivityResultHandler.appendAndSend(new StringBuilder("uploadTest==>UploadTestRetryCount == "), speedTestActivity.uploadRetryCount, SpeedTester.logger);
                    SpeedTester.this.uploadRetryCount++;
                    checkUploadTimeout(speedTestActivity, okHttpClient);
                } else {
                    speedTestActivity.testing = false;
                    DownloadListener callbacks = speedTestActivity.downloadListener;
                    if (callbacks != null) {
                        callbacks.presenter.handler.post(new com.ironsource.lifecycle.UploadFailedRunnable(callbacks, 2));
                    }
                }
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                SpeedTester speedTestActivity = SpeedTester.this;
                // Each completed response adds a fixed 1048576 bytes (1 MiB), independent of the
                // length uploadBody reports.
                speedTestActivity.uploadedBytes += 1048576;
                SpeedTester.logger.info("uploadTest==>onResponse " + response.isSuccessful());
                response.close();
                // Example: 5 responses after 2000 ms give 5 × 1048576 × 8000 / 2000 = 20971520
                // bits per second.
                long elapsedTime = SystemClock.elapsedRealtime() - uploadStartTime;
                if (elapsedTime >= 0) {
                    speedTestActivity.uploadSpeed = speedTestActivity.uploadedBytes * 8000 / elapsedTime;
                    // Past the copied timeout the round is marked over and the call cancelled;
                    // with timeoutMs unchanged, checkUploadTimeout below also finds the deadline
                    // passed and cancels again instead of restarting.
                    if (SystemClock.elapsedRealtime() - uploadStartTime > timeout) {
                        speedTestActivity.testing = false;
                        speedTestActivity.uploadCall.cancel();
                    }
                }
                // Every response leads here, so while the window is open each finished upload at
                // once starts the next round.
                checkUploadTimeout(speedTestActivity, okHttpClient);
            }
        });
    }
}
