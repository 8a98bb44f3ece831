/*
 * Names DNS response codes 0 to 10 through an upper-casing ConfigBuilder. Other non-negative codes
 * come back as "RESERVED" plus the number, for example 11 gives "RESERVED11", and negative codes
 * throw InvalidArgException.
 */
package app.core;

/**
 * DNS响应码的名称
 */
public final class RcodeNames {

    private static final ConfigBuilder rcodes = new ConfigBuilder("DNS Rcode", ConfigBuilder.CASE_UPPER);

    static {
        rcodes.setPrefix("RESERVED");
        rcodes.define(0, "NOERROR");
        rcodes.define(1, "FORMERR");
        rcodes.define(2, "SERVFAIL");
        rcodes.define(3, "NXDOMAIN");
        rcodes.define(4, "NOTIMP");
        rcodes.define(5, "REFUSED");
        rcodes.define(6, "YXDOMAIN");
        rcodes.define(7, "YXRRSET");
        rcodes.define(8, "NXRRSET");
        rcodes.define(9, "NOTAUTH");
        rcodes.define(10, "NOTZONE");
    }

    private RcodeNames() {
    }

    public static String get(int rcode) {
        return rcodes.lookup(rcode);
    }
}
