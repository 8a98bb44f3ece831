/*
 * Always-enabled info source that supplies an identifier: a valid key from the config first,
 * otherwise the id from IdServiceHelper.
 */
package app.core;

import android.content.Context;

public class DeviceIdProbe extends InfoSource {

    private final Context context;
    private final app.core2.ResultInfo config;

    public DeviceIdProbe(Context context, app.core2.ResultInfo config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected String getHeader() {
        return apkmanager.stringen.v1.He370ca54._se_v1("").intern();
    }

    @Override
    protected String getFooter() {
        return apkmanager.stringen.v1.He370ca54._se_v1("").intern();
    }

    @Override
    protected String getContent() {
        // A valid configured key wins and skips the service query entirely.
        if (app.core2.ResultInfo.isValid(this.config.getKey())) {
            return this.config.getKey();
        }
        IdServiceHelper.IdInfo idInfo = IdServiceHelper.queryIdInfo(this.context);
        // Limited id info, or no id info at all, gives null content.
        if (idInfo != null && !idInfo.isLimited()) {
            return idInfo.getId();
        }
        return null;
    }
}
