/*
 * Shows a task-completion page made of a title bar, a success message, up to four randomly chosen
 * suggestion cards and an optional ad card, plus an overlay icon for an entry animation.
 * newInstance packs the source, texts, ad key and a launching view's screen Y into arguments.
 * onCreate unpacks them, and onViewCreated builds the views from those fields. A hosting context
 * that implements ResultHost supplies the title-bar menu items and the back-button choice between
 * onAttach and onDetach. The card views built in onViewCreated are kept in the result view's list
 * so that onDestroyView can release each one.
 */
package taskresult;

import app.async.CallbackAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applovin.impl.sdk.o0_2;
import com.belrovio.common.taskresult.view.AdsCardView;
import com.belrovio.common.taskresult.view.MessageCardView;
import com.belrovio.common.taskresult.view.TaskResultCardView;
import com.belrovio.common.taskresult.view.TaskResultView;
import com.welvelix.common.ui.view.TitleBar;

import security.WifiSecurityAction;

import app.util.DensityUtils;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.util.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ads.mediation.AdManager;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.news.DispatchClickListener;

import adtype.AdType;

import apps.RecentAppsAction;

import androidx.core.content.ContextCompat;

import theme.ThemeColors;

import model.AdPresenter;
import model.AdsCard;
import model.MessageCard;
import model.ResultCard;
import model.ResultText;

public class TaskResultFragment extends Fragment {
    public static final int DEFAULT_SOURCE = 0;
    /**
     * Read from the arguments; it must be non-empty, besides the ad being enabled, for an ad card
     * to appear.
     */
    public String adPresenterKey;
    /**
     * ResultFadeListener sets this at the start of the entry animation and clears it at the end.
     */
    public boolean animating = false;
    /**
     * Non-null only between onAttach and onDetach, and only when the context implements
     * ResultHost; every read in this class checks it for null.
     */
    public ResultHost listener;
    public String message;
    /**
     * Cleared on the first onStart, so the posted task runs once per fragment instance and not
     * again on a later restart.
     */
    public boolean pendingStart = true;
    public ImageView resultIcon;
    public TaskResultView resultView;
    /**
     * Screen Y of the launching image view, captured in newInstance; 0 when the argument is
     * missing.
     */
    public int resultViewY;
    public Handler handler;
    /**
     * In onViewCreated the value 12 drops the Wi-Fi card, 1 drops the storage card and 100 drops
     * the ad card.
     */
    public int source;
    public String title;
    public View transitionBackground;
    public ImageView transitionOkIcon;

    static {
        Logger2.forClass(TaskResultFragment.class);
    }

    public interface ResultHost {
        /**
         * A host that doesn't override this gets no back button in the title bar.
         */
        default boolean shouldShowBackButton() {
            return false;
        }

        /**
         * The returned list becomes the title bar's menu items unchanged.
         */
        ArrayList getResultItems();
    }

    public interface ResultDismissListener {
        void onResultDismissed();
    }

    /** A host told when the result's action is chosen (the click handler of the result page). */
    public interface ActionCallback {
        void onActionSelected();
    }

    /**
     * The image view's position is read at call time, so it reflects where that view sits now; a
     * null adPresenter leaves the ad key out, which later keeps the ad card away.
     */
    public static TaskResultFragment newInstance(int source, ResultText resultText, AdPresenter adPresenter, ImageView imageView) {
        TaskResultFragment taskResultFragment = new TaskResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putString("title", resultText.title);
        bundle.putString("message", resultText.message);
        if (adPresenter != null) {
            bundle.putString("ad_presenter_str_native_top_card", adPresenter.key);
        }
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        // location[1] is the view's top edge in screen coordinates, used to place the transition
        // icon in onViewCreated.
        bundle.putInt("result_view_y", location[1]);
        taskResultFragment.setArguments(bundle);
        return taskResultFragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that doesn't implement ResultHost leaves listener null, which yields an empty
        // menu and a hidden back button.
        if (context instanceof ResultHost) {
            this.listener = (ResultHost) context;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The handler is made here so that it exists before onStart posts to it.
        this.handler = new Handler(Looper.getMainLooper());
        Bundle arguments = getArguments();
        // Without arguments each field keeps its Java default, so source is then 0 rather than the
        // 1 used when only the key is missing.
        if (arguments != null) {
            this.source = arguments.getInt("source", 1);
            this.title = arguments.getString("title");
            this.message = arguments.getString("message");
            this.adPresenterKey = arguments.getString("ad_presenter_str_native_top_card");
            this.resultViewY = arguments.getInt("result_view_y", 0);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_task_result, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        TaskResultView taskResultView = this.resultView;
        // resultView is set before the live-context check in onViewCreated, so cardViews can still
        // be null when no cards were built; both checks are needed.
        if (!(taskResultView == null || taskResultView.cardViews == null)) {
            Iterator<TaskResultCardView> it = taskResultView.cardViews.iterator();
            while (it.hasNext()) {
                // Each card view added in onViewCreated is released before the fragment's views go
                // away.
                it.next().release();
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        // Dropping the host here stops the fragment from holding the context it is leaving.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Posting to the main handler runs the task after onStart has returned, not inside it.
        if (this.pendingStart) {
            this.pendingStart = false;
            this.handler.post(new o0_2(this, 6));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = getView();
        TitleBar titleBar = (TitleBar) view2.findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBar.backgroundColor = ContextCompat.getColor(requireContext(), R.color.clean_primary_bg);
        titleBar.titleColor = ContextCompat.getColor(requireContext(), R.color.clean_title_text_color_light);
        titleBar.iconColor = ContextCompat.getColor(requireContext(), R.color.clean_title_text_color_light);
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, this.title);
        ResultHost host = this.listener;
        // Without a host the menu is an empty list, never null.
        titleBar.menuItems = host == null ? Collections.emptyList() : host.getResultItems();
        ResultHost host2 = this.listener;
        // Shown only when a host exists and its shouldShowBackButton returns true.
        titleBar.backButtonState.visible = host2 != null && host2.shouldShowBackButton();
        titleBarConfigure.setBackButton(R.drawable.th_ic_vector_arrow_back, new DispatchClickListener(this, 2));
        titleBarConfigure.apply();
        View view3 = getView();
        Context context = getContext();
        this.resultIcon = (ImageView) view3.findViewById(R.id.iv_result_icon);
        this.resultIcon.setImageResource(R.drawable.ic_vector_success);
        TextView textView = (TextView) view3.findViewById(R.id.tv_result_message);
        textView.setText(this.message);
        LinearLayout linearLayout = (LinearLayout) view3.findViewById(R.id.ll_cards);
        TaskResultView taskResultView = new TaskResultView(context, null, 0);
        // The cards stack top to bottom.
        taskResultView.setOrientation(LinearLayout.VERTICAL);
        this.resultView = taskResultView;
        linearLayout.addView(taskResultView);
        TaskResultView taskResultView2 = this.resultView;
        int resultSource = this.source;
        String adKey = this.adPresenterKey;
        // Cards are built with the result view's context, which is the fragment context passed to
        // its constructor above.
        Context context2 = taskResultView2.getContext();
        // cards are only built for a context that is still alive
        if (context2 != null && !((context2 instanceof Activity) && (((Activity) context2).isFinishing() || ((Activity) context2).isDestroyed()))) {
            // The click handler of every card gets this one picker.
            CardPicker cardPicker = new CardPicker(taskResultView2.getContext(), resultSource, adKey);
            ArrayList arrayList = new ArrayList();
            SharedPreferences sharedPreferences = context2.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
            // -1 stands for a scan that never happened, and the age check below always passes for
            // it.
            long lastWifiScanTime = -1;
            if (sharedPreferences != null) {
                lastWifiScanTime = sharedPreferences.getLong("current_wifi_last_scan_time", -1);
            }
            // offer a Wi-Fi scan when none ran within the last 7 days
            if (resultSource != 12 && System.currentTimeMillis() - lastWifiScanTime > 604800000) {
                MessageCard messageCard = new MessageCard();
                messageCard.iconResId = R.drawable.ic_vector_task_result_wifi_security;
                messageCard.title = context2.getString(R.string.title_wifi_security);
                messageCard.description = context2.getString(R.string.card_desc_wifi_security_scan);
                messageCard.buttonText = context2.getString(R.string.scan);
                messageCard.onCardClick = messageCard.onButtonClick = new WifiSecurityAction(cardPicker);
                messageCard.priority = 2;
                arrayList.add(messageCard);
            }
            if (resultSource != 1) {
                MessageCard messageCard2 = new MessageCard();
                messageCard2.iconResId = R.drawable.ic_vector_storage;
                messageCard2.title = context2.getString(R.string.storage_space);
                FileUtils.StorageInfo storageInfo = FileUtils.getStorageInfo(Environment.getExternalStorageDirectory().getAbsolutePath());
                long totalSpace = storageInfo.totalSpace;
                // Used space is total minus usable space, so space the app can't use counts as
                // used.
                long usedSpace = totalSpace - storageInfo.usableSpace;
                String usedText = UrlUtils.formatSize(1, usedSpace);
                String totalText = UrlUtils.formatSize(1, totalSpace);
                messageCard2.progressBackgroundColor = ContextCompat.getColor(context2, R.color.progress_background);
                messageCard2.showProgress = true;
                // Integer percentage, guarded against a zero total; e.g. 64 GB total with 8 GB
                // usable gives 56 × 100 / 64 = 87, which is at least 85 and picks the warning
                // colour.
                messageCard2.progress = totalSpace == 0 ? 0 : (int) ((usedSpace * 100) / totalSpace);
                messageCard2.progressColor = messageCard2.progress >= 85 ? ThemeColors.getInstance(context2).warning.color : ThemeColors.getInstance(context2).normal.color;
                messageCard2.description = usedText + "/" + totalText;
                messageCard2.buttonText = context2.getString(R.string.clean);
                messageCard2.onCardClick = messageCard2.onButtonClick = new io.bidmachine.iab.mraid.StorageCardClickHandler(cardPicker);
                messageCard2.priority = 2;
                arrayList.add(messageCard2);
            }
            // The app manager, network traffic and recent apps cards are always added, so three to
            // six cards reach the picker.
            MessageCard messageCard3 = new MessageCard();
            messageCard3.iconResId = R.drawable.ic_vector_task_result_app_manager;
            messageCard3.title = context2.getString(R.string.title_app_manager);
            messageCard3.description = context2.getString(R.string.check_app_memory_desc);
            messageCard3.buttonText = context2.getString(R.string.check);
            messageCard3.onCardClick = messageCard3.onButtonClick = new CallbackAdapter(cardPicker);
            messageCard3.priority = 2;
            arrayList.add(messageCard3);
            MessageCard messageCard4 = new MessageCard();
            messageCard4.iconResId = R.drawable.ic_vector_task_result_network_traffic;
            messageCard4.title = context2.getString(R.string.title_network_traffic);
            messageCard4.description = context2.getString(R.string.network_traffic_desc);
            messageCard4.buttonText = context2.getString(R.string.scan);
            messageCard4.onCardClick = messageCard4.onButtonClick = new io.bidmachine.iab.mraid.b_2(cardPicker);
            messageCard4.priority = 2;
            arrayList.add(messageCard4);
            MessageCard messageCard5 = new MessageCard();
            messageCard5.iconResId = R.drawable.ic_vector_task_result_card_icon_recent_apps;
            messageCard5.title = context2.getString(R.string.title_recent_apps);
            messageCard5.description = context2.getString(R.string.desc_recent_apps);
            messageCard5.buttonText = context2.getString(R.string.view);
            messageCard5.onCardClick = messageCard5.onButtonClick = new RecentAppsAction(cardPicker);
            messageCard5.priority = 2;
            arrayList.add(messageCard5);
            SharedPreferences sharedPreferences2 = context2.getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
            // 0 covers both a missing preferences file and a missing key, and the check below
            // treats it like a stale test.
            long lastSpeedTestTime = sharedPreferences2 == null ? 0 : sharedPreferences2.getLong("last_network_speed_test_time", 0);
            // offer a speed test when none ran within the last day
            if (lastSpeedTestTime <= 0 || System.currentTimeMillis() - lastSpeedTestTime > 86400000) {
                MessageCard messageCard6 = new MessageCard();
                messageCard6.iconResId = R.drawable.ic_vector_speed_test_result_card;
                messageCard6.title = context2.getString(R.string.title_network_speed_test);
                messageCard6.description = context2.getString(R.string.desc_test_network_speed);
                messageCard6.buttonText = context2.getString(R.string.text_test_btn);
                messageCard6.onCardClick = messageCard6.onButtonClick = new io.bidmachine.iab.mraid.c_2(cardPicker);
                messageCard6.priority = 2;
                arrayList.add(messageCard6);
            }
            // Priority-1 cards take up to two slots first and the rest fill the list up to four;
            // every card built above has priority 2, so the first group stays empty and all four
            // slots come from the second.
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            Iterator<ResultCard> it = arrayList.iterator();
            while (it.hasNext()) {
                ResultCard next = it.next();
                if (next.priority == 1) {
                    arrayList2.add(next);
                } else {
                    arrayList3.add(next);
                }
            }
            ArrayList<ResultCard> pickRandom = CardPicker.pickRandom(2, arrayList2);
            // e.g. six candidates give four random cards, while three or four candidates are all
            // taken in the order they were built.
            pickRandom.addAll(CardPicker.pickRandom(4 - pickRandom.size(), arrayList3));
            Iterator<ResultCard> it2 = pickRandom.iterator();
            // Only message cards advance the index, so they cycle through the five backgrounds in
            // order; with at most four picked, the fifth colour is not reached here.
            int colorIndex = 0;
            while (it2.hasNext()) {
                ResultCard next2 = it2.next();
                if (next2 instanceof MessageCard) {
                    int[] colors = {ContextCompat.getColor(context2, R.color.card_bg_color_1), ContextCompat.getColor(context2, R.color.card_bg_color_2), ContextCompat.getColor(context2, R.color.card_bg_color_3), ContextCompat.getColor(context2, R.color.card_bg_color_4), ContextCompat.getColor(context2, R.color.card_bg_color_5)};
                    ((MessageCard) next2).backgroundColor = colors[colorIndex % 5];
                    colorIndex++;
                }
            }
            // The ad card is inserted at index 0 after the colouring, so it sits above the
            // suggestion cards and gets no background colour from the loop.
            if (AdManager.getInstance().isAdEnabled(AdType.Interstitial, adKey) && !TextUtils.isEmpty(adKey) && resultSource != 100) {
                AdsCard adsCard = new AdsCard();
                adsCard.adPresenterKey = adKey;
                pickRandom.add(0, adsCard);
            }
            // Old views are removed and a fresh list is started, so the list holds exactly the
            // card views added below.
            taskResultView2.removeAllViews();
            taskResultView2.cardViews = new ArrayList<>();
            Context context3 = taskResultView2.getContext();
            Iterator<ResultCard> it3 = pickRandom.iterator();
            while (it3.hasNext()) {
                ResultCard next3 = it3.next();
                // A card of any other type leaves this null and is skipped without a view.
                TaskResultCardView taskResultCardView = null;
                if (next3 instanceof AdsCard) {
                    AdsCardView adsCardView = new AdsCardView(context3, null);
                    adsCardView.setData((AdsCard) next3);
                    taskResultCardView = adsCardView;
                } else if (next3 instanceof MessageCard) {
                    MessageCardView messageCardView = new MessageCardView(context3, null, 0);
                    messageCardView.setData((MessageCard) next3);
                    taskResultCardView = messageCardView;
                }
                if (taskResultCardView != null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 5 dp margin is converted to pixels for each card and used on all four
                    // sides.
                    int dpToPx = DensityUtils.dpToPx(5.0f);
                    layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                    taskResultView2.addView(taskResultCardView, layoutParams);
                    // bindContent runs once the card view is inside the result view, and the view
                    // is then recorded for release in onDestroyView.
                    taskResultCardView.bindContent();
                    taskResultView2.cardViews.add(taskResultCardView);
                }
            }
        }
        // ResultFadeListener hides these overlay views and reveals resultIcon when the animation
        // ends.
        this.transitionBackground = view3.findViewById(R.id.v_transition_bg);
        this.transitionOkIcon = (ImageView) view3.findViewById(R.id.iv_transition_ok);
        // The icon keeps its layout space until ResultFadeListener shows it
        // at the end of the animation.
        this.resultIcon.setVisibility(View.INVISIBLE);
        // The screen Y captured in newInstance, minus the status bar height, places the overlay
        // icon where the launching image sat.
        this.transitionOkIcon.setY((float) (this.resultViewY - SystemUtils.getStatusBarHeight(context)));
    }
}
