/*
 * Builds and drives a download banner inside an existing root view. The constructor styles the
 * title label and close button, inflates an action icon into the right-hand container, and leaves
 * the root hidden until show() is called. updateCountText writes the download count into the label
 * and flips the action icon between an unchecked and a checked variant once the count reaches a
 * limit. bindActionIcon swaps the icon, its long-press hint and its click handler together. show()
 * and hide() fade the root over 200 ms.
 */
package app.download5;

import app.callback2.DispatchAdapter;
import app.dialog.click.ActionClickListener;
import app.dispatch4.ClickDispatcher;
import app.util.DensityUtils;
import app.ui.ClickDispatcher2;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class DownloadBannerView
{
    /**
     * True when the last updateCountText saw count >= limit; it records which icon variant is
     * bound, so bindActionIcon reruns only when the state flips.
     */
    public boolean expanded;
    public BannerListener listener;
    public final BannerViews views;
    
    public DownloadBannerView(final Context context, final View root) {
        this.expanded = false;
        this.views = new BannerViews();
        this.views.root = root;
        root.setBackground(AppCompatResources.getDrawable(context, R.color.play_video_tips_link));
        final TextView label = (TextView)root.findViewById(R.id.th_tv_title);
        this.views.label = label;
        this.views.label.setEllipsize(TextUtils.TruncateAt.END);
        this.views.label.setTextColor(ContextCompat.getColor(context, R.color.text_style_text));
        this.views.label.getPaint().setFakeBoldText(true);
        this.views.label.setVisibility(View.VISIBLE);
        final ImageView closeButton = (ImageView)root.findViewById(R.id.close_button);
        this.views.closeButton = closeButton;
        this.views.closeButton.setVisibility(View.VISIBLE);
        this.views.closeButton.setImageResource(R.drawable.ic_banner_close);
        this.views.closeButton.setOnClickListener(new ClickDispatcher(this, 21));
        final LinearLayout rightContainer = (LinearLayout)root.findViewById(R.id.linear_layout);
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // wrap-content params with a 10 dp end margin below decide its size inside the right
        // container.
        final View container = View.inflate(context, R.layout.view_download_banner, (ViewGroup)null);
        this.views.actionIcon = (ImageView)container.findViewById(R.id.action_icon);
        // Hides one child of the inflated layout (8 is View.GONE), leaving the action icon as its
        // visible part.
        container.findViewById(2131363374).setVisibility(8);
        // Starts with the unchecked variant, which matches expanded being false.
        this.bindActionIcon(context, this.views.actionIcon, false);
        final LinearLayout.LayoutParams actionLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionLp.setMarginEnd(DensityUtils.dpToPx(context, 10.0f));
        rightContainer.addView(container, (ViewGroup.LayoutParams)actionLp);
        // The banner starts hidden, and show() is the only method here that makes it visible.
        this.views.root.setVisibility(View.GONE);
    }
    
    public final void hide() {
        final View root = this.views.root;
        root.setAlpha(1.0f);
        // Fades from fully opaque to transparent over 200 ms, and the mode-0 listener sets the
        // view GONE when the animation ends.
        root.animate().alpha(0.0f).setDuration(200L).setListener((Animator.AnimatorListener)new HideOnAnimationEndListener(root, 0));
        this.views.root.setVisibility(View.GONE);
    }
    
    public final void show() {
        final View root = this.views.root;
        // Alpha is reset to 0 before the view is made visible, so the fade-in always starts from
        // transparent. The null listener clears the one hide() left on the reused view animator,
        // so this fade's end does not hide the view.
        root.setAlpha(0.0f);
        root.setVisibility(View.VISIBLE);
        root.animate().alpha(1.0f).setDuration(200L).setListener((Animator.AnimatorListener)null);
    }
    
    /**
     * Each call replaces the icon, the long-click toast and the click handler together. False
     * binds the unchecked icon, the "select all" hint and ClickDispatcher2 tag 26; true binds the
     * checked icon, the banner hint and ActionClickListener tag 29.
     */
    public final void bindActionIcon(final Context context, final ImageView imageView, final boolean b) {
        if (!b) {
            imageView.setImageResource(R.drawable.ic_select_all_unchecked);
            imageView.setOnLongClickListener((View.OnLongClickListener)new ToastLongClickListener(context, context.getString(R.string.select_all)));
            imageView.setOnClickListener((View.OnClickListener)new ClickDispatcher2(this, 26));
        }
        else {
            imageView.setImageResource(R.drawable.ic_select_all_checked);
            imageView.setOnLongClickListener((View.OnLongClickListener)new ToastLongClickListener(context, context.getString(R.string.download_banner_hint)));
            imageView.setOnClickListener((View.OnClickListener)new ActionClickListener(this, 29));
        }
    }
    
    /**
     * Example: with limit 5, a count of 3 only updates the text. A count of 5 flips expanded to
     * true and binds the checked icon. A later count of 4 flips it back to unchecked.
     */
    public final void updateCountText(final int limit, final int count, final Context context) {
        this.views.label.setText((CharSequence)context.getString(R.string.downloads_count, new Object[] { DispatchAdapter.prependNumber(count, "") }));
        final boolean b = count >= limit;
        if (this.expanded != b) {
            this.expanded = b;
            this.bindActionIcon(context, this.views.actionIcon, b);
        }
    }
    
    /**
     * Holds the view references that the constructor looks up or inflates.
     */
    public static final class BannerViews
    {
        public View root;
        public ImageView closeButton;
        public ImageView actionIcon;
        public TextView label;
    }
    
    public interface BannerListener
    {
        void onActionClicked();
        
        void onCloseClicked();
        
        void onOpenClicked();
    }
}
