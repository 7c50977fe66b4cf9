/*
 * Watches a ViewGroup through an invisible child view and passes background-color changes and
 * window-inset animation events on to registered InsetsListeners. The constructor records the
 * group's starting background color, builds the overlay view, attaches an OverlayInsetsListener
 * and an animation callback to it, and then adds it as the group's first child so that it receives
 * insets and configuration callbacks. For each running animation, the animation callback records
 * which edges move, and on each progress frame it builds a per-edge fraction before notifying
 * listeners. Every notification walks the shared listener list from last to first.
 */
package browser.ui;

import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import io.bidmachine.ads.networks.mraid.OverlayInsetsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsTracker {
    public Insets currentState = Insets.NONE;
    public Insets pendingState = Insets.NONE;
    public final View overlayView;
    public int backgroundColor;
    public final ArrayList<InsetsListener> listeners = new ArrayList<>();

    public InsetsTracker(final ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        // Only a ColorDrawable background has a readable color; any other drawable, or no
        // background, counts as 0, so a change between two non-color backgrounds is never
        // reported.
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        View view = new View(viewGroup.getContext()) {
            @Override // android.view.View
            public final void onConfigurationChanged(Configuration configuration) {
                ArrayList<InsetsListener> arrayList = InsetsTracker.this.listeners;
                Drawable background2 = viewGroup.getBackground();
                int color = background2 instanceof ColorDrawable ? ((ColorDrawable) background2).getColor() : 0;
                // Listeners hear onBackgroundChanged only when the color differs from the stored
                // one, and the stored value is updated first, so a listener that reads
                // backgroundColor sees the new color.
                if (InsetsTracker.this.backgroundColor != color) {
                    InsetsTracker.this.backgroundColor = color;
                    // Walking backwards lets a listener remove itself during the callback without
                    // the loop skipping the remaining listeners.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        arrayList.get(size).onBackgroundChanged();
                    }
                }
            }
        };
        this.overlayView = view;
        // The view draws nothing; it is there only to receive insets, animation and configuration
        // callbacks.
        view.setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(view, new OverlayInsetsListener(this));
        // onPrepare, onStart and onEnd act only on animations whose type mask overlaps 519;
        // onProgress ignores any animation that has no recorded entry.
        ViewCompat.setWindowInsetsAnimationCallback(view, new WindowInsetsAnimationCompat.Callback(0) {
            // Which edges (bit 1 left, 2 top, 4 right, 8 bottom) change during each animation
            public final HashMap<WindowInsetsAnimationCompat, Integer> changes = new HashMap<>();

            @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
            public final void onEnd(WindowInsetsAnimationCompat insetsAnimationCompat) {
                ArrayList arrayList = listeners;
                if ((insetsAnimationCompat.getTypeMask() & 519) != 0) {
                    // The entry is removed when the animation ends, so the map holds only
                    // animations still in progress.
                    this.changes.remove(insetsAnimationCompat);
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        ((InsetsListener) arrayList.get(size)).onInsetsEnd();
                    }
                }
            }

            @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
            public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat insetsAnimationCompat, WindowInsetsAnimationCompat.BoundsCompat bounds) {
                // Upper and lower bounds are compared edge by edge: bounds that differ only at the
                // bottom give 8, and bounds that differ at the top and bottom give 2 | 8 = 10.
                if ((insetsAnimationCompat.getTypeMask() & 519) != 0) {
                    Insets viewInsets2 = bounds.getUpperBound();
                    Insets viewInsets = bounds.getLowerBound();
                    int i = 0;
                    if (viewInsets2.left != viewInsets.left) {
                        i = 1;
                    }
                    if (viewInsets2.top != viewInsets.top) {
                        i |= 2;
                    }
                    if (viewInsets2.right != viewInsets.right) {
                        i |= 4;
                    }
                    if (viewInsets2.bottom != viewInsets.bottom) {
                        i |= 8;
                    }
                    this.changes.put(insetsAnimationCompat, i);
                }
                return bounds;
            }

            @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
            public final void onPrepare(WindowInsetsAnimationCompat insetsAnimationCompat) {
                ArrayList arrayList = listeners;
                if ((insetsAnimationCompat.getTypeMask() & 519) != 0) {
                    // Any stale entry for the same animation object is dropped here, before
                    // onStart records a fresh mask.
                    this.changes.remove(insetsAnimationCompat);
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        ((InsetsListener) arrayList.get(size)).onInsetsStart();
                    }
                }
            }

            @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
            public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List<WindowInsetsAnimationCompat> list) {
                ArrayList arrayList = listeners;
                // Each edge starts at 1.0, and an edge set in a running animation's mask takes
                // that animation's fraction instead; one animation with mask 8 at fraction 0.25
                // gives left, top and right 1.0 and bottom 0.25. Because the list is walked from
                // the end, an earlier animation overrides a later one on the same edge.
                RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
                for (int size = list.size() - 1; size >= 0; size--) {
                    WindowInsetsAnimationCompat insetsAnimationCompat = list.get(size);
                    Integer num = this.changes.get(insetsAnimationCompat);
                    if (num != null) {
                        int intValue = num.intValue();
                        float fraction = insetsAnimationCompat.getFraction();
                        if ((intValue & 1) != 0) {
                            rectF.left = fraction;
                        }
                        if ((intValue & 2) != 0) {
                            rectF.top = fraction;
                        }
                        if ((intValue & 4) != 0) {
                            rectF.right = fraction;
                        }
                        if ((intValue & 8) != 0) {
                            rectF.bottom = fraction;
                        }
                    }
                }
                Insets.max(windowInsetsCompat.getInsets(519), windowInsetsCompat.getInsets(64));
                for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                    ((InsetsListener) arrayList.get(size2)).onInsetsApplied();
                }
                return windowInsetsCompat;
            }
        });
        // Added as the group's first child; UiTask with type 0 detaches it again.
        viewGroup.addView(view, 0);
    }

    /**
     * For a tracked animation, onInsetsStart, onInsetsApplied and onInsetsEnd follow its prepare,
     * progress and end phases in that order.
     */
    public interface InsetsListener {
        void onBackgroundChanged();

        void onInsetsApplied();

        void onInsetsEnd();

        void onInsetsStart();

        void onStateChanged(Insets viewInsets, Insets viewInsets2);
    }
}
