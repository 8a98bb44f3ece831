/*
 * Interface for text providers exposing two strings and a step to change them.
 */
package app.core;

public interface TextSource {

    void advance();

    String getPrimary();

    String getSecondary();
}
