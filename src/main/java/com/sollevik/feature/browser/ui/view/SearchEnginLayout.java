/*
 * Search bar view that inflates its layout into itself, binds the engine, fold, incognito and scan
 * icons, and shows the icon for the stored search engine. The engine name is read from
 * BrowserPrefs under "search_engine", with "Google" as the fallback, and updateSearchEngineIcon
 * maps that name to a drawable. Tapping the engine icon or the fold icon opens a dropdown popup
 * that is created once and then reused. The owning view assigns engineChangeListener.
 */
package com.sollevik.feature.browser.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.browser.ui2.SearchEnginePopup;
import app.browser.ui2.SearchEngineCloseClickListener;
import app.dragselect.ActionCallback;
import app.prefs.BrowserPrefs;
import app.util.DensityUtils;

import app.listeners3.DialogDismissClickListener;

import one.browser.video.downloader.web.navigation.R;

import search.EngineSelectListener;

public class SearchEnginLayout extends ConstraintLayout {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_FLAG = 0;


    //顶部搜索栏
    public final RelativeLayout searchLayout;
    //搜索框左侧图标
    public final ImageView searchEnginIcon;
    //右侧展开图标
    public final ImageView foldIcon;
    //无痕模式图标
    public final ImageView incognitoIcon;
    //二维码扫描图标
    public final ImageView scanIcon;

    /**
     * Null until the first showSearchEnginPopup call, which builds it with the engine name current
     * at that moment; later calls reuse the same instance.
     */
    public SearchEnginePopup searchEnginePopup;

    /**
     * Last engine name read from preferences; each updateSearchEngineIcon call overwrites it.
     */
    public String searchEngine;

    //监听搜索引擎变化
    public ActionCallback engineChangeListener;

    public SearchEnginLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflate = LayoutInflater.from(context);
        View rootView = inflate.inflate(R.layout.view_search_engin_layout, this);

        searchLayout = rootView.findViewById(R.id.rl_search_view);
        searchEnginIcon = rootView.findViewById(R.id.img_search_engin);
        foldIcon = rootView.findViewById(R.id.img_fold);
        incognitoIcon = rootView.findViewById(R.id.incognito_iv);
        scanIcon = rootView.findViewById(R.id.iv_scan);

        //搜索引擎初始化
        searchEngine = BrowserPrefs.prefs.getString(context, "search_engine", "Google");
        // Must run after the icon fields are bound, because it calls setImageResource on
        // searchEnginIcon; it reads the preference again itself.
        updateSearchEngineIcon();

        searchEnginIcon.setOnClickListener(v -> showSearchEnginPopup());
        foldIcon.setOnClickListener(v -> showSearchEnginPopup());
        //点击搜索框
        searchLayout.setOnClickListener(new SearchEngineCloseClickListener(this));
        //点击二维码
        scanIcon.setOnClickListener(new DialogDismissClickListener(this, 1));
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * 显示搜索引擎弹窗
     */
    public final void showSearchEnginPopup(){
        // 弹窗未创建时先创建
        if (searchEnginePopup == null) {
            searchEnginePopup = new SearchEnginePopup(getContext(),searchEngine);
            searchEnginePopup.listener = new EngineSelectListener(this);
        }
        // Every call anchors the popup to searchLayout, whether or not the popup was just created,
        // with offsets of -16 and -8 passed through DensityUtils.dpToPx.
        searchEnginePopup.showAsDropDown(searchLayout,DensityUtils.dpToPx(-16.0f),DensityUtils.dpToPx(-8.0f));
    }

    /**
     * 更新搜索引擎选择变化后图标
     */
    public final void updateSearchEngineIcon(){
        Context context = getContext();
        // Callers must store a new choice in preferences before calling this, because the icon
        // follows the stored value and not the current field value.
        searchEngine = BrowserPrefs.prefs.getString(context, "search_engine", "Google");
        switch (searchEngine){
            case "Yandex":
                searchEnginIcon.setImageResource(R.drawable.ic_vector_search_yandex);
                break;
            case "DuckDuckGo":
                searchEnginIcon.setImageResource(R.drawable.ic_search_engin_duck);
                break;
            case "Yahoo":
                searchEnginIcon.setImageResource(R.drawable.ic_search_engin_yahoo);
                break;
            case "Microsoft Bing":
                searchEnginIcon.setImageResource(R.drawable.ic_search_engin_bing);
                break;
            // Any name not matched above shows the Google icon, including "Google" itself and
            // unlisted values such as "Bing".
            default:
                searchEnginIcon.setImageResource(R.drawable.ic_search_engin_google);
                break;
        }
    }

    /**
     * Shows the incognito icon when the flag is true and sets it to GONE otherwise, so it takes no
     * layout space.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            incognitoIcon.setVisibility(VISIBLE);
        }else {
            incognitoIcon.setVisibility(GONE);
        }
    }
}
