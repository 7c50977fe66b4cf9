/*
 * MvpView contract for showing a raw list of thumbnail paths and their count, and for exposing a
 * Context.
 */
package views.contract;

import android.content.Context;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface ThumbnailView extends MvpView {
    void showThumbnails(ArrayList paths);
    void showThumbnailCount(int count);
    Context getContext();
}
