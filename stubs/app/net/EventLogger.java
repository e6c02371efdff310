// Stand-in for Play Billing's internal billing event logger (renamed internal name kept): writes the events to
// the log.
package app.net;

import android.util.Log;

public final class EventLogger {
    public void logSuccess(Object event) {
        Log.v("BillingLogger", String.valueOf(event));
    }

    public void logFailure(Object event) {
        Log.w("BillingLogger", String.valueOf(event));
    }
}
