/*
 * Text source that cycles through two fixed variants; each getter appends the current variant to
 * its own fixed prefix.
 */
package app.core;

public class RotatingText implements TextSource {

    private static final String[] variants = new String[]{
        apkmanager.stringen.v1.He370ca54._se_v1("").intern(),
        apkmanager.stringen.v1.He370ca54._se_v1("").intern()
    };

    /**
     * Static, so every instance shares one position, and advance on any instance moves all of
     * them.
     */
    private static int index = 0;

    @Override
    public void advance() {
        // The modulo wraps the index, so with two variants it goes 0, 1, 0.
        index = (index + 1) % variants.length;
    }

    @Override
    public String getPrimary() {
        return apkmanager.stringen.v1.He370ca54._se_v1("").intern() + variants[index];
    }

    @Override
    public String getSecondary() {
        return apkmanager.stringen.v1.He370ca54._se_v1("").intern() + variants[index];
    }
}
