/*
 * Looks up, through the package manager, the package name of the app that installed this one, and
 * stores it for getReferrer().
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取安装来源：安装本应用的应用包名
 */
public class InstallReferrerFetcher {

    private String referrer;

    public void startConnection(Context context) {
        try {
            referrer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
        } catch (PackageManager.NameNotFoundException e) {
            // The referrer is also null before startConnection runs or when no installer is
            // recorded.
            referrer = null;
        }
    }

    public String getReferrer() {
        return referrer;
    }
}
