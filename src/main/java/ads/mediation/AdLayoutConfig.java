package ads.mediation;

import androidx.annotation.LayoutRes;

import one.browser.video.downloader.web.navigation.R;

/**
 * The layout that a native ad is drawn into, and the ids of the views in it that the ad networks
 * fill. Every native ad layout of the app uses the same view ids, so only the layout differs.
 */
public class AdLayoutConfig {
    @LayoutRes
    public final int layoutId;
    public final int titleViewId = R.id.tv_title;
    public final int bodyViewId = R.id.tv_body;
    public final int iconViewId = R.id.iv_icon;
    public final int mediaContentViewId = R.id.v_mediaViewContainer;
    public final int optionsViewId = R.id.v_options;
    public final int callToActionViewId = R.id.btn_cta;

    public AdLayoutConfig(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    /** The same layout id, under the name some presenters use. */
    public final int getLayoutResId() {
        return layoutId;
    }
}
