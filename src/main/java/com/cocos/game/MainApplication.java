/*
 * Stores the application as the static context at process start, then initializes StartupHelper
 * with it.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;

import startup.StartupHelper;

public class MainApplication extends Application {

    private static final String TAG = "MainApplication";
    /**
     * 上下文
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        StartupHelper.init(this);
    }
}
