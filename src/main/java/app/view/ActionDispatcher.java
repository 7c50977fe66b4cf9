/*
 * Declares the calls a Presenter-based handler implements to receive display data: ranges, dates,
 * modes, flags, labels, text pairs and thumbnails, plus objects such as ShortcutItem,
 * DownloadController and GeoRequestParamInfo. It also has keyboard, clearing and position
 * commands. isValid is its only method that returns a result; every other call is one-way.
 */
package app.view;

import android.graphics.Bitmap;

import app.download.tasks.DownloadController;

import shortcutmodel.ShortcutItem;

import weather.GeoRequestParamInfo;

import app.mvp2.Presenter;

public interface ActionDispatcher extends Presenter {

    void showRange(final int start, final int limit, final String from);

    void setDate(final long date, final String startDate);

    void setMode(final int queryType);

    /**
     * Three booleans in a fixed order, so callers must keep to first, second, proxy, since the
     * compiler cannot catch a swap.
     */
    void setFlags(final boolean first, final boolean second, final boolean proxy);

    void showNote(final long date, final String bandwidthRestriction);

    void showHint(final String tag);

    void showFormat(final ShortcutItem actionInfo);

    void showEntry(final int position, final String fileName, final String tag);

    void showLabel(final String label);

    void showPair(final String name, final String date);

    void showMessagePair(final String senderName, final String message);

    void hideKeyboard();

    boolean isValid(final String email);

    void clear();

    void showStyle(final ShortcutItem info);

    void showEmptyState();

    void showNameText(final String nameText);

    void setThumbnail(final long size, final Bitmap thumbnail);

    void showItemWith(final DownloadController info, final String userId);

    void showSummary(final String taskData);

    void showDetail(final String taskId, final String receivedTime);

    void showCaption(final String scheme);

    void showSource(final GeoRequestParamInfo weatherArg);

    void setPosition(final int position);
}
