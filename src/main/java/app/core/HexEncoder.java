/*
 * Converts bytes to text with two characters per byte: the high nibble and then the low nibble
 * each index a digit table.
 */
package app.core;

public abstract class HexEncoder {

    public static String toHex(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking removes sign extension, so byte -1 becomes 255 and maps to indices 15 and
            // 15.
            final int v = b & 0xFF;
            final String hexDigits = apkmanager.stringen.v1.He370ca54._se_v1("").intern();
            sb.append(hexDigits.charAt(v >> 4));
            sb.append(hexDigits.charAt(v & 15));
        }
        return sb.toString();
    }

}
