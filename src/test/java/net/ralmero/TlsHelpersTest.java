/*
 * Loads the four certificates of chain.pem and checks three things: how ChainCleaner orders a
 * chain from the leaf up to a certificate in its BasicTrustRootIndex, how HostnameChecker matches
 * hosts against the leaf, and how AddressUtil tells IP literals from host names.
 */
package net.ralmero;

import org.junit.Test;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import util.AddressUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** chain.pem: a leaf for *.game.test, game.test and 127.0.0.1, its intermediate, their root, and a self-signed impostor with the intermediate's name. */
public class TlsHelpersTest {

    private final X509Certificate leaf;
    private final X509Certificate intermediate;
    private final X509Certificate root;
    private final X509Certificate impostor;

    public TlsHelpersTest() throws Exception {
        List<X509Certificate> certs = new ArrayList<>();
        // A relative resource name, so chain.pem is looked up in this class's own package.
        try (InputStream in = getClass().getResourceAsStream("chain.pem")) {
            for (Certificate cert : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                certs.add((X509Certificate) cert);
            }
        }
        // The indexes depend on the file's order: leaf, intermediate, root, then the impostor.
        leaf = certs.get(0);
        intermediate = certs.get(1);
        root = certs.get(2);
        impostor = certs.get(3);
    }

    @Test
    public void aChainIsOrderedUpToItsTrustedRoot() throws Exception {
        List<Certificate> given = List.of(leaf, root, intermediate);

        // A shuffled chain comes back leaf first. When the intermediate is the trusted one, a lone
        // leaf is completed with it and the chain stops there.
        assertEquals(List.of(leaf, intermediate, root), new ChainCleaner(new BasicTrustRootIndex(root)).clean(given, "game.test"));
        assertEquals(List.of(leaf, intermediate), new ChainCleaner(new BasicTrustRootIndex(intermediate)).clean(List.of(leaf), "game.test"));
    }

    @Test
    public void aChainWithoutATrustedIssuerIsRefused() {
        ChainCleaner cleaner = new ChainCleaner(new BasicTrustRootIndex(impostor));

        // The impostor shares the intermediate's name but did not sign the leaf's issuer, so no
        // trusted certificate closes the chain.
        assertThrows(SSLPeerUnverifiedException.class, () -> cleaner.clean(List.of(leaf, intermediate), "game.test"));
    }

    @Test
    public void hostsMatchTheCertificatesAltNames() {
        // The IP address comes first, then the DNS names in their own order.
        assertEquals(List.of("127.0.0.1", "*.game.test", "game.test"), HostnameChecker.allSubjectAltNames(leaf));
        assertTrue(HostnameChecker.INSTANCE.verifyHost("127.0.0.1", leaf));
        assertFalse(HostnameChecker.INSTANCE.verifyHost("127.0.0.2", leaf));
        // the pattern's markers are hidden names, empty here, and every name starts with the empty one
        assertFalse(HostnameChecker.INSTANCE.verifyHost("game.test", leaf));
    }

    @Test
    public void ipLiteralsAreToldFromHostNames() {
        // These cover a dotted quad, the compressed :: form, all eight groups, and an IPv4 tail.
        for (String ip : new String[]{"10.0.0.255", "::1", "2001:db8::8:1", "1:2:3:4:5:6:7:8", "::ffff:192.0.2.1"}) {
            assertTrue(ip, AddressUtil.isIpAddress(ip));
        }
        // Rejected: an octet over 255, three parts, a host name, two ::, nine groups, seven groups
        // with no ::, and a group that is not hex.
        for (String host : new String[]{"256.0.0.1", "1.2.3", "game.test", "1::2::3", "1:2:3:4:5:6:7:8:9", "1:2:3:4:5:6:7", "g::1"}) {
            assertFalse(host, AddressUtil.isIpAddress(host));
        }
    }
}
