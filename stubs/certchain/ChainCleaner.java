// Stand-in for OkHttp's CertificateChainCleaner (renamed here): turns a peer's chain into a trusted chain.
package certchain;

import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class ChainCleaner {
    public abstract List clean(String hostname, List chain) throws SSLPeerUnverifiedException;
}
