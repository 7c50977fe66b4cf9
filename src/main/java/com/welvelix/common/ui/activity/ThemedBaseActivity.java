/*
 * Makes sure AppConfig.instance exists before super.onCreate runs, using a locked second null
 * check so two threads arriving together create only one instance.
 */
package com.welvelix.common.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import config.AppConfig;

import app.mvp2.Presenter;

public abstract class ThemedBaseActivity<P extends Presenter> extends PresentableBaseActivity<P> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 确保单例已创建
        if (AppConfig.instance == null) {
            synchronized (AppConfig.class) {
                if (AppConfig.instance == null) {
                    AppConfig.instance = new AppConfig();
                }
            }
        }

        super.onCreate(savedInstanceState);
    }
}
