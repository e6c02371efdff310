// Stand-in for Play Billing's service connection (renamed internal name kept): reports setup to the listener
// when the billing service connects or drops.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import callbacks.BillingStateListener;

public final class BillingConnection implements ServiceConnection {
    private final PlayBillingClient client;
    private final BillingStateListener listener;

    public BillingConnection(PlayBillingClient client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.connectionState = 2;
        listener.onSetupFinished(BillingResults.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Play Billing also calls the listener's onBillingServiceDisconnected here, but this stub
        // only marks the client disconnected.
        client.connectionState = 0;
    }
}
