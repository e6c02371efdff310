// Stand-in for Play Billing's acknowledge-purchase worker (renamed internal name kept): with no billing service
// to ask, it hands the client's current result to the acknowledge listener.
package callbacks;

import billing.PlayBillingClient;
import core.PlayCoreLogger;
import timing.TimeoutHolder;

import java.util.concurrent.Callable;

public final class ProductRequestTask implements Callable<Object> {
    private final PlayBillingClient client;
    private final TimeoutHolder listener;

    public ProductRequestTask(PlayBillingClient client, PlayCoreLogger params, TimeoutHolder listener, int kind) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.onAcknowledgePurchaseResponse(client.currentResult());
        return null;
    }
}
