/*
 * View contract for showing top news as a list or as a banner, showing a no-news state, and
 * exposing its Context.
 */
package app.news.view;

import android.content.Context;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface TopNewsListView extends MvpView {

    void showTopNewsList(ArrayList newsArticles);

    void showNoNews();

    Context getContext();

    void showTopNewsBanner(ArrayList newsArticles);
}
