/*
 * Uncaught-exception handler that may set the "has_crash_happened" preference, appends a
 * timestamped stack trace to Crash.log, then passes the crash on. The remote "CrashReport" config
 * supplies an enabled flag and parallel "class" and "message" arrays. Index i of each array forms
 * one rule, matched by substring against the exception's class name and message. Logging failures
 * are swallowed, so the crash always reaches the saved defaultHandler, or the stack trace is
 * printed.
 */
package app.browser.util;

import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;
import app.settings.AppSettings;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Logger2 log = new Logger2(Logger2.buildTag(""));

    public static Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;
    public static volatile CrashHandler instance;

    /**
     * The path is external-files-dir/logs/Crash.log. When getExternalFilesDir returns null, the
     * cache dir is used instead, giving cache-dir/logs/Crash.log.
     */
    public static String getCrashLogPath(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        return new StringBuilder(externalFilesDir == null ? context.getCacheDir().toString()
                : externalFilesDir.toString())
                .append(File.separator).append("logs").append(File.separator).append("Crash.log").toString();
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        // 获取crash 配置信息
        ConfigObject crashConfig = RemoteConfigManager2.getInstance().getConfigObject("app", "CrashReport");
        // Without a "CrashReport" config nothing is matched; the crash is still logged and handed on.
        boolean enabledCrash = crashConfig != null && crashConfig.getBoolean("enabled", false);
        if (enabledCrash) {

            ConfigArray classValue = crashConfig.getArray("class");
            ConfigArray messageValue = crashConfig.getArray("message");
            if (classValue != null) {
                JSONArray classArray = classValue.jsonArray;
                if (classArray.length() > 0) {
                    // Each index is checked on its own. Any matching rule sets the flag; further
                    // matches set it again with no added effect.
                    for (int i = 0; i < classArray.length(); i++) {
                        String cls = classValue.getString(i);
                        // With no message array, every rule's message is null, so rules match on
                        // class alone.
                        String message = messageValue == null ? null : messageValue.getString(i);
                        // 异常类和错误信息都为空时
                        if (TextUtils.isEmpty(cls) && TextUtils.isEmpty(message)) {
                            // A rule with neither a class nor a message marks every crash.
                            AppSettings.prefs.setBoolean(context, "has_crash_happened", true);
                        } else if (!TextUtils.isEmpty(cls) && TextUtils.isEmpty(message)) {
                            //异常类不为空，错误信息为空时
                            String className = ex.getClass().toString();
                            // The match is a substring of Class.toString(), which is "class " plus
                            // the full name. For example, "NullPointer" matches
                            // java.lang.NullPointerException.
                            if (className.contains(cls)) {
                                AppSettings.prefs.setBoolean(context, "has_crash_happened", true);
                            }
                        } else if (TextUtils.isEmpty(cls) && TextUtils.isEmpty(message)) {
                            String errorMessage = ex.getMessage();
                            if (errorMessage != null && errorMessage.contains(message)) {
                                AppSettings.prefs.setBoolean(context, "has_crash_happened", true);
                            }
                        } else {
                            //其余情况：异常类和错误信息都需匹配
                            String errorMessage = ex.getMessage();
                            // Both parts must appear: the message as a substring of getMessage(),
                            // and the class as a substring of the class string. A null exception
                            // message never matches here.
                            if (errorMessage != null && errorMessage.contains(message)) {
                                String className = ex.getClass().toString();
                                if (className.contains(cls)) {
                                    AppSettings.prefs.setBoolean(context, "has_crash_happened", true);
                                }
                            }
                        }
                    }
                }
            }
        }

        try {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            // SimpleDateFormat的参数里的M代表月份，m代表分钟，S表示毫秒，s表示秒
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String timeNow = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // Each entry is a "==== yyyy-MM-dd HH:mm:ss ====" header line followed by the full
            // stack trace.
            String content = "==== " + timeNow + " ====\n" + writer;

            if (!TextUtils.isEmpty("Crash.log")) {
                // The path is resolved from MainThreadRunner.application, not from the context
                // field.
                File file = new File(getCrashLogPath(MainThreadRunner.application));
                FileUtils.ensureParentDirectory(file);
                FileUtils.appendToFile(file, content);
            }
        } catch (Exception ex1) {
            // Any failure while writing the log is only logged, so the chaining step below still
            // runs.
            log.error(ex1.getMessage(), ex1);
        }
        // Without a saved default handler (or with this one saved again by a second start) the
        // crash is printed, as the platform does with none.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }
}
