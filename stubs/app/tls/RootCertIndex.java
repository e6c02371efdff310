// Stand-in for OkHttp's TrustRootIndex (renamed here): finds the trusted certificate that issued a certificate.
package app.tls;

import java.security.cert.X509Certificate;

public interface RootCertIndex {
    X509Certificate findTrustedIssuer(X509Certificate cert);
}
