/*
 * Four non-final int values; not being constants, they are read at run time instead of inlined.
 */
package app.ui;

public abstract class ResIdsFive {
        public static int resId01 = 2131427371;
        public static int resId02 = 2131427372;
        public static int resId03 = 2131427373;
        public static int resId04 = 2131427377;
}
