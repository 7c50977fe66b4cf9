/*
 * Keeps the photo pager's title and presenter in step with the page the user lands on. On each
 * selection it reads the cursor row at that position, passes that row's id to the presenter's
 * removeItem, and shows a one-based "n/total" title; with an empty cursor it closes the activity
 * instead.
 */
package com.sollevik.feature.browser.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import app.view.VaultManager;

public final class DownloadTaskPhotoPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DownloadTaskPhotoViewActivity activity;

    public DownloadTaskPhotoPageChangeListener(DownloadTaskPhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 获取当前Activity
        final DownloadTaskPhotoViewActivity mActivity = activity;

        // 检查适配器中的游标计数是否小于等于0
        if (mActivity.adapter.cursor.getCount() <= 0) {
            mActivity.finish();
        } else {
            // 打印调试信息，显示当前选取的图片位置
            DownloadTaskPhotoViewActivity.LOG.debug("onPageSelected\uff0cposition: " + position);
            // 获取媒体服务管理器实例
            VaultManager mediaServiceManager = mActivity.presenterDelegate.getPresenter();
            // 获取媒体关联的id
            mActivity.adapter.cursor.moveToPosition(position);
            // moveToPosition must run first so that getId reads the selected page's row, not
            // wherever the cursor was last left.
            long mediaAssocId = mActivity.adapter.cursor.getId();
            mediaServiceManager.removeItem(mediaAssocId);
            // 设置标题文字为当前选取的图片位置
            mActivity.titleBar.setTitle((position + 1) + "/" + mActivity.adapter.cursor.getCount());
        }
    }
}
