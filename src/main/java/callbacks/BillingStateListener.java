/*
 * Receives the billing client's set-up result for the main screen and only logs it. Response code
 * 0 logs the ad-free product id; any other code logs the whole result.
 */
package callbacks;

import android.util.Log;

import billing.BillingResponse;

import com.belnomex.azstickers.AnaSehife;

/**
 * Billing set-up result of the main screen. Only a ready client can sell the ad-free version;
 * otherwise the screen stays as it is, with its ads.
 */
public final class BillingStateListener {
    private final AnaSehife anaSehife;

    public BillingStateListener(AnaSehife anaSehife) {
        this.anaSehife = anaSehife;
    }

    public final void onSetupFinished(BillingResponse billingResult) {
        if (billingResult.responseCode == 0) {
            Log.d("BillingClient", "Billing ready for " + anaSehife.adFreeProductId);
        } else {
            Log.d("BillingClient", "Billing setup failed: " + billingResult);
        }
    }
}
