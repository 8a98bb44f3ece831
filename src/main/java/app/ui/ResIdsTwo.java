/*
 * Ten non-final int values, resId01 to resId10, rising with gaps so none follows from its index;
 * they are read at run time instead of inlined.
 */
package app.ui;

public abstract class ResIdsTwo {
        public static int resId01 = 2131100188;
        public static int resId02 = 2131100189;
        public static int resId03 = 2131100191;
        public static int resId04 = 2131100192;
        public static int resId05 = 2131100193;
        public static int resId06 = 2131100196;
        public static int resId07 = 2131100199;
        public static int resId08 = 2131100204;
        public static int resId09 = 2131100208;
        public static int resId10 = 2131100209;
}
