/*
 * Reacts to layout changes in one of two modes chosen by kind. Kind 0 treats the source as a
 * PreviewView and calls its methods only when the view's width or height changed. Any other kind
 * treats the source as an OverlayLayoutHelper, measures the root's padded space against header,
 * start, end and footer views, and switches the helper between compact and normal modes, posting
 * follow-up work to the view.
 */
package app.media.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import com.ironsource.P_2;

import app.tasks5.ActionRunnable;

import app.collections.CollectionUtils2;

import layout.OverlayLayoutHelper;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;

    public final Object source;

    public PreviewLayoutListener(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object source = this.source;
        switch (this.kind) {
            case 0: {
                int ignored = PreviewView.i;
                PreviewView previewView = (PreviewView) source;
                // Only react when the size actually changed
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    previewView.a();
                    CollectionUtils2.checkState();
                    previewView.getDisplay();
                    previewView.getViewPort();
                }
                return;
            }
            default: {
                OverlayLayoutHelper helper = (OverlayLayoutHelper) source;
                View rootView = helper.rootView;
                // Example: root 400 wide with 16 padding each side gives 368; header 300 from
                // widthWithMargins minus padding 20+20 gives 260; start 100 plus end 150 gives
                // 250, so requiredWidth is max(260, 250) = 260 and 368 > 260 passes.
                int availableWidth = rootView.getWidth() - rootView.getPaddingLeft() - rootView.getPaddingRight();
                int availableHeight = rootView.getHeight() - rootView.getPaddingBottom() - rootView.getPaddingTop();
                View headerView = helper.headerView;
                int headerWidth = OverlayLayoutHelper.widthWithMargins(headerView);
                int headerHorizontalPadding;
                if (headerView != null) {
                    int paddingLeft = headerView.getPaddingLeft();
                    headerHorizontalPadding = headerView.getPaddingRight() + paddingLeft;
                } else {
                    headerHorizontalPadding = 0;
                }
                int headerContentWidth = headerWidth - headerHorizontalPadding;
                int headerHeight;
                // A missing header adds nothing: height and vertical padding both become 0.
                if (headerView == null) {
                    headerHeight = 0;
                } else {
                    headerHeight = headerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        // Margins count only when the layout params carry them; plain LayoutParams
                        // contribute height alone.
                        headerHeight += params.topMargin + params.bottomMargin;
                    }
                }
                int headerVerticalPadding;
                if (headerView != null) {
                    int paddingTop = headerView.getPaddingTop();
                    headerVerticalPadding = headerView.getPaddingBottom() + paddingTop;
                } else {
                    headerVerticalPadding = 0;
                }
                int headerContentHeight = headerHeight - headerVerticalPadding;
                int startWidth = OverlayLayoutHelper.widthWithMargins(helper.startView);
                // Header content and the start and end views share one row, so the wider of the
                // two needs decides the width requirement.
                int requiredWidth = Math.max(headerContentWidth, OverlayLayoutHelper.widthWithMargins(helper.endView) + startWidth);
                View footerView = helper.footerView;
                int footerHeight;
                if (footerView == null) {
                    footerHeight = 0;
                } else {
                    footerHeight = footerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        footerHeight += params.topMargin + params.bottomMargin;
                    }
                }
                // Compact mode whenever the content does not fit the available space
                boolean compact;
                // Both comparisons are strict, so an exact fit counts as compact; the footer is
                // counted twice against the height. Example: root height 600, header 60 plus
                // margins 10+10 minus padding 8+8 gives 64, footer 100 gives 264, and 600 > 264
                // stays normal.
                if (availableWidth > requiredWidth && availableHeight > footerHeight * 2 + headerContentHeight) {
                    compact = false;
                } else {
                    compact = true;
                }
                // The mode-change task is posted only on an actual flip, and posting runs it after
                // this layout callback returns instead of changing views mid-layout.
                if (helper.compact != compact) {
                    helper.compact = compact;
                    view.post(new P_2(helper, 13));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // This reads the just-updated mode, so the width task is posted only while in
                // normal mode and only when the width changed.
                if (!helper.compact && widthChanged) {
                    view.post(new ActionRunnable(helper, 9));
                }
                return;
            }
        }
    }
}
