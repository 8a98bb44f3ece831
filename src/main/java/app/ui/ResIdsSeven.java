/*
 * Four non-final int values in rising order, read at run time rather than inlined.
 */
package app.ui;

public abstract class ResIdsSeven {
        public static int resId01 = 2131623977;
        public static int resId02 = 2131623978;
        public static int resId03 = 2131623979;
        public static int resId04 = 2131623981;
}
