package com.sollevik.feature.browser.ui.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.browser.task.ScanResultListener;
import app.media3.MediaFileManager;
import app.mvp2.BasePresenter;
import app.download.view.CounterView;
import app.download.view.ItemGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageOrVideoBrowserPresenter extends BasePresenter<ItemGridView> implements CounterView {

    /**
     * 0 means loadMedia has not run yet. Until then, scan-end events do not trigger a reload.
     */
    public int lastRequestedType;

    /**
     * Subscribing to the event {@link MediaFileManager.ScanEndEvent}
     *
     * The subscriber method is only called on the UI thread.
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilePathDataUpdate(MediaFileManager.ScanEndEvent scanEnd) {
        if (this.lastRequestedType != 0) {
            loadMedia(lastRequestedType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadMedia(int types) {
        ItemGridView v = this.view;
        if (v == null || v.getContext() == null) {
            return;
        }
        // Stored before scanning, so a later ScanEndEvent repeats the same type.
        this.lastRequestedType = types;
        MediaFileManager.getInstance().scan(false, new ScanResultListener(this, types));
    }

    @FunctionalInterface
    public interface PathFilter {
        boolean matches(String path);
    }
}
