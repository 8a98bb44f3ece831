/*
 * Holds process-wide SDK state in one eagerly created instance: the application context, the
 * appKey set by the caller, the server address read from a system property, and small flags kept
 * in private shared preferences. The context must be attached before any method that touches
 * preferences, because prefs() reads it directly.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * SDK的配置：应用上下文、appKey、服务端地址，以及保存在本地的状态
 */
public final class AppConfig implements FallbackSource {

    /** 系统属性：归因服务的地址，如 http://127.0.0.1:8080 */
    public static final String SERVER_PROPERTY = "app.core.server";

    private static final AppConfig INSTANCE = new AppConfig();

    private Context context;
    private String sourceId;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * Returns null when the property is unset, and ServiceHost then fails the request without a
     * network call.
     */
    public String getServerUrl() {
        return System.getProperty(SERVER_PROPERTY);
    }

    /**
     * 记录一次性的数据源已被读取
     */
    public void markUsed(String source) {
        // Keys are prefixed, so source "link" is stored as "used_link". apply() writes
        // asynchronously.
        prefs().edit().putBoolean("used_" + source, true).apply();
    }

    @Override
    public String getFallbackId() {
        SharedPreferences prefs = prefs();
        String id = prefs.getString("fallback_id", null);
        // The identifier is generated once and stored, so later calls and later launches return
        // the same value.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("fallback_id", id).apply();
        }
        return id;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("app.core", Context.MODE_PRIVATE);
    }
}
