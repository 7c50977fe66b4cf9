/*
 * MvpView that reports an integer progress value and a raw ArrayList of results, and gives access
 * to a Context.
 */
package app.view2;

import android.content.Context;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface ProgressView extends MvpView {
    void showProgress(int val);
    void showResults(ArrayList results);
    Context getContext();
}
