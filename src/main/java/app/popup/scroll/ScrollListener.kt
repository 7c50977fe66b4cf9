/*
 * Keeps an anchored popup's two arrow views matched to the side of the anchor the popup sits on,
 * each time the view tree scrolls. It returns early when a_2.b reports true for b_2, when the
 * controller's b reference is empty, or when the popup is missing or not showing. A throwable is
 * handed to a_2.a instead of propagating.
 */
package app.popup.scroll

import C7.a_2
import H7.b_2
import android.view.View
import android.view.ViewTreeObserver

class ScrollListener(@JvmField val arrowVisibilityAdjuster: b_2) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val anchoredPopupController = arrowVisibilityAdjuster
        if (a_2.b(b_2::class.java)) {
            return
        }
        try {
            if (anchoredPopupController.b.get() == null) {
                return
            }
            val popupWindow = anchoredPopupController.e
            if (popupWindow == null || !popupWindow.isShowing) {
                return
            }
            // Above the anchor, arrow a is hidden and arrow b shown; below it, the reverse.
            // INVISIBLE keeps each arrow's layout space.
            if (popupWindow.isAboveAnchor) {
                val arrows = anchoredPopupController.d
                if (arrows != null) {
                    arrows.a.visibility = View.INVISIBLE
                    arrows.b.visibility = View.VISIBLE
                }
            } else {
                val arrows2 = anchoredPopupController.d
                if (arrows2 != null) {
                    arrows2.a.visibility = View.VISIBLE
                    arrows2.b.visibility = View.INVISIBLE
                }
            }
        } catch (th: Throwable) {
            a_2.a(b_2::class.java, th)
        }
    }
}
