/*
 * View contract under MvpView that takes TabInfo news items, a titled count, and loading, empty,
 * hide, refresh and finish signals, and exposes a Context.
 */
package app.download.view;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

import downloadmodel.TabInfo;
import app.mvp.MvpView;

public interface NewsView extends MvpView {


    Context getContext();

    void showNewsItem(TabInfo itemHolder);

    void showNewsTitle(int count, String title);

    /**
     * Delivers a raw item list with an id, a flag and an android.os.Message in one call.
     */
    void handleNewsMessage(ArrayList items, long id, boolean flag, Message message);

    void showNewsLoading();

    void showNewsEmpty();

    void hideNews();

    void refreshNews();

    void finishNews();
}
