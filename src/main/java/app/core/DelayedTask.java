/*
 * Task whose successful result is the request payload, with a settable timeout and a choice of
 * which tracker event starts it.
 */
package app.core;

public class DelayedTask extends AbstractTask {

    private int delay;
    private final boolean fastPath;

    public DelayedTask(ServiceHost host, boolean fastPath, Listener listener) {
        super(host, listener);
        this.fastPath = fastPath;
    }

    @Override
    protected String getTaskName() {
        return apkmanager.stringen.v1.He370ca54._se_v1("").intern();
    }

    @Override
    protected void prepare() {
        // fastPath, fixed at construction, selects beginFastTask instead of the base beginTask.
        if (fastPath) {
            getEventTracker().beginFastTask(getTaskName());
        } else {
            getEventTracker().beginTask(getTaskName());
        }
    }

    @Override
    protected CommandResult buildResult() {
        return CommandResult.success(getRequest().getPayload());
    }

    @Override
    protected int getTimeoutSeconds() {
        // Zero or negative delay, including the unset default, falls back to 10 seconds; after
        // setDelay(30) the timeout is 30.
        return delay <= 0 ? 10 : delay;
    }

    public void setDelay(int seconds) {
        delay = seconds;
    }
}
