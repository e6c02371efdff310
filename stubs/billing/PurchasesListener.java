// Stand-in for Play Billing's PurchasesUpdatedListener (renamed internal name kept).
package billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(BillingResponse billingResult, List purchases);
}
