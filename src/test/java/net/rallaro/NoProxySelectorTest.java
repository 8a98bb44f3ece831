/*
 * Checks that NoProxySelector sends any URI direct, answering with a list holding only
 * Proxy.NO_PROXY, and refuses a null URI with IllegalArgumentException.
 */
package net.rallaro;

import org.junit.Test;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class NoProxySelectorTest {

    @Test
    public void everyUriGoesDirectAndNoUriIsRefused() {
        NoProxySelector selector = new NoProxySelector();

        assertEquals(List.of(Proxy.NO_PROXY), selector.select(URI.create("https://game.test/")));
        assertThrows(IllegalArgumentException.class, () -> selector.select(null));
    }
}
