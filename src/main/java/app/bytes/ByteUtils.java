/*
 * Static byte helpers: range comparison, bounds checking, byte-order reversal, and throwing any
 * Throwable without declaring it.
 */
package app.bytes;

import apkmanager.stringen.v1.He370ca54;

import java.nio.charset.Charset;

abstract class ByteUtils {

    public static final Charset CHARSET = Charset.forName(He370ca54._se_v1("").intern());

    /**
     * No bounds check is done here, and a len of zero or less returns true.
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bPos, int len) {
        for (int i = 0; i < len; i++) {
            if (a[i + aOffset] != b[i + bPos]) {
                return false;
            }
        }

        return true;
    }

    public static void checkBounds(long arrayLength, long offset, long count) {
        // The OR of offset and count is negative if either one is, and subtracting avoids overflow
        // of offset + count; length 10, offset 8, count 3 gives 2 < 3 and throws.
        if ((offset | count) < 0L || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(String.format(He370ca54._se_v1("")
                    .intern(), arrayLength, offset, count));
        }
    }

    public static int reverseInt(int i) {

        // Example: 0x12345678 becomes 0x78563412; the unsigned shift on the top byte keeps its
        // sign bit from spreading.
        int b1 = (i & 0xFF) << 24;
        int b2 = (i & 0xFF00) << 8;
        int b3 = (i & 0xFF0000) >>> 8;
        int b4 = (i & 0xFF000000) >>> 24;

        return b1 | b2 | b3 | b4;
    }

    @SuppressWarnings({"NumericCastThatLosesPrecision", "PointlessBitwiseExpression"})
    public static short reverseShort(short n) {

        int unsignedShort = n & 0xFF;
        // Example: 0x1234 becomes 0x3412, and the cast keeps only the low 16 bits.
        unsignedShort = (unsignedShort << 8) | ((n & 0xFF00) >>> 8);

        return (short) unsignedShort;
    }

    public static void sneakyThrow(Throwable t) {
        // Error is inferred as the thrown type, so a checked exception passes through with no
        // throws clause and reaches the caller unchanged.
        ByteUtils.<Error>throwUnchecked(t);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwUnchecked(Throwable t) throws E {
        throw (E) t;
    }
}
