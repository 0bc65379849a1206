/*
 * Stand-in for the Y2 data SDK's base Application (an outside SDK served by no registry): it keeps
 * the running app's instance for getAppInstance().
 */
package com.y2game.y2datasdk.platform.application;

import android.app.Application;

public class Y2BaseApplication extends Application {
    private static Y2BaseApplication appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }

    public static Y2BaseApplication getAppInstance() {
        return appInstance;
    }
}
