/*
 * Static table mapping numeric codes to text, filled once in the static initializer through a
 * ConfigBuilder subclass. lookup reads from it, and validateCode bounds codes and also serves as
 * the registry's own check.
 */
package app.core;

public abstract class ErrorCodes {

    private static final ConfigBuilder registry;

    static {
        registry = new DefaultRegistry();
        registry.define(1, apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        registry.define(3, apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        // Codes 3 and 4 also receive an alias entry besides their defined text.
        registry.alias(3, apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        registry.define(4, apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        registry.alias(4, apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        registry.define(254, apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        registry.define(255, apkmanager.stringen.v1.He370ca54._se_v1("").intern());
    }

    public static void validateCode(int code) {
        // Accepts 0 through 65535, the unsigned 16-bit range; -1 or 65536 throws
        // InvalidArgException.
        if (code < 0 || code > 65535) {
            throw new InvalidArgException(code);
        }
    }

    public static String lookup(int code) {
        return registry.lookup(code);
    }

    private static class DefaultRegistry extends ConfigBuilder {

        public DefaultRegistry() {
            super(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), 2);
            setPrefix(apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        }

        /**
         * Routes the registry's code check to the shared 0 to 65535 rule.
         */
        @Override
        public void validateCode(int code) {
            ErrorCodes.validateCode(code);
        }
    }
}
