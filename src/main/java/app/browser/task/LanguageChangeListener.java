/*
 * Serves two callbacks through one untyped target. As a list item click listener the target must
 * be a ChooseLanguageActivity; as a download completion callback it must be a
 * DownloadTaskPhotoViewPresenter. Using the other role for a target throws ClassCastException. A
 * click saves and commits the chosen language tag, then either kills the process for position 0 or
 * applies the new locale and recreates the open activities before finishing the chooser.
 */
package app.browser.task;

import android.content.SharedPreferences;

import app.dialog3.ActivitySet;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.media2.UiUtils;
import app.prefs.BrowserPrefs;
import app.util.LocaleUtils;
import app.view.DownloadView2;
import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import app.logging.LogHelper;

import java.util.HashSet;
import java.util.Locale;

public final class LanguageChangeListener implements DownloadManager2.CompletionCallback, ThinkListItemView.ItemClickListener {
    /**
     * Its type depends on which callback the instance is used for.
     */
    public final Object target;

    public LanguageChangeListener(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(int position, int idk) {
        ChooseLanguageActivity activity = (ChooseLanguageActivity) this.target;
        String[] languages = activity.languages;
        // position indexes the activity's languages array; a position outside the array throws.
        String selectedLanguageTag = languages[position];
        PreferencesHelper prefs = BrowserPrefs.prefs;
        prefs.putString(activity, "language", selectedLanguageTag);
        // The stored string is followed by an explicit commit, which writes synchronously when an
        // editor is returned.
        SharedPreferences.Editor editor = prefs.edit(activity);
        if (editor != null) {
            editor.commit();
        }
        Logger2 logger2 = ChooseLanguageActivity.logger;
        LogHelper.appendAndLog(new StringBuilder("Change language to "), languages[position], logger2);
        // Position 0 kills the app's own process instead of applying a locale; the tag is
        // committed above before this happens.
        if (position == 0) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            Locale newLocale = UiUtils.parseLocale(languages[position]);
            // The system default is recorded only before the first override, so later changes keep
            // the first value.
            if (LocaleUtils.fallbackLocale == null) {
                LocaleUtils.fallbackLocale = Locale.getDefault();
            }
            LocaleUtils.appLocale = newLocale;
            LocaleUtils.applyLocale(activity.getApplicationContext());
            // Paused activities are flagged to be recreated on resume instead of being recreated
            // now.
            for (ThinkActivity a : (HashSet<ThinkActivity>) ActivitySet.getInstance().items) {
                if (!a.paused) {
                    a.recreate();
                } else {
                    a.recreateOnResume = true;
                }
            }
        }
        activity.finish();
    }

    @Override
    public void onComplete() {
        // The removed state is shown only when the presenter still has a view.
        DownloadView2 view = (DownloadView2) ((DownloadTaskPhotoViewPresenter) this.target).view;
        if (view == null) {
            return;
        }
        view.showRemoved();
    }
}
