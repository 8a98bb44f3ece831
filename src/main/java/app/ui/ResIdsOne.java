/*
 * Thirteen non-final int values, resId01 to resId13, read at run time rather than inlined into
 * callers.
 */
package app.ui;

public abstract class ResIdsOne {
        /**
         * Values rise with gaps, e.g. resId01 to resId02 steps by 3, so none follows from its
         * index.
         */
        public static int resId01 = 2131034209;
        public static int resId02 = 2131034212;
        public static int resId03 = 2131034213;
        public static int resId04 = 2131034214;
        public static int resId05 = 2131034215;
        public static int resId06 = 2131034216;
        public static int resId07 = 2131034221;
        public static int resId08 = 2131034222;
        public static int resId09 = 2131034223;
        public static int resId10 = 2131034224;
        public static int resId11 = 2131034226;
        public static int resId12 = 2131034227;
        public static int resId13 = 2131034230;
}
