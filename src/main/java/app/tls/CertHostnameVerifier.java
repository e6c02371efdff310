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

/**
 * Checks a host name or IP address only against the subject alternative names of the peer's first
 * certificate; the subject common name is never consulted.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    public static boolean matchesHostname(String str, X509Certificate x509Certificate) {
        if (HostPatterns.IP_ADDRESS.matcher(str).matches()) {
            // IP addresses are compared against the IP address entries (type 7)
            List<String> ipAddresses = getSubjectAltNamesOfType(x509Certificate, 7);
            int size = ipAddresses.size();
            for (int i = 0; i < size; i++) {
                // The comparison works on text forms, so one address written two ways, such as
                // compressed and expanded IPv6, does not match.
                if (str.equalsIgnoreCase(ipAddresses.get(i))) {
                    return true;
                }
            }
        } else {
            // Host names are compared against the DNS name entries (type 2)
            String hostname = str.toLowerCase(Locale.US);
            for (String pattern : getSubjectAltNamesOfType(x509Certificate, 2)) {
                boolean matches;
                // An empty name, a leading dot or a trailing double dot rejects the pair, on
                // either the host or the pattern side.
                if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")
                        && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                    // Compare both as absolute names ending in a dot
                    String absoluteHostname;
                    // So "a.example.com" and "a.example.com." are treated alike.
                    if (!hostname.endsWith(".")) {
                        absoluteHostname = hostname.concat(".");
                    } else {
                        absoluteHostname = hostname;
                    }
                    if (!pattern.endsWith(".")) {
                        pattern = pattern.concat(".");
                    }
                    String absolutePattern = pattern.toLowerCase(Locale.US);
                    // Without a wildcard, only an exact match after lowercasing counts.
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
     * Returns the names of one SAN type (2 for DNS, 7 for IP) and skips short entries, other types
     * and null values. A missing or unparsable extension gives an immutable empty list.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public static ArrayList<String> getSubjectAltNames(X509Certificate x509Certificate) {
        // IP entries come first, then DNS names.
        List<String> subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, 7);
        List<String> subjectAltNamesOfType2 = getSubjectAltNamesOfType(x509Certificate, 2);
        ArrayList<String> arrayList = new ArrayList<>(subjectAltNamesOfType.size() + subjectAltNamesOfType2.size());
        arrayList.addAll(subjectAltNamesOfType);
        arrayList.addAll(subjectAltNamesOfType2);
        return arrayList;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the leaf certificate is checked. An SSLException, such as an unverified peer,
            // counts as no match.
            return matchesHostname(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
