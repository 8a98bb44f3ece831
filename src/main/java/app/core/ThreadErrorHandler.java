/*
 * Handles uncaught exceptions by logging the thread's name and the throwable through Logger, only
 * while logging is enabled. It does nothing else with the error.
 */
package app.core;

import apkmanager.stringen.v1.He370ca54;

class ThreadErrorHandler implements Thread.UncaughtExceptionHandler {
    final EventTracker owner;

    ThreadErrorHandler(EventTracker tracker) {
        owner = tracker;
    }

    public void uncaughtException(Thread thread, Throwable throwable) {
        if (Logger.enabled) {
            Logger.logError(He370ca54._se_v1("").intern() + thread.getName()
                    + He370ca54._se_v1("").intern(), throwable);
        }
    }
}
