/*
 * Disabled info source whose content is always the text "true", with fixed header and footer.
 */
package app.core;

public class FixedProbe extends InfoSource {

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
        return String.valueOf(true);
    }
}
