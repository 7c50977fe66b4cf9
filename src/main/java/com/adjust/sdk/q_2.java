/*
 * Runs one of three deferred jobs with a target and an argument: 0 hands a listener to a static
 * ActivityHandler method, 1 delivers a camera info snapshot to an observer, and any other value
 * passes a device list to the presenter behind a DeviceSearchTimer.
 */
package com.adjust.sdk;

import camerastate.ObservableState;

import app.player.ui.CastPlayPresenter;

import image.CameraInfoSnapshot;

import java.util.List;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class q_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public q_2(int type, Object target, Object argument) {
        a = type;
        b = target;
        c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.b((ActivityHandler) b, (OnIsEnabledListener) this.c);
                return;
            case 1:
                {
                    // Here b holds the snapshot and c the observer, the reverse of the other
                    // cases, where b is the receiver.
                    CameraInfoSnapshot snapshot = (CameraInfoSnapshot) b;
                    ObservableState.Observer observer = (ObservableState.Observer) this.c;
                    observer.onUpdate(snapshot);
                    return;
                }
            default:
                {
                    CastPlayPresenter.DeviceSearchTimer timer = (CastPlayPresenter.DeviceSearchTimer) b;
                    List devices = (List) this.c;
                    // The list is passed through as received, with no check for null or empty.
                    timer.presenter.updateDeviceList(devices);
                    return;
                }
        }
    }
}
