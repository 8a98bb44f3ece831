/*
 * Decodes URL-safe Base64, which uses '-' and '_' in place of '+' and '/', into a UTF-8 string.
 */
package app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 链接中携带的数据以URL安全的Base64编码
 */
public final class Encoder {

    private Encoder() {
    }

    public static String decode(String encoded) {
        // Malformed input makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
