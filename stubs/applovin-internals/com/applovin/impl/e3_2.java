// Stand-in for an AppLovin SDK internal type (under a shortened name): a list adapter of the SDK's
// own screens, which the applovin-sdk on the class path does not have in this form and no reachable
// registry serves. Only what the program's holder (app.dispatch4.MainThreadTask) calls: the
// platform's notifyDataSetChanged. Nothing of the SDK's internals is ever created.
package com.applovin.impl;

public abstract class e3_2 extends android.widget.BaseAdapter {
}
