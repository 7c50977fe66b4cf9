/*
 * Resizes the floating player's controls when the expand button is clicked, using the size
 * currently stored on the controller's window view. The listener hides the player's controls and
 * swaps the expand button for the shrink button only when that size is Large. It then passes every
 * button through the controller's setWidgetSize with that size: the six it was given and the six
 * it reads from the controller. Finally it sets a 6 dp end margin on the end button and a 6 dp
 * start margin on the start button.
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
 * 悬浮窗“展开”按钮点击监听器。
 * 点击后按悬浮窗当前大小调整各控件尺寸与间距；大窗口时显示“缩小”按钮。
 */
public final class ExpandClickListener implements View.OnClickListener {
    /**
     * Shared controller; its host, window view and remaining buttons are read on each click, not
     * at construction.
     */
    public final FloatingVideoWidgetController floatingController;
    public final ImageButton expandButton;
    public final ImageButton shrinkButton;
    public final ImageButton startButton;
    public final ImageButton endButton;
    public final ImageButton leftButton;
    public final ImageButton rightButton;


    public ExpandClickListener(FloatingVideoWidgetController floatingController,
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
        // For any other size the expand and shrink buttons keep their current visibility; only
        // their sizes change.
        if(windowSize == FloatingWindowSize.Large) {
            expandButton.setVisibility(View.GONE);
            shrinkButton.setVisibility(View.VISIBLE);
        }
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
        // Both casts assume these buttons sit in a RelativeLayout; DensityUtils turns 6 dp into
        // pixels for the current screen density.
        RelativeLayout.LayoutParams endLayoutParams = (RelativeLayout.LayoutParams) endButton.getLayoutParams();
        endLayoutParams.setMarginEnd(DensityUtils.dpToPx(6f));
        RelativeLayout.LayoutParams startLayoutParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
        startLayoutParams.setMarginStart(DensityUtils.dpToPx(6f));

    }
}
