/*
 * Binds an application context and app key, initializes the shared SdkCore once, and then makes a
 * single install request; every other public call depends on that start. Two volatile flags hold
 * the state. initialized is set after SdkCore.init returns, and started is set after
 * requestInstall returns, both under the class lock. Callers must go through startDefault,
 * startWithConfig or startCore first. Until then fetchConfig, handleIntent, the tracking methods
 * and flush log an error and return early, and fetchConfig also reports a NOT_STARTED failure to
 * its callback.
 */
package app.core2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import apkmanager.stringen.v1.He370ca54;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.core.AppConfig;
import app.core.CommandResult;
import app.core.Logger;
import app.core.MetaDataReader;
import app.core.SdkCore;
import net.melsatia.Callback;
import net.melsatia.ResultHandler;
import support.SimulatorDetector;

public abstract class InstallHelper {

    /**
     * 标识SDK是否已经初始化
     */
    private static volatile boolean initialized;
    /**
     * 标识是否已经启动
     */
    private static volatile boolean started;

    /**
     * Shared gate for the public calls: returns whether startCore has made its install request,
     * logging an error when logging is on and it has not.
     */
    private static boolean isReady() {
        if (!started) {
            if (Logger.enabled) {
                Logger.logError(He370ca54._se_v1("")
                        .intern());
            }
            return false;
        }
        return true;
    }

    /**
     * 获取安装数据，未启动时直接回调错误
     */
    public static void fetchConfig(final Callback callback, final int cnt) {
        if (!isReady()) {
            // The callback is invoked on this path too, with null data and a NOT_STARTED failure,
            // so callers get an answer either way.
            callback.onResult(null, model.Failure.from(CommandResult.ResultCode.NOT_STARTED));
            return;
        }
        // cnt goes to fetchAppData unchanged; here it only limits the info log to calls with cnt
        // below 5, for example 0 through 4.
        if (Logger.enabled && cnt < 5) {
            Logger.logInfo(He370ca54._se_v1("")
                    .intern());
        }
        SdkCore.getInstance().fetchAppData(false, cnt, callback);
    }

    public static String getSdkName() {
        return He370ca54._se_v1("").intern();
    }

    /**
     * 处理携带关键参数的跳转，并将数据通过回调返回
     *
     * @param intent {@link Activity#getIntent()}
     * @param result 数据回调
     * @return 可以处理该intent时返回true, 否则false
     */
    public static boolean handleIntent(Intent intent, ResultHandler result) {
        if (!isReady()) {
            return false;
        }
        // Only intents accepted by SimulatorDetector.canHandle are passed on, and the handler is
        // reached through restoreFromIntent; true means the intent was handed over.
        if (SimulatorDetector.canHandle(intent)) {
            SdkCore.getInstance().restoreFromIntent(intent, result);
            return true;
        }
        return false;
    }

    /**
     * 采用默认参数启动SDK
     *
     * @param context 推荐使用Application类型
     */
    public static void startDefault(Context context) {
        startWithConfig(context, ResultInfo.defaults());
    }

    /**
     * 使用meta-data中的appKey和指定配置启动SDK
     */
    public static void startWithConfig(Context context, ResultInfo info) {
        String appKey = MetaDataReader.getMetaString(context);
        // A missing or empty meta-data key fails with IllegalArgumentException before any SDK
        // state changes.
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException(He370ca54._se_v1("")
                    .intern());
        }
        startCore(context, appKey, info);
    }

    /**
     * 必要时先初始化，然后只请求一次安装数据
     */
    public static void startCore(Context context, String appKey, ResultInfo info) {
        // Taken before the lock, so the time passed to requestInstall also covers any wait for the
        // lock and the initialization below.
        long startTime = System.currentTimeMillis();
        WeakReference<Activity> weakRef;
        // Only an Activity context is kept, and only through a weak reference, so the SDK does not
        // keep the Activity reachable; any other context passes null.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            weakRef = new WeakReference<>(activity);
        } else {
            weakRef = null;
        }
        // The class lock makes initialize-then-request a single step across threads; setUpSdk
        // takes the same lock again, which Java allows because monitors are reentrant.
        synchronized (InstallHelper.class) {

            if (!initialized) {
                if (Logger.enabled) {
                    Logger.logInfo(He370ca54._se_v1("")
                            .intern());
                }
                setUpSdk(context, appKey);
            }

            // started is set only after requestInstall returns, so a later call, even with a
            // different ResultInfo, requests nothing; if requestInstall throws, started stays
            // false and a later call tries again.
            if (!started) {
                SdkCore.getInstance().requestInstall(info, weakRef, startTime);
                started = true;
            }

        }
    }

    /**
     * 使用meta-data中的appKey初始化SDK
     */
    public static void initialize(Context context){
        // Initializes without making the install request, so started stays false and the gated
        // calls keep returning early.
        String appKey = MetaDataReader.getMetaString(context);
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException(He370ca54._se_v1("")
                    .intern());
        }
        setUpSdk(context,appKey);
    }
    /**
     * 绑定应用上下文和appKey，并只初始化一次SdkCore
     */
    public static void setUpSdk(Context context,String appKey){
        // Both inputs are checked before any shared state is touched.
        if (context == null) {
            throw new IllegalArgumentException(He370ca54._se_v1("")
                    .intern());
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException(He370ca54._se_v1("")
                    .intern());
        }
        if (Logger.enabled) {
            Logger.logDebug(He370ca54._se_v1("")
                    .intern() + getSdkName());
        }

        // The application context is stored, not the one passed in, and it and the source id are
        // set again on every call; only SdkCore.init is limited to one run.
        AppConfig.getInstance().attachContext(context.getApplicationContext());
        AppConfig.getInstance().setSourceId(appKey);
        synchronized (InstallHelper.class) {
            // The flag is read and set under the class lock, so concurrent callers run init once;
            // if init throws, the flag stays false and the next call retries.
            if (!initialized) {
                SdkCore.getInstance().init();
                initialized = true;
            }
        }
    }

    /**
     * 上报事件
     * @param event_id 事件标识
     * @param value 事件值
     */
    public static void trackEvent(String event_id,long value){
        // Before start, events are dropped, and the caller sees nothing beyond the log written by
        // isReady.
        if (!isReady()) {
            return;
        }
        SdkCore.getInstance().reportEvent(event_id,value);
    }

    /**
     * 上报带参数的事件
     * @param event_id 事件标识
     * @param value 事件值
     * @param events 自定义键值对
     */
    public static void trackEventWithParams(String event_id,long value,Map events){
        if (!isReady()) {
            return;
        }
        SdkCore.getInstance().reportEventWithParams(event_id,value,events);
    }

    /**
     * 上报注册事件
     */
    public static void reportRegister(){
        if (!isReady()) {
            return;
        }
        SdkCore.getInstance().reportRegister();
    }

    /**
     * Delegates to onAppBackground; like the other gated calls it does nothing before start.
     */
    public static void flush(){
        if (!isReady()) {
            return;
        }
        SdkCore.getInstance().onAppBackground();
    }

}
