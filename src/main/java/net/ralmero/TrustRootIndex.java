package net.ralmero;

import java.security.cert.X509Certificate;

/**
 * 受信任的CA证书索引
 */
public interface TrustRootIndex {

    /**
     * 返回签发了 {@code cert} 的受信任CA证书，没有时返回null
     */
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
