/*
 * Runs one of three actions chosen by the kind a. Kind 0 passes the string c and the handler b to
 * ActivityHandler.o. Kind 1 applies a list of changes to a camera session and then releases the
 * session lock. Any other kind reloads both tab lists from the database under the write lock, then
 * schedules pending removes and posts the callback to the main handler.
 */
package com.adjust.sdk;

import com.facebook.internal.p_2;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

import app.download2.TabController;
import camera.CameraSession;
import camera.SessionLock;
import app.db.tables.TabDao;

public final class h_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public h_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                ActivityHandler handler = (ActivityHandler) this.b;
                String s = (String) this.c;
                ActivityHandler.o(s, handler);
                break;
            }
            case 1: {
                CameraSession session = (CameraSession) this.b;
                ArrayList e = (ArrayList) this.c;
                SessionLock sessionLock = session.sessionLock;
                // The finally block releases the session lock whether applyChanges returns or
                // throws.
                try {
                    session.applyChanges(e);
                    return;
                } finally {
                    sessionLock.release();
                }
            }
            default: {
                TabController manager = (TabController) this.b;
                p_2 callback = (p_2) this.c;
                ArrayList incognitoTabs = manager.incognitoTabs;
                TabDao dao = manager.tabDatabase;
                ArrayList normalTabs = manager.normalTabs;
                Lock lock = manager.writeLock;
                // Clearing and refilling both lists, and clearing the pending set, happen as one
                // step under the write lock.
                lock.lock();
                try {
                    TabController.log.debug("onInitialized");
                    normalTabs.clear();
                    normalTabs.addAll(dao.getTabsByIncognito(false));
                    incognitoTabs.clear();
                    incognitoTabs.addAll(dao.getTabsByIncognito(true));
                    manager.pendingTabs.clear();
                } finally {
                    lock.unlock();
                }
                // The removes are scheduled and the callback is posted only after the lock is
                // released, so neither starts while the lists are being replaced.
                manager.scheduleApplyPendingRemoves();
                manager.mainHandler.post(callback);
            }
        }

    }
}
