/*
 * Checks that the first peer certificate names the host of the connection, using only subject
 * alternative names. IP hosts are compared against iPAddress entries as case-insensitive text.
 * Other hosts are matched against dNSName entries through matchesPattern. verify is the
 * HostnameVerifier hook: it takes certificate zero from the SSL session and turns an SSLException
 * into false. The class holds no state and is used through the shared INSTANCE.
 */
package net.ralmero;

import apkmanager.stringen.v1.He370ca54;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验 {@link HostnameVerifier}
 * <p>
 * 证书取自 {@link SSLSession#getPeerCertificates()}
 * <p>
 * 只使用证书的 <a href="http://www.ietf.org/rfc/rfc5280.txt">Subject Alternative Names</a>
 * 中的 {@code dNSName} 和 {@code iPAddress}.
 */
public final class HostnameChecker implements HostnameVerifier {

    public static final HostnameChecker INSTANCE = new HostnameChecker();

    private HostnameChecker() {

    }

    /**
     * 返回证书中所有IP和DNS备用名称
     */
    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        // Type 7 (iPAddress) entries come first, then type 2 (dNSName), each in certificate order;
        // a certificate without the extension, or one that fails to parse, yields an empty list.
        List<String> altIpaSubjectAltNames = getSubjectAltNames(certificate, 7); // iPAddress

        List<String> altDnsSubjectAltNames = getSubjectAltNames(certificate, 2); // dNSName

        List<String> result = new ArrayList<>(altIpaSubjectAltNames.size() + altDnsSubjectAltNames.size());
        result.addAll(altIpaSubjectAltNames);
        result.addAll(altDnsSubjectAltNames);
        return result;
    }

    /**
     * 从证书返回指定类型的 subjectAltNames
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            // getSubjectAlternativeNames returns null when the certificate has no such extension.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                // Each entry should hold a type tag and a value; entries that are short, untyped
                // or of another type are skipped, and null values are not added.
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null) {
                    // Shouldn't happen.
                    continue;
                }
                if (altNameType == type) {
                    // For the dNSName and iPAddress types the value is a String, which is why the
                    // cast holds for the two types this class asks for.
                    String altName = (String) subjectAltName.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * 用证书的DNS名称匹配 {@code hostName}
     */
    private boolean matchesDnsName(String hostName, X509Certificate certificate) {
        // 1. Check subjectAltNames
        List<String> subAltDnsNames = getSubjectAltNames(certificate, 2); // dNSName
        // Only the host is lower-cased here; matchesPattern lower-cases the pattern itself, so
        // both sides are compared without regard to case.
        hostName = hostName.toLowerCase(Locale.US);
        for (String subAltDnsName : subAltDnsNames) {
            if (matchesPattern(hostName, subAltDnsName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用字符串比较校验IP地址和证书
     */
    private boolean matchesIpAddress(String hostName, X509Certificate certificate) {
        List<String> subAltIpaddresses = getSubjectAltNames(certificate, 7); // iPAddress
        for (int i = 0, size = subAltIpaddresses.size(); i < size; i++) {
            // This is a text comparison only, so an address written in a different form from the
            // certificate entry does not match.
            if (hostName.equalsIgnoreCase(subAltIpaddresses.get(i))) {
                // 匹配到了
                return true;
            }
        }
        return false;
    }

    /**
     * IP地址按IP匹配，否则按DNS名称匹配
     */
    public boolean verifyHost(String hostName, X509Certificate certificate) {
        // IP hosts are only checked against iPAddress entries, and other hosts only against
        // dNSName entries.
        if (util.AddressUtil.isIpAddress(hostName)) {
            return matchesIpAddress(hostName, certificate);
        } else {
            return matchesDnsName(hostName, certificate);
        }
    }

    /**
     * 用证书中的模式匹配主机名
     *
     * @param hostName 检查 host 名称
     * @param pattern 证书中的名称
     */
    public boolean matchesPattern(String hostName, String pattern) {
        // A null or empty host, or one starting with marker or ending with endMarker, is rejected
        // before any pattern work; the pattern is screened the same way below.
        if (hostName == null || hostName.length() == 0) {
            return false;
        }
        String marker = He370ca54._se_v1("").intern();
        if (hostName.startsWith(marker)) {
            return false;
        }
        String endMarker = He370ca54._se_v1("").intern();
        if (hostName.endsWith(endMarker)) {
            return false;
        }
        if (pattern == null || pattern.length() == 0
                || pattern.startsWith(marker) || pattern.endsWith(endMarker)) {
            return false;
        }
        // 将所有的主机名和模板以点结尾
        if (!hostName.endsWith(marker)) {
            // Each side gets '.' appended when it does not already end with marker, and both go
            // through the same step, so the equality and suffix checks below see them in the same
            // form.
            hostName += ".";
        }
        if (!pattern.endsWith(marker)) {
            pattern += ".";
        }
        pattern = pattern.toLowerCase(Locale.US);
        // A pattern without the generated text must equal the host exactly after the steps above.
        if (!pattern.contains(He370ca54._se_v1("").intern())) {
            return hostName.equals(pattern);
        }
        String prefix = He370ca54._se_v1("").intern();
        // A pattern that contains it must start with prefix and have no '*' after its first
        // character; anything else is rejected.
        if (!pattern.startsWith(prefix)
                || pattern.indexOf('*', 1) != -1) {
            return false;
        }

        // 主机名比模式短时不匹配
        if (hostName.length() < pattern.length()) {
            // The suffix below is one character shorter than the pattern, so this check leaves at
            // least one host character in front of the suffix.
            return false;
        }

        // A pattern that is exactly prefix has nothing left to match and is rejected.
        if (prefix.equals(pattern)) {
            return false;
        }

        // The suffix is the pattern without its first character, and the host must end with it.
        String suffix = pattern.substring(1);
        if (!hostName.endsWith(suffix)) {
            return false;
        }
        // 后缀之前的部分不能再含有点
        int suffixStartIndexInHostName = hostName.length() - suffix.length();

        // The part of the host before the suffix must contain no '.'. With suffix '.b.c.', host
        // 'a.b.c.' puts the suffix at 1 with no '.' before it and matches, while 'x.a.b.c.' puts
        // it at 3 with a '.' at 1 and fails.
        if (suffixStartIndexInHostName > 0) {
            int lastSeparatorIndex = hostName.lastIndexOf('.', suffixStartIndexInHostName - 1);
            if (lastSeparatorIndex != -1) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            //取证书
            Certificate[] certs = session.getPeerCertificates();
            // Only the first certificate is checked; an SSLException from getPeerCertificates,
            // such as SSLPeerUnverifiedException, yields false.
            X509Certificate x509 = (X509Certificate) certs[0];
            return verifyHost(host, x509);
        } catch (SSLException e) {
            return false;
        }
    }
}
