/*
 * Disabled info source whose content is the configured app id when valid, otherwise the fallback
 * id unless the config is strict.
 */
package app.core;

public class ProbeWithFallback extends InfoSource {

    private final app.core2.ResultInfo config;
    private final FallbackSource fallback;

    public ProbeWithFallback(app.core2.ResultInfo config, FallbackSource fallback) {
        this.config = config;
        this.fallback = fallback;
    }

    @Override
    public boolean isEnabled() {
        return false;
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
        if (app.core2.ResultInfo.isValid(this.config.getAppId())) {
            return this.config.getAppId();
        }
        // With an invalid app id, strict mode returns null, while non-strict mode returns
        // fallback.getFallbackId().
        if (!this.config.isStrict()) {
            return this.fallback.getFallbackId();
        }
        return null;
    }
}
