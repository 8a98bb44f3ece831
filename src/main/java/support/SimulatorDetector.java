/*
 * Holds two static checks: whether the Build properties look like an emulator, and whether an
 * intent carries a data URI from which wake-up data can be read.
 */
package support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 模拟器检测，以及判断唤醒意图是否带有可解析的链接
 */
public class SimulatorDetector {

    /**
     * 根据设备的构建信息判断是否运行在模拟器上
     */
    public static boolean isSimulator(Context context) {
        // One matching property is enough; the final test needs both the brand and the device to
        // start with generic.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /**
     * 意图带有链接时，SDK可以从中读取唤醒数据
     */
    public static boolean canHandle(Intent intent) {
        // A null intent gives false rather than throwing.
        return intent != null && intent.getData() != null;
    }
}
