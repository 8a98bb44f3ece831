/*
 * Supplies an InfoSource entry whose content says whether the shared EnvironmentChecker judges the
 * device compromised, checked against the Context given at construction. Header and footer are
 * constant strings from the string helper, and the source always reports itself enabled.
 */
package app.core;

import android.content.Context;

import apkmanager.stringen.v1.He370ca54;

public class AvailabilityIdProvider extends InfoSource {
    private final Context context;

    public AvailabilityIdProvider(final Context ctx) {
        context = ctx;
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
        final EnvironmentChecker checker = EnvironmentChecker.getInstance();
        boolean compromised = checker.isCompromised(context);
        // Returns the text "true" when compromised and null otherwise, so a negative check
        // produces no content at all instead of "false".
        return compromised ? String.valueOf(true) : null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
