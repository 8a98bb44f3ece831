// Stand-in for the string hider the app is built with: the second name that
// the code calls it by. It hands on to He370ca54, which decodes nothing.
package apkmanager.stringen.v1;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String _se_v1(String s) {
        return He370ca54._se_v1(s);
    }
}
