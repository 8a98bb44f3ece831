/*
 * Names DNS opcodes in upper case through a ConfigBuilder filled once in a static block; opcode 3
 * and any opcode above 5 get no name defined here.
 */
package app.core;

/**
 * DNS操作码的名称
 */
public final class StringTable {

    private static final ConfigBuilder opcodes = new ConfigBuilder("DNS Opcode", ConfigBuilder.CASE_UPPER);

    static {
        opcodes.setPrefix("RESERVED");
        opcodes.define(0, "QUERY");
        opcodes.define(1, "IQUERY");
        opcodes.define(2, "STATUS");
        opcodes.define(4, "NOTIFY");
        opcodes.define(5, "UPDATE");
    }

    private StringTable() {
    }

    public static String opcodeName(int opcode) {
        return opcodes.lookup(opcode);
    }
}
