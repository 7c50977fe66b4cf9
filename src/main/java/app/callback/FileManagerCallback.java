/*
 * Checks a proposed new file name and forwards a website URL picked in a child activity back to
 * the file manager's caller. It also supplies a lazy value and an empty scroll listener. The
 * single context field is cast differently in each method (ActivityHolder, InternalAd,
 * FileManagerActivity), so each instance serves only the method that matches what it was built
 * with.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.NestedScrollView;

import validation.InputValidation;
import dialogs.ActivityHolder;
import app.file.SafFileUtils;
import app.result.ActivityResultListener;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.utils.lazy.LazyValue;

import one.browser.video.downloader.web.navigation.R;

/**
 * 【文件管理器回调】
 * 作用：新建文件名校验，以及处理打开网址的页面返回结果
 */
public final class FileManagerCallback implements
        ActivityResultListener,
        LazyValue,
        InputValidation.Validator,
        NestedScrollView.OnScrollChangeListener {

    /**
     * Untyped so one class can serve several hosts. Each method casts it to the type it needs.
     */
    public final Object context;

    public FileManagerCallback(Object context) {
        this.context = context;
    }

    @Override
    public InputValidation.Result validate(String name) {
        final ActivityHolder helper = (ActivityHolder) context;
        final Context ctx = helper.context;
        final boolean v = SafFileUtils.isValidFileName(name);
        // The branch order matters. A valid, non-empty name goes through the hidden-file check and
        // then the extension check. An invalid name is rejected before its length is looked at.
        if (v && name.length() > 0) {
            boolean isHiddenFile = name.startsWith(".");
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
            // A leading dot counts as hidden. It is flagged only while the "showHidden" preference
            // is off, and an unset preference counts as off. For example, ".notes.txt" with the
            // preference unset returns code -2 with the hidden warning, and the extension check is
            // never reached.
            if (isHiddenFile && !pref.getBoolean("showHidden", false)) {
                return new InputValidation.Result(-2, R.string.create_hidden_file_warn);
            }
            // The comparison is on a lowercased copy, so "Notes.TXT" passes while "notes.md"
            // returns code -2 with the txt suggestion. toLowerCase uses the default locale.
            if (!name.toLowerCase().endsWith(".txt")) {
                return new InputValidation.Result(-2, R.string.create_file_suggest_txt_extension);
            }
        } else if (!v) {
            return new InputValidation.Result(-1, R.string.invalid_name);
        } else if (name.length() < 1) {
            return new InputValidation.Result(-1, R.string.field_empty);
        }
        // A default Result is returned when none of the checks above produced one.
        return new InputValidation.Result();
    }

    /**
     * The weather main page's scroll listener (WeatherMainActivity). The first commit gives it no
     * action, so scrolling changes nothing here.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    @Override
    public Object get() {
        // The lazy value is whatever InternalAd.g returns for the context.
        return InternalAd.g((InternalAd) context);
    }

    @Override
    public void onActivityResult(Object rawResult) {
        FileManagerActivity activity = (FileManagerActivity) context;
        ActivityResult result = (ActivityResult) rawResult;
        // The file manager finishes only on RESULT_OK with non-null data and a non-empty URL; any
        // other case leaves it open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String url = data.getStringExtra("open_website_url");
                if (!TextUtils.isEmpty(url)) {
                    // A fresh intent carries only the URL, under the same key, up to whoever
                    // started the file manager. The activity finishes right after setting it.
                    Intent intent = new Intent();
                    intent.putExtra("open_website_url", url);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }
}
