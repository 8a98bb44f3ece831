/*
 * IOException subtype for service errors, optionally carrying a message.
 */
package app.core;

import java.io.IOException;

public class ServiceException extends IOException {

    public ServiceException() {
    }

    public ServiceException(String message) {
        super(message);
    }
}
