/*
 * Two consecutive non-final int values, read at run time instead of inlined.
 */
package app.ui;

public abstract class ResIdsThree {
        public static int resId01 = 2131165302;
        public static int resId02 = 2131165303;
}
