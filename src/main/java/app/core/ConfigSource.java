/*
 * Builds request parameter maps from device information. getParams fills five entries from
 * DeviceInfo, then adds whatever the subclass returns from extraParams. The AppConfig singleton is
 * captured once at construction for subclasses to use.
 */
package app.core;

import apkmanager.stringen.v1.He370ca54;

import java.util.HashMap;
import java.util.Map;

public abstract class ConfigSource implements Supplier {
    protected final DeviceInfo deviceInfo;
    protected final AppConfig settings;

    protected ConfigSource(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        this.settings = AppConfig.getInstance();
    }

    protected abstract Map extraParams();

    public Map getParams() {
        Map map = new HashMap();
        map.put(He370ca54._se_v1("").intern(), deviceInfo.getAppVersion());
        map.put(He370ca54._se_v1("").intern(), deviceInfo.getPlatform());
        map.put(He370ca54._se_v1("").intern(), deviceInfo.getLocale());
        map.put(He370ca54._se_v1("").intern(), String.valueOf(deviceInfo.getTimeZoneOffset()));
        map.put(He370ca54._se_v1("").intern(), deviceInfo.getCountry());
        // Added last, so a subclass key equal to a common key replaces the common value.
        map.putAll(extraParams());
        return map;
    }
}
