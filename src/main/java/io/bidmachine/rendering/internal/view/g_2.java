/*
 * Runs one of several deferred tasks on a target object, chosen by an action index fixed at
 * construction. Actions 0 to 3 clear a view's children, release an activity contract from a
 * future, or call static handlers on an end card view or a b_2. Any other action reopens a camera.
 * The target's runtime type must match the action, or the cast throws ClassCastException.
 */
package io.bidmachine.rendering.internal.view;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import camera.CameraController;

import concurrent.ResultFuture;

import contract.ActivityContract;

import app.lifecycle2.Logger2;

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

import util.Preconditions;

public final class g_2 implements Runnable {

    public final Object b;

    public final int a;

    public g_2(Object target, int action) {
        this.a = action;
        this.b = target;
    }

    // Runs the task selected by the action index given at construction.
    @Override
    public final void run() {
            switch (this.a) {
                case 0:
                    ((f_2)this.b).removeAllViews();
                    break;

                case 1:
                    ResultFuture future = (ResultFuture)this.b;
                    Logger2 logger = FindByPicActivity.LOG;

                    // Any exception from obtaining the result or from release is logged and
                    // swallowed, so the runnable never fails on this path.
                    try {
                        ((ActivityContract)future.get()).release();
                    } catch (Exception e) {
                        FindByPicActivity.LOG.d(null, e);
                    }
                break;

                case 2:
                    HyBidEndCardView.e((HyBidEndCardView)this.b);
                    break;

                case 3:
                    com.inmobi.media.b_2.b((com.inmobi.media.b_2)this.b);
                break;

            default:

                // Every action other than 0 to 3 treats the target as a camera reopen task.
                CameraController.StateCallback.ReopenTask task = (CameraController.StateCallback.ReopenTask)this.b;
                // A cancelled task does nothing. Otherwise, the controller's REOPENING state is
                // checked before it is opened again, forced or not depending on shouldForceOpen.
                if (!task.cancelled) {
                    boolean reopening = task.parent.controller.state == CameraController.State.REOPENING;
                    Preconditions.checkState(null, reopening);
                    if (task.parent.shouldForceOpen()) {
                        task.parent.controller.forceOpen(true);
                    } else {
                        task.parent.controller.open(true);
                    }
                }
            }
    }
}
