/*
 * Reads app and device attributes on demand from the context and the JVM defaults. Nothing is
 * cached, so each call reflects the current locale and time zone.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 随请求上报的应用和设备信息
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getAppVersion() {
        try {
            // Null when the package lookup fails; versionName itself can also be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getPlatform() {
        return "android";
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * 时区偏移（分钟）
     */
    public int getTimeZoneOffset() {
        // Includes any daylight saving in effect now; for example, UTC+8 gives 28800000 ms / 60000
        // = 480.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
