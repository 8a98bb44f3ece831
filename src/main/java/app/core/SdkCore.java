/*
 * Singleton that wires the SDK's flows together. requestInstall() collects device information and
 * sends the install request on the shared executor, then publishes the reply into the shared
 * InstallOperation. fetchAppData() and restoreFromIntent() run commands on that executor and
 * deliver results through ResponseListener. Events are queued in the EventTracker and flushed when
 * the app goes to the background, and foregroundSince records when the current foreground period
 * began. The application context must be attached to AppConfig before these methods run.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core2.ResultInfo;
import model.WakeUpData;
import net.melsatia.Callback;
import net.melsatia.ResultHandler;

/**
 * SDK核心：启动时的安装请求、安装数据、唤醒链接和事件上报
 */
public final class SdkCore {

    private static final SdkCore INSTANCE = new SdkCore();

    /**
     * Each endpoint path, such as "/install", is appended to the server address.
     */
    private final ServiceHost installHost = new ServiceHost("/install");
    private final ServiceHost linkHost = new ServiceHost("/wakeup");
    private final EventTracker eventTracker = new EventTracker(new ServiceHost("/events"));
    private final InstallOperation operation = new InstallOperation();
    /**
     * Written by lifecycle callbacks and requestInstall and read in onAppBackground; volatile
     * makes each write visible across threads.
     */
    private volatile long foregroundSince;

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    EventTracker getEventTracker() {
        return eventTracker;
    }

    InstallOperation getOperation() {
        return operation;
    }

    /**
     * 监听应用前后台切换：切到后台时上报事件
     */
    public void init() {
        Context context = AppConfig.getInstance().getContext();
        ((Application) context).registerActivityLifecycleCallbacks(new ForegroundWatcher() {
            @Override
            public void onForeground() {
                foregroundSince = System.currentTimeMillis();
            }

            @Override
            public void onBackground() {
                onAppBackground();
            }
        });
    }

    /**
     * 在后台收集设备参数并请求安装数据
     */
    public void requestInstall(final ResultInfo info, WeakReference<Activity> activity, long startTime) {
        final Context context = AppConfig.getInstance().getContext();
        // The first background event measures the foreground time from this start time.
        foregroundSince = startTime;
        eventTracker.add(OperationResult.ofStart());
        final ConfigSource params = new ConfigSource(new DeviceInfo(context)) {
            @Override
            protected Map extraParams() {
                // Sources are read in this fixed order and concatenated. A disabled source is
                // skipped, and a source with null content adds an empty string.
                List<InfoSource> sources = Arrays.asList(new VendorIdProvider(context, info), new DeviceIdProbe(context, info),
                        new AvailabilityIdProvider(context), new DeviceInfoProvider(context), new FixedProbe(),
                        new ProbeWithFallback(info, AppConfig.getInstance()));
                StringBuilder collected = new StringBuilder();
                for (InfoSource source : sources) {
                    if (source.isEnabled()) {
                        collected.append(source.read());
                    }
                }
                return Collections.singletonMap("info", collected.toString());
            }
        };
        // Runs off the calling thread, and complete() releases any task waiting on the operation.
        SelectorHub.getExecutor().execute(() -> operation.complete(installHost.request(params.getParams())));
    }

    /**
     * 等待安装请求（最多timeoutSeconds秒），把安装数据交给回调
     */
    public void fetchAppData(boolean fastPath, int timeoutSeconds, Callback callback) {
        DelayedTask task = new DelayedTask(installHost, fastPath, new ResponseListener(this, callback));
        task.setDelay(timeoutSeconds);
        // The caller returns immediately, and the result reaches the callback through
        // ResponseListener.
        SelectorHub.getExecutor().execute(task::start);
    }

    /**
     * 解析唤醒链接：先读链接路径中的数据，读不到时询问服务端
     */
    public void restoreFromIntent(Intent intent, ResultHandler handler) {
        // May be null when the intent carries no data.
        final Uri uri = intent.getData();
        final Listener listener = new ResponseListener(this, handler::onResult);
        SelectorHub.getExecutor().execute(() -> {
            CommandResult result = new SessionRunner(linkHost, uri, null).await();
            // Only a MISSING result falls back to asking the server; any other error is delivered
            // as it is.
            if (result.getError() == CommandResult.ResultCode.MISSING) {
                result = new UriRequest(linkHost, uri).await();
            }
            listener.onEvent(result);
        });
    }

    public void reportEvent(String eventId, long value) {
        eventTracker.add(OperationResult.ofDetails(eventId, value, null));
    }

    public void reportEventWithParams(String eventId, long value, Map params) {
        eventTracker.add(OperationResult.ofDetails(eventId, value, params));
    }

    /**
     * 注册事件立即上报
     */
    public void reportRegister() {
        eventTracker.beginFastTask("register");
    }

    public void onAppBackground() {
        // Reports the time spent in the foreground; for example, foreground at 1000 ms and
        // background at 61000 ms gives 60000.
        eventTracker.add(OperationResult.ofEnd(System.currentTimeMillis() - foregroundSince));
        // Sends everything queued since the last flush, including events from reportEvent.
        eventTracker.flush();
    }

    /**
     * 服务端应答 {"channel": ..., "data": ...}，空应答表示没有数据
     */
    public WakeUpData parseResponse(String response) throws JSONException {
        // A null or empty reply gives an empty WakeUpData rather than a parse error.
        if (TextUtils.isEmpty(response)) {
            return new WakeUpData();
        }
        JSONObject json = new JSONObject(response);
        // optString gives "" for a missing key.
        return new WakeUpData(json.optString("channel"), json.optString("data"));
    }
}
