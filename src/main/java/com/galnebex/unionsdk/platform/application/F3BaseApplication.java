package com.galnebex.unionsdk.platform.application;

import com.galnebex.unionsdk.platform.F3GGManager;
import com.y2game.y2datasdk.platform.application.Y2BaseApplication;
import com.y2game.y2datasdk.platform.utils.UtilTool;

/**
 * The SDK's application: reads the channel from the manifest's Y2GAME_CHANNEL meta-data and
 * tells the ad manager that the app is up.
 */
public class F3BaseApplication extends Y2BaseApplication {
    public static String CHANNEL_ID;

    @Override
    public void onCreate() {
        super.onCreate();
        CHANNEL_ID = String.valueOf(UtilTool.getIntMetaData(this, "Y2GAME_CHANNEL"));
        F3GGManager.onApplicationCreate(this);
    }
}
