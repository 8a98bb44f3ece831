/*
 * Returns a device identifier for a context; DeviceHelperFactory chooses the implementation.
 */
package app.core;

import android.content.Context;

/**
 * 设备标识的提供者
 */
public interface IdProvider {

    String queryId(Context context);
}
