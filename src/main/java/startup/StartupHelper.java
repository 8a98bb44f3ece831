/*
 * Gives the application a single startup call, which hands it to InstallHelper.initialize.
 */
package startup;

import android.app.Application;

import app.core2.InstallHelper;

/**
 * 应用启动时初始化SDK
 */
public class StartupHelper {

    public static void init(Application application) {
        InstallHelper.initialize(application);
    }
}
