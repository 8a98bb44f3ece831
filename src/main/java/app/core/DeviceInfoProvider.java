/*
 * Supplies a block of information to InfoSource: a fixed header and footer around install referrer
 * content. It reports itself as enabled unconditionally.
 */
package app.core;

import android.content.Context;

import apkmanager.stringen.v1.He370ca54;

public class DeviceInfoProvider extends InfoSource {
    private final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    protected String getFooter() {
        return He370ca54._se_v1("").intern();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected String getContent() {
        // A new fetcher is made on every call, so no referrer is reused between calls;
        // startConnection is called before getReferrer.
        InstallReferrerFetcher fetcher = new InstallReferrerFetcher();
        fetcher.startConnection(context);
        return fetcher.getReferrer();
    }

    @Override
    protected String getHeader() {
        return He370ca54._se_v1("").intern();
    }
}
