/*
 * Rebuilds a peer certificate chain into issuer order, starting from the first certificate and
 * adding one issuer per step until it reaches a trusted self-signed root. At each step it first
 * looks for a trusted CA in the TrustRootIndex. Failing that, it takes the issuer from the
 * remaining certificates the peer sent and removes it, so each one is used at most once. The
 * result is returned at a self-signed trusted CA, or when the walk stalls after some trusted CA
 * was found; otherwise SSLPeerUnverifiedException is thrown.
 */
package net.ralmero;

import apkmanager.stringen.v1.He370ca54;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 证书链清理: 按签发关系对证书排序，直到受信任的根证书为止.
 * <p>
 * 只有证书的签发者在链上可信时，该证书才被认为是可信的.
 */
public final class ChainCleaner extends CertificateCleaner {

    private final TrustRootIndex trustRootIndex;

    public ChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Verify {@code toVerify} was signed by {@code caCert}.
     * 验证是被签发者
     */
    private boolean isIssuedBy(X509Certificate toVerify, X509Certificate caCert) {
        // The name comparison is a quick filter; the signature check decides, and any
        // GeneralSecurityException counts as not issued.
        if (!toVerify.getIssuerDN().equals(caCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(caCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    /**
     * 从第一个证书开始依次查找签发者，得到排序好的链
     *
     * @param chain 待清理链
     * @param hostname 主机名
     * @return 清理好的链
     * @throws SSLPeerUnverifiedException 清理失败
     */
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        // A copy of the input is consumed, so the caller's list is not changed; an empty chain
        // makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> cleanedChain = new ArrayList<>();
        cleanedChain.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        // 最多向上查找9层签发者
        for (int c = 0; c < 9; c++) {
            // Each pass works on the last certificate added; nine passes bound the walk, and a
            // chain that needs more ends in the exception after the loop.
            X509Certificate toVerify = (X509Certificate) cleanedChain.get(cleanedChain.size() - 1);

            // 先在受信任的证书中查找签发者
            X509Certificate caCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (caCert != null) {
                // The trusted CA is not appended when it is the leaf itself, for example a
                // one-element chain whose only certificate is in the index, so it is not listed
                // twice.
                if (cleanedChain.size() > 1 || !toVerify.equals(caCert)) {
                    cleanedChain.add(caCert);
                }
                // A self-signed trusted CA is a root, so the chain is complete; a trusted
                // intermediate sets the flag instead, and the next pass looks for its own issuer.
                if (isIssuedBy(caCert, caCert)) {
                    return cleanedChain; // 完整的链
                }
                foundTrustedCertificate = true;
                continue;
            }
            // 在提供的证书里找签发者
            boolean foundInChain = false;
            // Removing the matched certificate keeps it from being picked again in a later pass.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (isIssuedBy(toVerify, signingCert)) {
                    foundInChain = true;
                    i.remove();
                    cleanedChain.add(signingCert);
                    break;
                }
            }
            // Keep going on the provided chain.
            if (foundInChain) {
                continue;
            }
            // 已找到受信任的证书且没有更高的签发者
            if (foundTrustedCertificate) {
                // Reached when the last certificate added has no issuer in either the index or the
                // remaining certificates; the chain up to that point is accepted because a trusted
                // CA was already added.
                return cleanedChain;
            }
            // No trusted CA was found and the walk is stuck, so the certificate that could not be
            // linked goes into the message.
            throw new SSLPeerUnverifiedException(
                    He370ca54._se_v1("").intern() + toVerify);
        }
        throw new SSLPeerUnverifiedException(
                He370ca54._se_v1("").intern() + cleanedChain);
    }

    /**
     * Two cleaners are equal when their indexes are equal, which agrees with hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ChainCleaner) {
            return ((ChainCleaner) other).trustRootIndex.equals(this.trustRootIndex);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
