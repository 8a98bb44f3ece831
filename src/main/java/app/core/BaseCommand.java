/*
 * Base for commands that compute a CommandResult and pass it to an optional listener. start() runs
 * synchronously on the calling thread, so callers that must not block submit it to the shared
 * executor. Subclasses supply buildResult() and reach the endpoint, config, event tracker and
 * shared install operation through the protected accessors.
 */
package app.core;

import java.util.concurrent.ExecutorService;

/**
 * 针对归因服务的命令：计算结果后交给监听者
 */
public abstract class BaseCommand {

    private final ServiceHost host;
    private final Listener listener;

    public BaseCommand(ServiceHost host, Listener listener) {
        this.host = host;
        this.listener = listener;
    }

    /**
     * 执行命令并把结果交给监听者
     */
    public void start() {
        // await() only calls buildResult() here; overriding it lets a subclass wait or wrap before
        // building.
        CommandResult result = await();
        // With no listener the result is computed and discarded.
        if (listener != null) {
            listener.onEvent(result);
        }
    }

    protected CommandResult await() {
        return buildResult();
    }

    protected abstract CommandResult buildResult();

    protected String getTaskName() {
        return getSourceName();
    }

    protected String getSourceName() {
        return getClass().getSimpleName();
    }

    protected ServiceHost repository() {
        return host;
    }

    protected AppConfig cache() {
        return AppConfig.getInstance();
    }

    protected ExecutorService getExecutor() {
        return SelectorHub.getExecutor();
    }

    protected EventTracker getEventTracker() {
        return SdkCore.getInstance().getEventTracker();
    }

    protected InstallOperation getOperation() {
        return SdkCore.getInstance().getOperation();
    }

    /**
     * Null until the install request has completed.
     */
    protected HttpResult getRequest() {
        return getOperation().getResult();
    }
}
