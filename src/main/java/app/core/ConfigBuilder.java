/*
 * Maps non-negative integer codes to display names and normalizes the case of names and prefix
 * when they are stored. Looking up an undefined code falls back to the prefix plus the decimal
 * code. HandlerTable and RcodeNames each fill one instance in a static block.
 */
package app.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 数值与名称的对照表；未定义的数值显示为 前缀+数值
 */
public class ConfigBuilder {

    public static final int CASE_UPPER = 2;
    public static final int CASE_LOWER = 3;

    private final Map<Integer, String> names = new HashMap<>();
    private final String description;
    private final int caseMode;
    private String prefix = "";

    public ConfigBuilder(String description, int caseMode) {
        this.description = description;
        this.caseMode = caseMode;
    }

    /**
     * Any mode other than CASE_UPPER or CASE_LOWER keeps the name unchanged. Locale.US avoids
     * locale-specific case rules.
     */
    private String applyCase(String name) {
        if (caseMode == CASE_UPPER) {
            return name.toUpperCase(Locale.US);
        }
        if (caseMode == CASE_LOWER) {
            return name.toLowerCase(Locale.US);
        }
        return name;
    }

    public void setPrefix(String prefix) {
        this.prefix = applyCase(prefix);
    }

    /**
     * A negative code throws InvalidArgException from define, alias and lookup alike.
     */
    public void validateCode(int code) {
        if (code < 0) {
            throw new InvalidArgException(code);
        }
    }

    public void define(int code, String name) {
        validateCode(code);
        // A second define for the same code replaces the earlier name.
        names.put(code, applyCase(name));
    }

    /**
     * 别名不替换已定义的名称
     */
    public void alias(int code, String name) {
        validateCode(code);
        names.putIfAbsent(code, applyCase(name));
    }

    public String lookup(int code) {
        validateCode(code);
        String name = names.get(code);
        // With prefix "TYPE", an undefined code 99 yields "TYPE99".
        return name != null ? name : prefix + code;
    }

    @Override
    public String toString() {
        return description;
    }
}
