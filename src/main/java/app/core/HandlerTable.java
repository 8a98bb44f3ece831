/*
 * Names DNS record types through a ConfigBuilder filled once in a static block. Names are
 * upper-cased, and an undefined type number is shown as "TYPE" plus the number, for example 99
 * gives "TYPE99".
 */
package app.core;

/**
 * DNS记录类型的名称
 */
public final class HandlerTable {

    private static final ConfigBuilder types = new ConfigBuilder("DNS Type", ConfigBuilder.CASE_UPPER);

    static {
        types.setPrefix("TYPE");
        types.define(1, "A");
        types.define(2, "NS");
        types.define(5, "CNAME");
        types.define(6, "SOA");
        types.define(12, "PTR");
        types.define(15, "MX");
        types.define(16, "TXT");
        types.define(28, "AAAA");
        types.define(33, "SRV");
        types.define(41, "OPT");
        types.define(255, "ANY");
    }

    private HandlerTable() {
    }

    public static String nameOf(int type) {
        // A negative type throws InvalidArgException.
        return types.lookup(type);
    }
}
