/*
 * Maps the bit positions of the DNS header flag word to lowercase flag names through a
 * ConfigBuilder filled once in a static block, and isValid separates flag bits from the opcode and
 * response code fields.
 */
package app.core;

/**
 * DNS消息头的标志位（位置0为最高位）
 */
public final class StatusCodes {

    private static final ConfigBuilder flags = new ConfigBuilder("DNS Header Flag", ConfigBuilder.CASE_LOWER);

    static {
        flags.setPrefix("FLAG");
        flags.define(0, "qr");
        flags.define(5, "aa");
        flags.define(6, "tc");
        flags.define(7, "rd");
        flags.define(8, "ra");
        flags.define(10, "ad");
        flags.define(11, "cd");
    }

    private StatusCodes() {
    }

    /**
     * 位置1-4是操作码，12-15是响应码，其余是标志位
     */
    public static boolean isValid(int position) {
        // For example, 0 and 9 pass, while 3 and 12 do not.
        return !(position >= 1 && position <= 4 || position >= 12);
    }

    public static String describe(int position) {
        return flags.lookup(position);
    }
}
