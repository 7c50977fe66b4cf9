package app.view;

import android.content.Context;
import android.os.Bundle;

import page.PageFragment;

import app.mvp.MvpView;

/**
 * View contract for folder navigation. openPage hands over a fragment with its arguments and a
 * resource id.
 */
public interface FolderView extends MvpView {

    void openPage(
            final PageFragment fragment,
            final Bundle args,
            final int resId
    );

    void onBackRequested();

    void dismissFolder();

    Context getContext();

    void showFolderName(final String name);
}
