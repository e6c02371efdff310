/*
 * Orders a peer's certificates into a path that starts at the leaf and ends at a certificate found
 * in the RootCertIndex. For each step, clean takes the last certificate in the result and asks the
 * index for a trusted issuer. Failing that, it searches the unused certificates the peer sent for
 * one whose subject matches and whose key verifies the signature. Equality and hash code depend
 * only on the root index.
 */
package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Builds the chain from the peer's certificate up to a trusted root. */
public final class CertChainCleaner extends certchain.ChainCleaner {
    public final RootCertIndex rootIndex;

    public CertChainCleaner(RootCertIndex rootCertIndex) {
        this.rootIndex = rootCertIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof CertChainCleaner) && ((CertChainCleaner) obj).rootIndex.equals(this.rootIndex)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rootIndex.hashCode();
    }

    @Override // certchain.ChainCleaner
    public final List clean(String hostname, List chain) throws SSLPeerUnverifiedException {
        // The first certificate of the given chain is taken as the leaf; an empty chain makes
        // removeFirst throw NoSuchElementException.
        ArrayDeque remaining = new ArrayDeque(chain);
        ArrayList result = new ArrayList();
        result.add(remaining.removeFirst());
        boolean foundTrustedCertificate = false;
        outer:
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.rootIndex.findTrustedIssuer(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself the trusted certificate is not added a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A self-signed trusted certificate ends the chain
                if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                    try {
                        trustedCert.verify(trustedCert.getPublicKey());
                        return result;
                    } catch (GeneralSecurityException unused) {
                    }
                }
                // A trusted certificate that is not a verified self-signed root lets the walk
                // continue from it. The flag also means that if no further issuer turns up later,
                // the result is still returned instead of rejected.
                foundTrustedCertificate = true;
            } else {
                Iterator it = remaining.iterator();
                while (it.hasNext()) {
                    X509Certificate candidate = (X509Certificate) it.next();
                    if (toVerify.getIssuerDN().equals(candidate.getSubjectDN())) {
                        try {
                            toVerify.verify(candidate.getPublicKey());
                            it.remove();
                            result.add(candidate);
                            continue outer;
                        } catch (GeneralSecurityException ignored) {
                        }
                    }
                }
                if (!foundTrustedCertificate) {
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                }
                return result;
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }
}
