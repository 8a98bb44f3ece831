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
        String appVersion = deviceInfo.getAppVersion();
        map.put(He370ca54._se_v1("").intern(), appVersion);
        String platform = deviceInfo.getPlatform();
        map.put(He370ca54._se_v1("").intern(), platform);
        String locale = deviceInfo.getLocale();
        map.put(He370ca54._se_v1("").intern(), locale);
        String timeZoneOffset = String.valueOf(deviceInfo.getTimeZoneOffset());
        map.put(He370ca54._se_v1("").intern(), timeZoneOffset);
        String country = deviceInfo.getCountry();
        map.put(He370ca54._se_v1("").intern(), country);
        map.putAll(extraParams());
        return map;
    }
}
