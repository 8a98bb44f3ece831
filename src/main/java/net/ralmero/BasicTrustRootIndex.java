/*
 * Groups trusted CA certificates by subject name, so an issuer lookup goes straight to the
 * candidates with that subject and then confirms one by signature. The map is filled in the
 * constructor and not changed afterwards. Equality and hash code come from the map, so two indexes
 * holding the same certificates under the same subjects compare equal.
 */
package net.ralmero;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * 按主题索引的受信任CA证书
 */
public final class BasicTrustRootIndex implements TrustRootIndex {

    // Consistent internal ordering to allow indexes to be equal.
    private final Map<X500Principal, Set<X509Certificate>> certificatesBySubject = new LinkedHashMap<>();

    /**
     * Certificates that share a subject go into one insertion-ordered set, and a certificate given
     * twice is stored once because the set drops equal elements.
     */
    public BasicTrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCaCerts = certificatesBySubject.get(subject);
            if (subjectCaCerts == null) {
                subjectCaCerts = new LinkedHashSet<>(1);
                certificatesBySubject.put(subject, subjectCaCerts);
            }
            subjectCaCerts.add(caCert);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this
                || (obj instanceof BasicTrustRootIndex)
                && (((BasicTrustRootIndex) obj).certificatesBySubject.equals(certificatesBySubject));
    }

    @Override
    public int hashCode() {
        return certificatesBySubject.hashCode();
    }


    /**
     * Returns the first CA, in insertion order, whose subject equals the issuer of cert and whose
     * public key verifies its signature. Any exception from verify moves on to the next candidate,
     * and null means no match.
     */
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> subjectCaCerts = certificatesBySubject.get(issuer);
        if (subjectCaCerts == null) {
            return null;
        }
        for (X509Certificate caCert : subjectCaCerts) {
            PublicKey publicKey = caCert.getPublicKey();
            try {//判断证书是否由该CA证书签发
                cert.verify(publicKey);
                return caCert;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
