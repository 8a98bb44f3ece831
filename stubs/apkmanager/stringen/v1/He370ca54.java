// Stand-in for the string hider the app is built with. It decodes nothing:
// each string comes back as it was given.
package apkmanager.stringen.v1;

public final class He370ca54 {

    private He370ca54() {
    }

    public static String _se_v1(String s) {
        return s;
    }
}
