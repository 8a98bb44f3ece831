/*
 * Holds the immutable configuration given to startCore. A private constructor copies every field
 * from a Builder, whose flags all start off and whose string fields all start from one generated
 * default. defaults() builds from a fresh Builder and is what startDefault passes. isValid reports
 * whether a string differs from a He370ca54-generated value.
 */
package app.core2;

import apkmanager.stringen.v1.He370ca54;

/**
 *  有关SDK启动或调用时的所有相关配置信息
 */
public final class ResultInfo {

    /**
     * 默认不开启
     */
    private boolean debug;
    private String key;
    private String appId;
    /**默认不开启*/
    private boolean logEnabled;
    private String channel;
    /**默认不开启*/
    private boolean secure;
    private String region;
    private String name;
    private String version;
    /**默认不开启*/
    private boolean verbose;
    /**默认不开启*/
    private boolean strict;

    /**
     * Fields are copied, so later changes to the Builder do not affect a built instance; the
     * string fields share references to immutable values.
     */
    private ResultInfo(Builder builder) {

        this.debug = builder.debug;
        this.key = builder.key;
        this.appId = builder.appId;
        this.logEnabled = builder.logEnabled;
        this.channel = builder.channel;
        this.secure = builder.secure;
        this.region = builder.region;
        this.name = builder.name;
        this.version = builder.version;
        this.verbose = builder.verbose;
        this.strict = builder.strict;

    }

    /**
     * Each call builds a new instance; nothing is cached.
     */
    public static ResultInfo defaults() {
        return new ResultInfo.Builder().build();
    }

    /**
     * Returns true for any string not equal to the generated value, including null, because equals
     * is called on the generated string.
     */
    public static boolean isValid(final String s) {
        return !He370ca54._se_v1("").intern().equals(s);
    }


    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getRegion() {
        return region;
    }

    public String getKey() {
        return key;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isStrict() {
        return strict;
    }


    public static class Builder {

        private boolean debug = false;
        /**
         * key gets the generated default, and each later string field is initialized from the one
         * before it, so appId through version all start with that same reference; this chain
         * relies on declaration order.
         */
        private String  key = He370ca54._se_v1("").intern();
        private String  appId = key;
        private boolean logEnabled = false;
        private String  channel = appId;
        private boolean secure = false;
        private String  region = channel;
        private String  name = region;
        private String  version = name;
        private boolean verbose = false;
        private boolean strict = false;

        /**
         * Builder state is only read here, so one Builder can produce several independent
         * instances.
         */
        public ResultInfo build() {
            return new ResultInfo(this);
        }
    }
}
