package app.core;

public class ProbeWithFallback extends InfoSource {

    private final Settings.ResultInfo config;
    private final FallbackSource fallback;

    public ProbeWithFallback(Settings.ResultInfo config, FallbackSource fallback) {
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
        if (Settings.ResultInfo.isValid(this.config.getAlternateId())) {
            return this.config.getAlternateId();
        }
        if (!this.config.isTrackingDisabled()) {
            return this.fallback.getFallbackId();
        }
        return null;
    }
}
