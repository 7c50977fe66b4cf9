/*
 * Returns the floating player's controls to their small layout when the shrink button is clicked.
 * It hides the player's controls, shows the expand button and hides the shrink button. It then
 * passes every button through the controller's setWidgetSize with Small, whatever size the window
 * view holds: the six given to the constructor and the six read from the controller. The 6 dp
 * margins that the expand listener adds to the end and start buttons are set back to zero.
 */
package app.floating.controls;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

import model.FloatingWindowSize;

import app.util.DensityUtils;

/**
 * 悬浮窗“缩小”按钮点击监听器。
 * 点击后从展开模式切换回缩小模式，并重置控件大小和间距。
 */
public final class ShrinkClickListener implements View.OnClickListener {
    /**
     * The remaining buttons are read from this controller on each click, not stored here.
     */
    public final FloatingVideoWidgetController floatingController;
    public final ImageButton expandButton;
    public final ImageButton shrinkButton;
    public final ImageButton startButton;
    public final ImageButton endButton;
    public final ImageButton leftButton;
    public final ImageButton rightButton;



    public ShrinkClickListener(FloatingVideoWidgetController floatingController,
                               ImageButton expandButton, ImageButton shrinkButton,
                               ImageButton startButton, ImageButton endButton,
                               ImageButton leftButton, ImageButton rightButton) {
        this.floatingController = floatingController;
        this.expandButton = expandButton;
        this.shrinkButton = shrinkButton;
        this.startButton = startButton;
        this.endButton = endButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;

    }

    @Override
    public void onClick(View v) {
        // host must be set, as FloatingWindowView does when it builds the player.
        FloatingVideoPlayer presenter = floatingController.host.outer;
        FloatingWindowSize windowSize = floatingController.windowView.windowSize;
        presenter.setControlsVisible(false);
        expandButton.setVisibility(View.VISIBLE);
        shrinkButton.setVisibility(View.GONE);

        // Every widget is sized as Small whatever size the window view holds; the window view's
        // own size field is not changed here.
        windowSize =  FloatingWindowSize.Small;
        floatingController.setWidgetSize(startButton, windowSize);
        floatingController.setWidgetSize(floatingController.nextButton, windowSize);
        floatingController.setWidgetSize(floatingController.previousButton, windowSize);
        floatingController.setWidgetSize(endButton, windowSize);
        floatingController.setWidgetSize(floatingController.playButton, windowSize);
        floatingController.setWidgetSize(floatingController.pauseButton, windowSize);


        floatingController.setWidgetSize(leftButton, windowSize);
        floatingController.setWidgetSize(rightButton, windowSize);

        floatingController.setWidgetSize(expandButton, windowSize);
        floatingController.setWidgetSize(shrinkButton, windowSize);
        floatingController.setWidgetSize(floatingController.unmutedButton, windowSize);
        floatingController.setWidgetSize(floatingController.mutedButton, windowSize);
        // Zero dp converts to zero pixels, removing the margins the expand listener set on these
        // RelativeLayout children.
        RelativeLayout.LayoutParams endLayoutParams = (RelativeLayout.LayoutParams) endButton.getLayoutParams();
        endLayoutParams.setMarginEnd(DensityUtils.dpToPx(0f));
        RelativeLayout.LayoutParams startLayoutParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
        startLayoutParams.setMarginStart(DensityUtils.dpToPx(0f));



    }
}
