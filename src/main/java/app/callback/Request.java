/*
 * Single adapter class that implements many unrelated callback interfaces and routes each callback
 * to the object stored in target. Callers build it as new Request(target, kind). Methods that
 * switch on kind use it to choose both the cast of target and the action, while methods with one
 * behavior ignore kind. For example, SurfaceProcessorPipeline registers new Request(this, 0) as
 * its image listener, so onImageAvailable casts target to that pipeline. Both fields are final, so
 * any changing state lives in the target objects.
 */
package app.callback;

import ads2.InterstitialAdHelper;
import analytics.Analytics;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.WebBrowserTabFragment;
import app.download.ui.DownloadedListFragment;
import app.callbacks.ResultCallback;
import app.dialog.click.ClickDispatcher;
import app.dispatch4.ActionRunnable6;
import app.dispatch4.DispatchRunnable8;
import app.dispatch4.ViewClickListener;
import app.download.view.MessageView;
import downloadmodel.TaskOptions;
import app.favorites.TypeSelectAdapter;
import app.file.SafFileUtils;
import app.dialog3.ActivitySet;
import app.media2.UiUtils;
import app.util.LocaleUtils;
import com.welvelix.common.activity.ThinkActivity;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import app.mvp.PresenterHolder;
import app.news.TopNewsFragment;
import app.video.RepeatMode;
import app.qrscan.CaptureFragment;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.FilePreviewCountRule;
import app.tasks4.BillingManager;
import app.ui.listener3.SetSecurityActivity;
import app.vault.transfer.ActivityHost;
import app.camera.impl.ImageReaderProxy;
import camera.CameraLogger;
import app.components.ExecutorRequest;
import app.components.RequestCallback;
import deferred.ValueProvider;
import deferred.DeferredValue;
import app.state.ChangeListener;
import app.async2.ResultConsumer;
import model.SecurityAnswerInfo;
import security.SecurityQuestionItem;
import app.settings.AppSettings;
import app.io.IoUtils;
import taskresult.ActionClickListener;
import taskresult.TaskResultItemFactory;
import validation.InputValidation;
import weather.view.ContentView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;
import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.welvelix.common.ui.fastscroller.RecyclerViewHelper;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.vungle.ads.internal.platform.AndroidPlatform;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.BidMachineFetcher;
import io.bidmachine.Executable;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.App;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

import one.browser.video.downloader.web.navigation.R;

public final class Request implements ImageReaderProxy.OnImageAvailableListener, BillingManager.ConsumeCallback, TypeSelectAdapter.TypeSelectionListener, androidx.arch.core.util.Function, RequestCallback, InputValidation.Validator, DeferredValue.Callback, TabLayoutMediator.TabConfigurationStrategy, ThinkListItemView.ItemClickListener, TitleBar.ButtonClickListener, ChangeListener, androidx.fragment.app.FragmentResultListener, androidx.activity.result.ActivityResultCallback, ActionClickListener, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener, LazyValue, Executable, ListenerSet.Event {
    /**
     * Selects the behavior in the methods that switch on it; the values handled are 2, 9, 10, 12,
     * 14, 22 to 25 and 27, and any other value takes that switch's default branch.
     */
    public final int kind;
    /**
     * The object each callback acts on; most methods cast it to the type their callback expects,
     * so a kind built with the wrong target fails with ClassCastException, while create returns it
     * unchanged.
     */
    public final Object target;

    /**
     * Note the argument order: target first, kind second.
     */
    public Request(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Validates a new file name for the ActivityHost target. Returns code -1 for a name
     * SafFileUtils rejects (name_invalid) or an empty one (password_empty), code -2 for a
     * dot-prefixed name while the showHidden preference is off or for a name not ending in .txt,
     * and the default Result otherwise. Example: "notes.TXT" passes because the suffix check
     * lower-cases first, "a.md" gets txt_name_required, and ".x.txt" passes only when showHidden
     * is true.
     */
    @Override
    public InputValidation.Result validate(String str) {
        ActivityHost host = (ActivityHost) this.target;
        // Fails fast with NullPointerException when target is null.
        host.getClass();
        boolean isValidFileName = SafFileUtils.isValidFileName(str);
        int i = R.string.password_empty;
        // The invalid check runs first, so an empty name reports password_empty only if
        // SafFileUtils accepts it; otherwise it reports name_invalid.
        if (!isValidFileName || str.length() <= 0) {
            if (!isValidFileName) {
                return new InputValidation.Result(-1, R.string.name_invalid);
            }
            if (str.length() < 1) {
                return new InputValidation.Result(-1, i);
            }
        } else {
            // The host's holder serves as the Context for the default preferences.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(host.holder);
            if (str.startsWith(".") && !defaultSharedPreferences.getBoolean("showHidden", false)) {
                i = R.string.hidden_name_not_allowed;
                return new InputValidation.Result(-2, i);
            } else if (!str.toLowerCase().endsWith(".txt")) {
                i = R.string.txt_name_required;
                return new InputValidation.Result(-2, i);
            }
        }
        // Only a valid, non-empty name that passed both policy checks reaches here.
        return new InputValidation.Result();
    }

    /**
     * Ignores its Void input, passes PreviewView's STREAMING state to the target and returns null
     * as the Function result.
     */
    @Override
    public Object apply(Object obj) {
        Void ignored = (Void) obj;
        ((androidx.camera.view.a_2) this.target).a(PreviewView.e_2.STREAMING);
        return null;
    }

    /**
     * Pull-to-refresh handler: logs and asks the TopNewsFragment target to reload, passing true.
     */
    @Override
    public void onRefresh() {
        Logger2 logger = TopNewsFragment.LOGGER;
        TopNewsFragment fragment = (TopNewsFragment) this.target;
        fragment.getClass();
        TopNewsFragment.LOGGER.debug("refresh. ");
        fragment.loadNews(true);
    }

    /**
     * Ignores the ExecutorRequest and returns target itself, so every request is handed the same
     * object.
     */
    @Override
    public Object create(ExecutorRequest executorRequest) {
        return this.target;
    }

    /**
     * Touch handler for the FastScroller target. A down on the visible handle starts a drag, up or
     * cancel ends it, and each move while dragging maps the finger to a RecyclerView position.
     * Returns whether a drag is in progress after the event, and false whenever the scroller is
     * disabled.
     */
    public boolean onTouchEvent(Object obj) {
        MotionEvent motionEvent = (MotionEvent) obj;
        FastScroller fastScroller = (FastScroller) this.target;
        boolean enabled = fastScroller.enabled;
        boolean z = false;
        if (enabled) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            fastScroller.getScrollInsets();
            // MotionEvent actions: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3
            // ACTION_CANCEL; any other action only returns the current dragging state.
            int action = motionEvent.getAction();
            View view = fastScroller.container;
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        if (fastScroller.dragging) {
                            // The new handle offset is the offset at drag start plus the finger's
                            // travel since then, so the handle keeps its grab point instead of
                            // jumping under the finger.
                            int i2 = fastScroller.dragStartHandleOffset + (int) (y - fastScroller.dragStartY);
                            Rect a = fastScroller.getScrollInsets();
                            // Track length is the container height minus the top and bottom insets
                            // and the handle height. Example: container 1000, insets 40 and 60,
                            // handle 100 gives 800; a start offset of 100 plus 300 pixels of
                            // travel gives 400, a fraction of 0.5.
                            int height = view.getHeight() - a.top - a.bottom - fastScroller.handleHeight;
                            float min = (float) IoUtils.clamp(i2, 0, height) / height;
                            RecyclerViewHelper helper = fastScroller.viewHelper;
                            RecyclerView recyclerView = helper.recyclerView;
                            recyclerView.stopScroll();
                            // Fixed-height rows: the fraction becomes a pixel offset into the
                            // scrollable range, which is then split into a row index and a
                            // remainder. Example: range 5000, view height 1000, fraction 0.5 and
                            // padding 0 give 2000; with rows 150 high the index is 13 and the
                            // offset 13*150 - 2000 = -50, so row 13 is shown shifted up 50 pixels.
                            if (helper.sameItemHeight) {
                                int paddingTop = (int) ((recyclerView.computeVerticalScrollRange() - recyclerView.getHeight()) * min)
                                        - recyclerView.getPaddingTop();
                                int i;
                                if (recyclerView.getChildCount() == 0) {
                                    i = 0;
                                } else {
                                    Rect rect = helper.tempRect;
                                    // Row height is taken from the first attached child, including
                                    // its decorations and margins.
                                    recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(0), rect);
                                    i = rect.height();
                                }
                                int max = Math.max(0, paddingTop / i);
                                int i3 = (max * i) - paddingTop;
                                LinearLayoutManager a2 = helper.getLayoutManager();
                                if (a2 != null) {
                                    // In a grid max counts rows, so it is multiplied by the span
                                    // count to get the adapter position of that row's first item.
                                    a2.scrollToPositionWithOffset(a2 instanceof GridLayoutManager
                                            ? max * ((GridLayoutManager) a2).getSpanCount() : max, i3 - recyclerView.getPaddingTop());
                                }
                            } else {
                                // Variable-height rows: the fraction maps straight to an adapter
                                // position, pinning 0 to the top and 1 to the last item. Between
                                // those the position is round(itemCount * fraction * (range -
                                // height) / range), clamped to 0..itemCount-1; 200 items, fraction
                                // 0.5, range 5000 and height 1000 give 80.
                                LinearLayoutManager a3 = helper.getLayoutManager();
                                if (a3 != null) {
                                    if (min <= 0.0f) {
                                        a3.scrollToPositionWithOffset(0, 0);
                                    } else {
                                        RecyclerView.LayoutManager a4 = helper.getLayoutManager();
                                        int itemCount = a4 == null ? 0 : a4.getItemCount();
                                        a3.scrollToPositionWithOffset(IoUtils.clamp(min >= 1.0f ? itemCount - 1
                                                : Math.round(itemCount * min
                                                * (recyclerView.computeVerticalScrollRange() - recyclerView.getHeight())
                                                / recyclerView.computeVerticalScrollRange()), 0, itemCount - 1), -recyclerView.getPaddingTop());
                                    }
                                }
                            }
                        }
                    } else if (action == 3) {
                        fastScroller.setDragging(false);
                    }
                } else {
                    fastScroller.setDragging(false);
                }
            } else {
                // A drag starts only on a visible handle (alpha above 0) and only when the touch
                // lies inside the handle's bounds shifted by the container's scroll, as judged by
                // isInRange.
                View view2 = fastScroller.handleView;
                if (view2.getAlpha() > 0.0f) {
                    int scrollX = view.getScrollX();
                    int scrollY = view.getScrollY();
                    if (fastScroller.isInRange(view2.getLeft() - scrollX, x, view2.getRight() - scrollX, view.getWidth())
                            && fastScroller.isInRange(view2.getTop() - scrollY, y, view2.getBottom() - scrollY, view.getHeight())) {
                        fastScroller.dragStartY = y;
                        // Saves where the drag began; the move branch measures travel from these
                        // two values.
                        fastScroller.dragStartHandleOffset = fastScroller.handleOffset;
                        fastScroller.setDragging(true);
                    }
                }
            }
            // Reports the state after this event, so an up or cancel returns false.
            z = fastScroller.dragging;
        }
        return z;
    }

    /**
     * Activity-result handler chosen by kind: 2 for an image picked in CaptureFragment, 9 for
     * MainActivity, 14 for DownloadedListFragment, and any other kind for WebBrowserTabFragment.
     */
    @Override
    public void onActivityResult(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 2:
                Uri uri = (Uri) obj;
                Logger2 log = CaptureFragment.LOG;
                CaptureFragment captureFragment = (CaptureFragment) obj2;
                captureFragment.getClass();
                // A picked Uri is not processed at once: DispatchRunnable8 kind 9 is queued to run
                // once the fragment is resumed. A null Uri is only recorded as an
                // ACT_PicSelectDone event with success false.
                if (uri != null) {
                    CaptureFragment.LOG.debug("delay until resume, url: " + uri);
                    captureFragment.runWhenResumed(new DispatchRunnable8(9, captureFragment, uri), null);
                } else {
                    StringUtils.logEvent("success", "false", Analytics.getInstance(), "ACT_PicSelectDone");
                }
                return;
            case 9:
                ActivityResult activityResult = (ActivityResult) obj;
                Logger2 mainLogger = MainActivity.LOG;
                MainActivity mainActivity = (MainActivity) obj2;
                mainActivity.getClass();
                // Any other result does nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    ((MessageView) mainActivity.presenterDelegate.get()).showMessageInfo(new TaskOptions("file:///android_asset/guide/index.html"));
                    return;
                }
                return;
            case 14:
                ActivityResult activityResult2 = (ActivityResult) obj;
                Logger2 listLogger = DownloadedListFragment.LOG;
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) obj2;
                // The rating manager is built up front with CommonRateRule as trigger and
                // FilePreviewCountRule as condition, but checkAndShow runs only when no task id
                // comes back.
                RateStarManager rateStarManager = new RateStarManager(downloadedListFragment.requireContext());
                rateStarManager.addTrigger(new CommonRateRule());
                rateStarManager.addCondition(new FilePreviewCountRule());
                Intent intent = activityResult2.getData();
                // A non-OK result or one without data goes to the rating check; an OK result with
                // extras deselects the task named by key_task_id instead, where Bundle.getInt
                // yields 0 if that key is missing; OK data without extras again goes to the rating
                // check.
                if (activityResult2.getResultCode() != Activity.RESULT_OK || intent == null) {
                    rateStarManager.checkAndShow();
                } else if (intent.getExtras() != null) {
                    int i2 = intent.getExtras().getInt("key_task_id");
                    downloadedListFragment.presenterDelegate.get().deselectOne(i2);
                } else {
                    rateStarManager.checkAndShow();
                }
                return;
            default:
                // The default branch does not read the ActivityResult and asks the fragment to
                // show its prompt dialog for network_traffic.
                ActivityResult activityResult3 = (ActivityResult) obj;
                Logger2 homeLogger = WebBrowserTabFragment.LOG;
                ((WebBrowserTabFragment) obj2).showPromptDialog("network_traffic");
                return;
        }
    }

    /**
     * Kind 23 gives the AdProcessCallback argument together with the BMError target to
     * io.bidmachine.d_2.d_3.k; every other kind treats target as an App.Builder and calls
     * setFmwname with the String argument.
     */
    @Override
    public void execute(Object obj) {
        switch (this.kind) {
            case 23:
                AdProcessCallback adProcessCallback = (AdProcessCallback) obj;
                io.bidmachine.d_2.d_3.k((BMError) this.target, adProcessCallback);
                return;
            default:
                ((App.Builder) this.target).setFmwname((String) obj);
                return;
        }
    }

    /**
     * Lazy value factory: kind picks the producer and target is its single input, with 22, 24, 25
     * and 27 handled explicitly and any other kind reading target as an InternalAd.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 22:
                return io.bidmachine.d_2.g((io.bidmachine.d_2) this.target);
            case 24:
                return BidMachineFetcher.b((AdRequest) this.target);
            case 25:
                return NetworkRegistry.b_2.b((String) this.target);
            case 27:
                return GAMLoader.c((InternalGAMAd) this.target);
            default:
                return io.bidmachine.ads.networks.gam_dynamic.b_2.b((InternalAd) this.target);
        }
    }

    /**
     * Tab i takes its label from element i of the target list: the pair's first value is unboxed
     * to an int string resource id, so a null first value or an index past the end of the list
     * throws.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        tab.setText((Integer) ((androidx.core.util.Pair) ((List) this.target).get(i)).first);
    }

    /**
     * Hands the target ResultConsumer to the ResultCallback the provider yields, then writes the
     * debug line.
     */
    @Override
    public void onAvailable(ValueProvider apiSpec) {
        ((ResultCallback) apiSpec.get()).onResult((ResultConsumer) this.target);
        // The message is written only when that tag is loggable at debug level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", (Throwable) null);
        }
    }

    /**
     * ListenerSet event: passes each Player.Listener, with the target, to the static h method of
     * the target's class.
     */
    @Override
    public void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.s_2.d_2.h((io.bidmachine.media3.exoplayer.s_2.d_2) this.target, (Player.Listener) obj);
    }

    /**
     * Language list click: i indexes the target's languages array and i2 is ignored. The code is
     * saved under the language key and committed before anything else. Index 0 ends the process;
     * any other index applies the locale in place, recreates the open activities and finishes this
     * one.
     */
    @Override
    public void onItemClick(int i, int i2) {
        ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) this.target;
        String[] languageCodes = chooseLanguageActivity.languages;
        String language = languageCodes[i];
        PrefsHelper prefs = AppSettings.prefs;
        prefs.putString(chooseLanguageActivity, "language", language);
        SharedPreferences.Editor editor = prefs.getEditor(chooseLanguageActivity);
        if (editor != null) {
            // commit writes synchronously. That matters here because index 0 kills the process
            // right after, and a deferred write could be lost.
            editor.commit();
        }
        String message = "Change language to " + languageCodes[i];
        ChooseLanguageActivity.logger.debug(message);
        if (i == 0) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            Locale locale = UiUtils.parseLocale(languageCodes[i]);
            // The default locale is captured only on the first change, so later changes still keep
            // the locale that was in effect before any choice was made.
            if (LocaleUtils.fallbackLocale == null) {
                LocaleUtils.fallbackLocale = Locale.getDefault();
            }
            LocaleUtils.appLocale = locale;
            LocaleUtils.applyLocale(chooseLanguageActivity.getApplicationContext());
            // Activities that are running now are recreated at once; paused ones are only flagged,
            // so they rebuild with the new locale when they resume.
            for (ThinkActivity activity : (HashSet<ThinkActivity>) ActivitySet.getInstance().items) {
                if (!activity.paused) {
                    activity.recreate();
                    continue;
                }
                activity.recreateOnResume = true;
            }
        }
        chooseLanguageActivity.finish();
    }

    /**
     * Records junk_clean_func_recommend_click with result network_traffic and opens
     * NetworkTrafficMainActivity from the factory's context.
     */
    @Override
    public void onClick() {
        TaskResultItemFactory taskResultItemFactory = (TaskResultItemFactory) this.target;
        taskResultItemFactory.getClass();
        Analytics instance = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("result", "network_traffic");
        instance.trackEvent("junk_clean_func_recommend_click", hashMap);
        Intent intent = new Intent(taskResultItemFactory.context, NetworkTrafficMainActivity.class);
        // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(taskResultItemFactory.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        taskResultItemFactory.context.startActivity(intent);
    }

    /**
     * Passes the AppSetIdInfo from a successful task, with the target, to AndroidPlatform.b.
     */
    @Override
    public void onSuccess(Object obj) {
        AndroidPlatform.b((AndroidPlatform) this.target, (AppSetIdInfo) obj);
    }

    /**
     * Kind 10 submits the SetSecurityActivity form; any other kind opens the playlist popup for a
     * FullScreenVideoWidgetController target.
     */
    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 10:
                SetSecurityActivity setSecurityActivity = (SetSecurityActivity) this.target;
                // Nothing happens until canSubmit is set. securityWay 1 submits a security
                // question with its answer, 2 passes the typed email to showMessage, and any other
                // value does nothing.
                if (setSecurityActivity.canSubmit) {
                    int i = setSecurityActivity.securityWay;
                    PresenterHolder<ContentView> lazyHolder = setSecurityActivity.presenterDelegate;
                    if (i == 1) {
                        // The question view holds security.SecurityQuestionItem, the presenter takes
                        // the same question as model.SecurityAnswerInfo: its code and text go across.
                        SecurityQuestionItem selectedItem = setSecurityActivity.securityQuestionView.getSelectedSecurityQuestionInfo();
                        SecurityAnswerInfo selectedSecurityQuestionInfo = new SecurityAnswerInfo();
                        selectedSecurityQuestionInfo.code = selectedItem.code;
                        selectedSecurityQuestionInfo.question = selectedItem.question;
                        selectedSecurityQuestionInfo.answer = setSecurityActivity.answerInput.getText().toString();
                        lazyHolder.get().attachPresenter(selectedSecurityQuestionInfo);
                        return;
                    } else if (i == 2) {
                        String email = setSecurityActivity.emailInput.getText().toString();
                        lazyHolder.get().showMessage(email);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                FullScreenVideoWidgetController videoControlsController = (FullScreenVideoWidgetController) this.target;
                videoControlsController.getClass();
                Analytics.getInstance().trackEvent("click_playlist", null);
                videoControlsController.hideControls(true);
                Context context = videoControlsController.appContext;
                PlaylistPopupView playlistPopupView = new PlaylistPopupView(context);
                // RepeatList is only the popup's initial mode; showPlaylist below also receives
                // the fragment's current repeat mode.
                playlistPopupView.repeatMode = RepeatMode.RepeatList;
                // With the popup as root, inflate attaches the layout to it and returns that root,
                // so contentView is the popup view itself and the lookups below search its new
                // children.
                View inflate = LayoutInflater.from(context).inflate(R.layout.th_view_playlist_popup, playlistPopupView);
                playlistPopupView.contentView = inflate;
                playlistPopupView.panelView = inflate.findViewById(R.id.ll_playlist_view);
                playlistPopupView.playlistView = (RecyclerView) playlistPopupView.contentView.findViewById(R.id.playlist_content);
                playlistPopupView.playlistView.setLayoutManager(new LinearLayoutManager(context));
                playlistPopupView.contentView.findViewById(R.id.playlist_mask).setOnClickListener(new ClickDispatcher(playlistPopupView, 20));
                playlistPopupView.currentIndexText = (TextView) playlistPopupView.contentView.findViewById(R.id.playlist_curr_page);
                playlistPopupView.totalCountText = (TextView) playlistPopupView.contentView.findViewById(R.id.playlist_total_page);
                playlistPopupView.repeatButton = (ImageButton) playlistPopupView.contentView.findViewById(R.id.playlist_mode);
                playlistPopupView.repeatButton.setOnClickListener(new ViewClickListener(playlistPopupView, 14));
                playlistPopupView.popupContext = context;
                // The popup is stored on the controller before the callback is wired and
                // showPlaylist is called, since the show call goes through that field.
                videoControlsController.playlistPopupView = playlistPopupView;
                playlistPopupView.setPlaylistCallback(new PlaylistListenerAdapter(videoControlsController));
                // Adapter, current index and repeat mode all come from the player's base video
                // fragment, so the list matches what is playing.
                videoControlsController.playlistPopupView.showPlaylist(videoControlsController.playerListener.getBaseVideoViewFragment().adapter, videoControlsController.playerListener.getBaseVideoViewFragment().getCurrentVideoIndex(), videoControlsController.playerListener.getBaseVideoViewFragment().repeatMode);
                return;
        }
    }

    /**
     * New frame from the pipeline's ImageReader: acquires it and queues ActionRunnable6 kind 2 on
     * the pipeline's executor with the pipeline and the image. If the executor rejects the task,
     * the image is closed here after a warning, because the runnable never received it.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        try {
            SurfaceProcessorPipeline surfaceProcessorPipeline = (SurfaceProcessorPipeline) this.target;
            surfaceProcessorPipeline.getClass();
            // With the direct executor set in updateResolution this runs on the thread that
            // delivered the image; the work itself moves to the pipeline's executor.
            AutoCloseable image = imageReaderProxy.acquireNextImage();
            try {
                surfaceProcessorPipeline.executor.execute(new ActionRunnable6(2, surfaceProcessorPipeline, image));
            } catch (RejectedExecutionException unused) {
                CameraLogger.warn("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
                image.close();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Fragment result: kind 12 passes the bundle to the FileBrowserActivity's edit handler; any
     * other kind ignores both arguments and may show the I_DeleteFile interstitial.
     */
    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Object obj = this.target;
        switch (this.kind) {
            case 12:
                Logger2 browserLogger = FileBrowserActivity.LOG;
                FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) obj;
                fileBrowserActivity.handleEditEvent(bundle);
                return;
            default:
                Logger2 videoListLogger = AllLocalVideoListTabFragment.LOG;
                FragmentActivity activity = ((AllLocalVideoListTabFragment) obj).getActivity();
                // The interstitial is attempted only when the fragment has an activity and that
                // activity is resumed; otherwise the result is dropped.
                if (activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    InterstitialAdHelper.tryShowInterstitial(activity, "I_DeleteFile", null);
                    return;
                }
                return;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
