/*
 * Base for commands that run as a Callable on the executor from BaseCommand and turn the shared
 * operation's outcome into a CommandResult. await submits the task, and call then runs execute on
 * the executor. execute runs prepare, starts the operation with the subclass timeout, then picks
 * TIMEOUT, FAILED or the subclass result. Subclasses supply buildResult and getTimeoutSeconds.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AbstractTask extends BaseCommand implements Callable {

    public AbstractTask(ServiceHost host, Listener listener) {
        super(host, listener);
    }

    @Override
    public Object call() {
        return execute();
    }

    @Override
    protected CommandResult await() {
        Future future = getExecutor().submit(this);
        CommandResult result;

        try {
            // Blocks for at most getTimeoutSeconds; on timeout, cancel(true) requests an interrupt
            // of the still-running task before TIMEOUT is returned.
            result = (CommandResult) future.get(getTimeoutSeconds(), TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            future.cancel(true);
            result = CommandResult.ResultCode.TIMEOUT.toResult();
        } catch (Exception e) {
            // Any other failure, such as an interrupt of the waiting thread or an exception thrown
            // inside execute, becomes ERROR carrying the caught exception's message.
            result = CommandResult.ResultCode.ERROR.withMessage(e.getMessage());
        }

        return result;
    }

    protected void prepare() {
        getEventTracker().beginTask(getTaskName());
    }

    public CommandResult execute() {
        prepare();

        getOperation().start(getTaskName(), getTimeoutSeconds());
        CommandResult result;

        // An operation that was never flagged counts as timed out, whether or not execute finished
        // inside the limit.
        if (!getOperation().isFlagged()) {
            result = CommandResult.ResultCode.TIMEOUT.toResult();
        } else if (!getOperation().isSuccessful()) {
            // The failure message is taken from the request, not from the operation.
            String errorMessage = getRequest().getMessage();
            result = CommandResult.ResultCode.FAILED.withMessage(errorMessage);
        } else {
            result = buildResult();
        }

        return result;
    }

    protected abstract CommandResult buildResult();

    protected abstract int getTimeoutSeconds();

}
