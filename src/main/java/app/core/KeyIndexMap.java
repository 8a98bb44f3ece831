/*
 * Remembers where each name suffix was written in a DNS message so that later names can point back
 * to it. Keys are lower-cased with Locale.US, so lookups ignore case.
 */
package app.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 写DNS消息时的名称压缩表：已写过的名称及其在消息中的位置
 */
public class KeyIndexMap {

    private final Map<String, Integer> positions = new HashMap<>();

    public void put(int position, String name) {
        // Overwrites an earlier position, but writeName stores only names for which get() returned
        // -1.
        positions.put(name.toLowerCase(Locale.US), position);
    }

    /**
     * @return 名称的位置，没写过时为-1
     */
    public int get(String name) {
        Integer position = positions.get(name.toLowerCase(Locale.US));
        return position == null ? -1 : position;
    }
}
