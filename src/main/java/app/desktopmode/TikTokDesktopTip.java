/*
 * Decides whether to offer the TikTok or Douyin desktop-mode tip. It reads the page URL from the
 * fragment's web view and the desktop flag from the fragment's DesktopTipChecker state. The owner
 * field has to be assigned before shouldShowTikTokTip is called.
 */
package app.desktopmode;

import app.download.ui.WebBrowserTabFragment.TikTokTipState;

import app.lifecycle2.Logger2;

import app.file2.UrlUtils;

public final class TikTokDesktopTip {

    public TikTokTipState owner;

    public static final Logger2 LOG = Logger2.create(TikTokDesktopTip.class);

    /**
     * Whether it should show the TikTok desktop mode tip.
     *
     * @return true: it should show tikTok tip; false: not show.
     */
    public final boolean shouldShowTikTokTip() {
        String url = null;
        if (this.owner.fragment.webView != null) {
            url = this.owner.fragment.webView.getUrl();
        }
        final boolean isDesktopMode = this.owner.fragment.desktopTipChecker.state.isInDesktopMode();
        LOG.info("mIsInDesktopMode: " + isDesktopMode);

        if (isDesktopMode || url == null) {
            return false;
        }

        String host = UrlUtils.getHost(url);
        // Only these two exact hosts pass, ignoring case, so a URL on m.tiktok.com returns false.
        if (host == null || !(host.equalsIgnoreCase("www.tiktok.com") || host.equalsIgnoreCase("www.douyin.com"))) {
            LOG.info("No host or host is not tiktok/douyin. Host: " + host);
            return false;
        }

        if (url.toLowerCase().contains("tiktok.com/@".toLowerCase()) || url.toLowerCase().contains("douyin.com/share".toLowerCase())) {
            LOG.info("from share url. do not show tips.");
            return false;
        }

        return true;
    }
}
