/*
 * When run, calls SelectorHub.shutdown with true.
 */
package app.core;

class RefreshTask
        implements Runnable {

    public void run() {
        SelectorHub.shutdown(true);
    }
}
