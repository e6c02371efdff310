// Stand-in for Play Billing's internal log-event builder (renamed internal name kept): describes one billing
// operation's outcome for the client's EventLogger.
package update;

import billing.BillingResponse;

public final class BillingLogUtils {
    private BillingLogUtils() {
    }

    public static String success(int operation) {
        return "operation " + operation + " succeeded";
    }

    public static String failure(int reason, int operation, BillingResponse result) {
        return "operation " + operation + " failed, reason " + reason + " (" + result + ")";
    }
}
