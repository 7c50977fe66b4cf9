/*
 * Backs the URL edit screen: it searches, deletes and clears browsing history and moves links
 * between the clipboard and the view. showTitle records the query in url and starts a history
 * search on the background executor. The delete and clear listeners both call showTitle again,
 * with the saved query or an empty one, so the shown list reflects the change. Delete and clear
 * run as parallel tasks held in fields, so cancelTasks can stop them and detach their listeners.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.history.ClearHistoryTask;
import app.history.DeleteHistoryTask;

import com.ironsource.bj_2;
import com.ironsource.HistorySearchTask;

import contract.UrlEditContract;
import app.view.UrlEditView;

import app.util.TaskUtils;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;

import app.media2.WebBrowserUtils;

import app.prefs.BrowserPrefs;

import app.download2.TabController;

import browser.ui.UiTask;

import app.history3.HistoryStore;

import one.browser.video.downloader.web.navigation.R;

import app.mvp2.BasePresenter;

public class WebBrowserEditUrlPresenter extends BasePresenter<UrlEditView>
        implements UrlEditContract {

    public static final Logger2 log = new Logger2(
            "WebBrowserEditUrlPresenter");

    public final Handler handler = new Handler(Looper.getMainLooper());

    public TabController manager;

    public HistoryStore dataSource;

    public DeleteHistoryTask deleteTask;

    public ClearHistoryTask clearTask;

    /**
     * Last query passed to showTitle; it is reused to rerun the search after a record is deleted.
     */
    public String url;

    public final DeleteHistoryTask.Listener deleteCallback = new DeleteHistoryTask.Listener() {

        @Override
        public final void onHistoryDeleted(boolean success) {
            // On failure the list is left as it was; only a successful delete reruns the last
            // search.
            if (!success) {
                log.error("Failed to delete browser history!", null);
                return;
            }

            showTitle(url);
        }
    };

    public final ClearHistoryTask.Listener clearCallback = new ClearHistoryTask.Listener() {

        @Override
        public final void onHistoryCleared(boolean success) {
            final UrlEditView view = attachedView;
            if (view == null) {
                return;
            }

            // Visibility follows the clear result, and the search restarts with an empty query.
            view.setVisible(success);
            showTitle("");
        }

        @Override
        public final void onError(String query) {
            final UrlEditView view = attachedView;
            if (view == null) {
                return;
            }

            view.showText(query);
        }
    };

    @Override
    public final void showTitle(final String txt) {
        this.url = txt;
        TaskExecutor.backgroundExecutor.execute(new HistorySearchTask(2, this, txt));
    }

    @Override
    public final void cancelTasks() {
        // Each task is cancelled with interruption and its listener detached before the field is
        // dropped, so a result that arrives late no longer calls back into this presenter.
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.mListener = null;
            deleteTask = null;
        }

        if (clearTask != null) {
            clearTask.cancel(true);
            clearTask.mListener = null;
            clearTask = null;
        }
    }

    @Override
    public final void setProgress(final long recordId) {
        final UrlEditView view = attachedView;
        if (view == null) {
            return;
        }

        // Each call replaces the field, so only the most recent delete can be cancelled through
        // cancelTasks.
        deleteTask = new DeleteHistoryTask(view.getContext());
        deleteTask.mListener = deleteCallback;

        TaskUtils.executeParallel(deleteTask, recordId);
    }

    @Override
    public final void onCreate(final @Nullable Bundle savedState) {
        manager = TabController.getInstance(MainThreadHandler.instance);
    }

    @Override
    public final void onStart() {
        final UrlEditView view = attachedView;
        if (view == null) {
            return;
        }

        // launch_times defaults to 0, so the UiTask runs only from the second launch on. It runs
        // 500 ms later on the calling thread's looper.
        final int launchTimes = BrowserPrefs.prefs.getInt(
            view.getContext(),
            0,
            "launch_times");

        if (launchTimes > 1) {
            new Handler().postDelayed(new UiTask(
                    view, 1),
                500L);
        }
    }

    @Override
    public final void onTakeView(final UrlEditView view) {
        dataSource = new HistoryStore(
            view.getContext());
    }

    @Override
    public final void showUrl(final String query) {
        // Unlike the other work in this presenter, this task goes to the worker executor, not the
        // background executor.
        TaskExecutor.workerExecutor.execute(new bj_2(
            1, this, query));
    }

    @Override
    public final void hideLoading() {
        final UrlEditView view = attachedView;
        if (view == null) {
            return;
        }

        clearTask = new ClearHistoryTask(view.getContext());
        clearTask.mListener = clearCallback;
        TaskUtils.executeParallel(clearTask);
    }

    @Override
    public final void showEmpty() {
        final UrlEditView webBrowserEditUrlView = attachedView;
        if (webBrowserEditUrlView == null) {
            return;
        }

        final Context ctx = webBrowserEditUrlView.getContext();

        final ClipboardManager clipboard =
            (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);

        // Only the first clipboard item is inspected, and its text reaches the view only when
        // WebBrowserUtils.isWebUrl accepts it. An empty clipboard, an item without text or any
        // other text does nothing.
        ClipData.Item itemAt = null;
        if (clipboard != null) {
            final ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && (clipData.getItemCount() > 0)) {
                itemAt = clipData.getItemAt(0);
            }
        }
        if (itemAt != null) {
            final CharSequence curText = itemAt.getText();
            if (curText != null) {
                String str = curText.toString();
                if (WebBrowserUtils.isWebUrl(str)) {
                    webBrowserEditUrlView.showSubtitle(str);
                }
            }
        }
    }

    @Override
    public final void showMessage(final String type) {
        final UrlEditView view = attachedView;

        if (view == null) {
            return;
        }

        final Context context = view.getContext();

        // Null or empty text is ignored before the clipboard is touched. Otherwise the text is
        // stored as plain text labelled link and a confirmation toast is shown.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        final ClipboardManager btnCopy =
            (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE
            );

        if (!TextUtils.isEmpty(type)) {
            final ClipData tviLinkCopy =
                ClipData.newPlainText("link", type);
            btnCopy.setPrimaryClip(tviLinkCopy);
            Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
