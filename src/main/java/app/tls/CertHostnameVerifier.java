/*
 * Checks whether a certificate names a given host, for use as a HostnameVerifier: verify takes the
 * session's first peer certificate and passes it to matchesHostname. An IP address is compared,
 * ignoring case, with the certificate's IP address subject alternative names. Any other host is
 * compared with its DNS names, and a leading single-label wildcard is allowed. Names come from
 * getSubjectAltNamesOfType, which yields an empty list when the certificate has none or cannot be
 * parsed, and the subject common name is never consulted.
 */
package app.tls;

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

import hostcheck.HostPatterns;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    public static boolean matchesHostname(String host, X509Certificate certificate) {
        if (HostPatterns.IP_ADDRESS.matcher(host).matches()) {
            // IP addresses are compared against the IP address entries (type 7)
            List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
            int size = ipAddresses.size();
            for (int i = 0; i < size; i++) {
                if (host.equalsIgnoreCase(ipAddresses.get(i))) {
                    return true;
                }
            }
        } else {
            // Host names are compared against the DNS name entries (type 2)
            String hostname = host.toLowerCase(Locale.US);
            for (String pattern : getSubjectAltNamesOfType(certificate, 2)) {
                boolean matches;
                // A host or pattern that is empty, starts with a dot or ends in two dots never
                // matches.
                if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")
                        && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                    // Compare both as absolute names ending in a dot
                    String absoluteHostname;
                    // Appending a trailing dot makes "a.b" and "a.b." compare equal.
                    if (!hostname.endsWith(".")) {
                        absoluteHostname = hostname.concat(".");
                    } else {
                        absoluteHostname = hostname;
                    }
                    if (!pattern.endsWith(".")) {
                        pattern = pattern.concat(".");
                    }
                    String absolutePattern = pattern.toLowerCase(Locale.US);
                    if (!absolutePattern.contains("*")) {
                        matches = absoluteHostname.equals(absolutePattern);
                    } else if (absolutePattern.startsWith("*.") && absolutePattern.indexOf('*', 1) == -1
                            && absoluteHostname.length() >= absolutePattern.length() && !"*.".equals(absolutePattern)) {
                        String suffix = absolutePattern.substring(1);
                        if (absoluteHostname.endsWith(suffix)) {
                            // The wildcard may only stand for a single label
                            int prefixEnd = absoluteHostname.length() - suffix.length();
                            if (prefixEnd > 0) {
                                prefixEnd--;
                                matches = absoluteHostname.lastIndexOf('.', prefixEnd) == -1;
                            } else {
                                matches = true;
                            }
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                } else {
                    matches = false;
                }
                if (matches) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each subject alternative name entry is a list whose first element is an integer type tag and
     * whose second is the name. Entries with fewer than two elements, a null tag or a null name
     * are skipped.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        ArrayList names = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : subjectAlternativeNames) {
                if (entry != null && entry.size() >= 2) {
                    Integer entryType = (Integer) entry.get(0);
                    if (entryType != null && entryType.intValue() == type) {
                        String name = (String) entry.get(1);
                        if (name != null) {
                            names.add(name);
                        }
                    }
                }
            }
            return names;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    /**
     * IP address entries come first and DNS names second, in one list sized to hold both.
     */
    public static ArrayList<String> getSubjectAltNames(X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
        ArrayList<String> altNames = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        altNames.addAll(ipAddresses);
        altNames.addAll(dnsNames);
        return altNames;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String host, SSLSession session) {
        try {
            // Only the first peer certificate, the leaf, is checked. An SSLException, such as
            // SSLPeerUnverifiedException when the peer was not authenticated, makes the host check
            // fail.
            return matchesHostname(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
