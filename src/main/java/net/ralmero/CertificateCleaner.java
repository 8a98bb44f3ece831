/*
 * Declares the step that turns a server's certificate chain for a hostname into a cleaned chain,
 * or fails with SSLPeerUnverifiedException.
 */
package net.ralmero;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 证书链清理：从服务端给出的链得到到受信任根证书为止的链
 */
public abstract class CertificateCleaner {

    public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
