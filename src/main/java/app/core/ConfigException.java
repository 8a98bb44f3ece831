/*
 * IOException subtype for configuration errors; the two-part constructors build the message by
 * joining fixed text, the prefix, more fixed text and the message, optionally keeping a cause.
 */
package app.core;

import java.io.IOException;

public class ConfigException extends IOException {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String prefix, String message) {
        super(apkmanager.stringen.v1.He370ca54._se_v1("").intern() + prefix + apkmanager.stringen.v1.He370ca54._se_v1("").intern() + message);
    }

    public ConfigException(String prefix, String message, Exception cause) {
        super(apkmanager.stringen.v1.He370ca54._se_v1("").intern() + prefix + apkmanager.stringen.v1.He370ca54._se_v1("").intern() + message, cause);
    }
}
