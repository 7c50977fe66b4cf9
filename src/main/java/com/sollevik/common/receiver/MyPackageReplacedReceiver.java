/*
 * Starts the toolbar service through the application object each time a broadcast is delivered to
 * this receiver.
 */
package com.sollevik.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollevik.MainApplication;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.Logger2;

public class MyPackageReplacedReceiver extends BroadcastReceiver {

    public static final Logger2 logger = new Logger2("MyPackageReplacedReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.info("MyPackageReplacedReceiver onReceive ");
        ((MainApplication) MainThreadHandler.instance).startToolbarService(context, true);
    }
}
