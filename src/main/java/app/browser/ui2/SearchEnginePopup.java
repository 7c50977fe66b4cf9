/*
 * Shows a popup list of five search engines with a check mark on the selected one. Tapping a row
 * stores that engine's name, moves the check, reports the name to the listener and closes the
 * popup. selectedEngine is the state shared by the constructor, updateCheckedIcons and onClick,
 * and it holds display names that must match the switch cases exactly.
 */
package app.browser.ui2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import one.browser.video.downloader.web.navigation.R;

import app.dragselect.StringConsumer;

public final class SearchEnginePopup extends PopupWindow implements View.OnClickListener {
    /**
     * Receives the chosen engine name. It may be null, in which case a choice only closes the
     * popup.
     */
    public StringConsumer listener;
    public ImageView yandexCheck;
    public ImageView googleCheck;
    public ImageView bingCheck;
    public ImageView duckCheck;
    public ImageView yahooCheck;
    /**
     * Display name of the engine shown as selected; a value that matches no case leaves every
     * check hidden.
     */
    public String selectedEngine;

    public SearchEnginePopup(Context context, String engine) {
        super(context);
        // With a null context the constructor stops here, so no content view is set and the check
        // views stay null.
        if (context == null) {
            return;
        }

        this.selectedEngine = engine;
        View layout = LayoutInflater.from(context).inflate(R.layout.view_search_engine_list_popup_window, null);
        this.setContentView(layout);
        
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        // Making the popup focusable and touchable outside, with a background drawable, lets a tap
        // outside it or the back key dismiss it.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());

        duckCheck = layout.findViewById(R.id.img_duck_search_engine_checked);
        googleCheck = layout.findViewById(R.id.img_google_search_engine_checked);
        bingCheck = layout.findViewById(R.id.img_bing_search_engine_checked);
        yahooCheck = layout.findViewById(R.id.img_yahoo_search_engine_checked);
        yandexCheck = layout.findViewById(R.id.img_yandex_search_engine_checked);

        layout.findViewById(R.id.rl_duck).setOnClickListener(this);
        layout.findViewById(R.id.rl_google).setOnClickListener(this);
        layout.findViewById(R.id.rl_bing).setOnClickListener(this);
        layout.findViewById(R.id.rl_yahoo).setOnClickListener(this);
        layout.findViewById(R.id.rl_yandex).setOnClickListener(this);

        // The first check mark reflects the engine passed in. A null engine throws here, because a
        // switch on a null String throws NullPointerException.
        updateCheckedIcons();
    }

    public final void updateCheckedIcons() {
        // All checks are hidden first, so at most one is visible after the switch.
        duckCheck.setVisibility(View.GONE);
        googleCheck.setVisibility(View.GONE);
        bingCheck.setVisibility(View.GONE);
        yahooCheck.setVisibility(View.GONE);
        yandexCheck.setVisibility(View.GONE);

        switch (selectedEngine) {
            case "DuckDuckGo":
                duckCheck.setVisibility(View.VISIBLE);
                break;
            case "Google":
                googleCheck.setVisibility(View.VISIBLE);
                break;
            case "Microsoft Bing":
                bingCheck.setVisibility(View.VISIBLE);
                break;
            case "Yahoo":
                yahooCheck.setVisibility(View.VISIBLE);
                break;
            case "Yandex":
                yandexCheck.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // A view with none of the five ids keeps the previous name but still notifies the listener
        // and dismisses the popup.
        if (v.getId() == R.id.rl_duck) {
            selectedEngine = "DuckDuckGo";
        } else if (v.getId() == R.id.rl_google) {
            selectedEngine = "Google";
        } else if (v.getId() == R.id.rl_bing) {
            selectedEngine = "Microsoft Bing";
        } else if (v.getId() == R.id.rl_yahoo) {
            selectedEngine = "Yahoo";
        } else if (v.getId() == R.id.rl_yandex) {
            selectedEngine = "Yandex";
        }
        updateCheckedIcons();

        StringConsumer consumer = this.listener;
        if (consumer != null) {
            consumer.accept(selectedEngine);
        }
        dismiss();
    }
}
