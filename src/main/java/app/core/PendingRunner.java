/*
 * Delayed check for ForegroundWatcher: when it runs while a resume is still pending and the
 * watcher is paused, it clears the pending flag and reports that the app went to the background.
 */
package app.core;

class PendingRunner implements Runnable {
    final ForegroundWatcher owner;

    PendingRunner(ForegroundWatcher watcher) {
        this.owner = watcher;
    }

    @Override
    public void run() {
        if (this.owner.pendingResume && this.owner.paused) {
            // Cleared first, so a repeated run does nothing until the flag is set again.
            this.owner.pendingResume = false;
            this.owner.onBackground();
        }
    }
}
