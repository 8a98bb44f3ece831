/*
 * Picks an IdProvider implementation from the device manufacturer string. The string is lowercased
 * and matched exactly, and several manufacturers share one provider. Any other value, including a
 * null manufacturer, falls to the default branch.
 */
package app.core;

import android.content.Context;
import android.os.Build;

/**
 * 按设备厂商选择设备标识的提供者
 */
public final class DeviceHelperFactory {

    private DeviceHelperFactory() {
    }

    public static IdProvider createDeviceHelper(Context context) {
        // toLowerCase without an argument uses the default locale.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "meizu":
                return new MeizuDeviceHelper();
            case "oppo":
            case "realme":
            case "oneplus":
                return new OppoDeviceHelper();
            case "samsung":
                return new ServiceIdProvider();
            case "asus":
                return new RemoteIdProvider();
            case "lenovo":
            case "motorola":
                return new AlternateIdProvider();
            default:
                // An unlisted manufacturer gets RootedDeviceHelper only when its service check
                // passes for this context; otherwise it gets DefaultDeviceHelper.
                if (RootedDeviceHelper.isServiceAvailable(context)) {
                    return new RootedDeviceHelper();
                }
                return new DefaultDeviceHelper();
        }
    }
}
