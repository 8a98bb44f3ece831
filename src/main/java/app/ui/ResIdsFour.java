/*
 * Twenty-seven non-final int values, resId00 to resId26, read by name; not being compile-time
 * constants, they are fetched at run time rather than copied into callers.
 */
package app.ui;

public abstract class ResIdsFour {
        /**
         * resId00 holds the largest value though listed first; the rest rise with gaps, so no
         * field follows from its neighbor or index.
         */
        public static int resId00 = 2131230944;
        public static int resId01 = 2131230797;
        public static int resId02 = 2131230822;
        public static int resId03 = 2131230823;
        public static int resId04 = 2131230824;
        public static int resId05 = 2131230825;
        public static int resId06 = 2131230826;
        public static int resId07 = 2131230833;
        public static int resId08 = 2131230834;
        public static int resId09 = 2131230835;
        public static int resId10 = 2131230840;
        public static int resId11 = 2131230841;
        public static int resId12 = 2131230860;
        public static int resId13 = 2131230863;
        public static int resId14 = 2131230889;
        public static int resId15 = 2131230890;
        public static int resId16 = 2131230891;
        public static int resId17 = 2131230912;
        public static int resId18 = 2131230913;
        public static int resId19 = 2131230914;
        public static int resId20 = 2131230919;
        public static int resId21 = 2131230920;
        public static int resId22 = 2131230928;
        public static int resId23 = 2131230929;
        public static int resId24 = 2131230930;
        public static int resId25 = 2131230935;
        public static int resId26 = 2131230943;
}
