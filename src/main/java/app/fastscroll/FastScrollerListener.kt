package app.fastscroll

import app.download.ui.AllLocalVideoListTabFragment
import com.welvelix.common.ui.fastscroller.FastScroller

/**
 * Tells a FastScroller whether its thumb is wanted; kind picks the owner: 1, the local video list
 * tab, which wants it while its list is longer than the screen.
 */
class FastScrollerListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : FastScroller.Callback {

    override fun hasMoreItems(): Boolean = when (kind) {
        1 -> (target as AllLocalVideoListTabFragment).isListOverflowing
        else -> throw IllegalStateException("unknown kind $kind")
    }
}
