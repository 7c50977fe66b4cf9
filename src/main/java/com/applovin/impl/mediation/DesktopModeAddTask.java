package com.applovin.impl.mediation;

import android.content.ContentValues;

import app.download2.StringLookup;

/**
 * Holder of the program's own code, built as {@code new DesktopModeAddTask(kind, target, argument)}; run()
 * switches on the kind:
 * 4: WebBrowserTabPresenter puts a host into desktop mode: a desktop_mode row is written for it.
 */
public final class DesktopModeAddTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DesktopModeAddTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                ContentValues values = new ContentValues();
                values.put("host", (String) argument);
                ((StringLookup) target).store.dbHelper.getWritableDatabase()
                        .insert("desktop_mode", null, values);
                return;
            }
            default:
                return;
        }
    }
}
