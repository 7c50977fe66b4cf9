/*
 * View contract for showing a list of news items or a no-news state, and for exposing its Context.
 */
package app.news.view;

import android.content.Context;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface NewsListView extends MvpView {

    void showNewsList(ArrayList newsItems);

    void showNoNews();

    Context getContext();
}
