package com.ironsource;

import com.belrovio.mireria.ui.view.SuctionStarsView;

/**
 * Holder of the program's own code, built as {@code new F_2(target, n)}: run() switches on n.
 * Case 13: posted by app.mireria.listeners.ViewPostRunnable to a JunkCleaningView's stars view,
 * it starts the stars' suction animation (onDraw keeps redrawing while animating is set).
 * Cases 14, 16 and 22 (DispatchListener, TimedTask, MainWeatherCallback) are not written yet.
 */
public final class F_2 implements Runnable {
    public final Object target;
    public final int kind;

    public F_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                SuctionStarsView starsView = (SuctionStarsView) target;
                starsView.animating = true;
                starsView.invalidate();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
