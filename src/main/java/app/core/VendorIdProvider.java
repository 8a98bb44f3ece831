/*
 * Supplies a device identifier as InfoSource content. It prefers the key already held in the
 * ResultInfo and otherwise asks a device helper built for this context. A failed lookup is logged
 * and treated as no identifier. An empty result, or one equal to any of four fixed strings, yields
 * null instead of an id.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.core2.ResultInfo;
import apkmanager.stringen.v1.He370ca54;

public class VendorIdProvider extends InfoSource {
    private final Context context;
    private final ResultInfo source;

    public VendorIdProvider(final Context ctx, final ResultInfo inf) {
        context = ctx;
        source = inf;
    }

    @Override
    protected String getHeader() {
        return He370ca54._se_v1("").intern();
    }

    @Override
    protected String getFooter() {
        return He370ca54._se_v1("").intern();
    }

    @Override
    protected String getContent() {
        String id;
        // The stored key is used only when ResultInfo.isValid accepts it; otherwise the device is
        // queried.
        if (ResultInfo.isValid(source.getKey())) {
            id = source.getKey();
        } else {
            try {
                IdProvider helper = DeviceHelperFactory.createDeviceHelper(context);
                id = helper.queryId(context);
            } catch (Exception e) {
                // The exception is logged, not rethrown, so a failing helper does not escape
                // getContent; id becomes null and is rejected by the check below.
                if (Logger.enabled) {
                    Logger.logError(He370ca54._se_v1("").intern(),
                            new Object[]{e.getMessage()});
                }
                id = null;
            }
        }

        // TextUtils.isEmpty also covers null, so the equals calls after it never run on a null id.
        if (TextUtils.isEmpty(id)
                || id.equals(He370ca54._se_v1("").intern())
                || id.equals(He370ca54._se_v1("").intern())
                || id.equals(He370ca54._se_v1("").intern())
                || id.equals(He370ca54._se_v1("").intern())) {
            if (Logger.enabled) {
                Logger.logInfo(He370ca54._se_v1("").intern());
            }
            return null;
        }
        return id;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
