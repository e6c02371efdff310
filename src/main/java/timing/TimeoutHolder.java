/*
 * Keeps no state: the kind given to the constructor is ignored, and each acknowledge result is
 * only written to the debug log under the AnaSehife tag.
 */
package timing;

import android.util.Log;

import billing.BillingResponse;

/**
 * The main screen's acknowledge-purchase listener: the purchase is already saved as ad-free, so the
 * acknowledge result is only logged.
 */
public final class TimeoutHolder {
    public TimeoutHolder(int kind) {
    }

    public final void onAcknowledgePurchaseResponse(BillingResponse billingResult) {
        Log.d("AnaSehife", "Purchase acknowledged: " + billingResult);
    }
}
