// Stand-in for Play Billing's BillingClient implementation (renamed internal name kept). There is no Play Store
// here: the client starts disconnected, binding finds no billing service, so setup ends unavailable and the
// app stays unpaid. Only a caller's own onPurchasesUpdated call can report a purchase.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.net.EventLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PlayBillingClient {
    public final Context context;
    public final EventLogger logger = new EventLogger();
    public final String libraryVersion = "6.0.1";
    public int connectionState;
    public BillingConnection serviceConnection;
    public boolean acknowledgeSupported;
    private ExecutorService executor;

    /**
     * The listener is not kept, unlike Play Billing, which delivers purchase updates to it, so
     * this stub never calls it.
     */
    public PlayBillingClient(Context context, PurchasesListener listener) {
        this.context = context.getApplicationContext();
    }

    public boolean isReady() {
        return connectionState == 2 && serviceConnection != null;
    }

    public Handler callbackHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public BillingResponse currentResult() {
        return connectionState == 0 || connectionState == 3 ? BillingResults.DISCONNECTED : BillingResults.OK;
    }

    /** Runs the call in the background; onTimeout is posted to handler if it has not finished in time. */
    public Future submit(Callable call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future future = executor.submit(call);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, (long) (timeoutMillis * 0.95d));
        return future;
    }
}
