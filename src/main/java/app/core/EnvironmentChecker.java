/*
 * Reports whether the device looks rooted. It returns true when the build tags contain "test-keys"
 * or when any file in a fixed list of su binary and superuser package paths exists. Every call
 * repeats the checks, and no result is cached.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 检查设备环境是否被改动（已root）
 */
public final class EnvironmentChecker {

    private static final EnvironmentChecker INSTANCE = new EnvironmentChecker();
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    private EnvironmentChecker() {
    }

    public static EnvironmentChecker getInstance() {
        return INSTANCE;
    }

    public boolean isCompromised(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Stops at the first path that exists.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
