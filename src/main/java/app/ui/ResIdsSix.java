/*
 * One non-final int value, read at run time instead of inlined into callers.
 */
package app.ui;

public abstract class ResIdsSix {
        public static int resId01 = 2131492866;
}
