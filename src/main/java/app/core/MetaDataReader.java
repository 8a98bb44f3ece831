/*
 * Reads the appKey from the application's manifest meta-data under "app.core.APP_KEY". It returns
 * null when the package lookup fails, when there is no meta-data bundle, or when the key is
 * absent.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 从AndroidManifest的meta-data读取appKey
 */
public final class MetaDataReader {

    public static final String APP_KEY = "app.core.APP_KEY";

    private MetaDataReader() {
    }

    public static String getMetaString(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(APP_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
