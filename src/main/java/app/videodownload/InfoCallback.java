package app.videodownload;

import task.VideoTaskItem;

/** Files an item that handleInfo passed on into its downloader's infoMap, under its url. */
public final class InfoCallback {
    public final CallbackHolder.DownloadHolder holder;

    public InfoCallback(CallbackHolder.DownloadHolder holder) {
        this.holder = holder;
    }

    public void onInfo(VideoTaskItem info) {
        holder.outer.infoMap.put(info.url, info);
    }
}
